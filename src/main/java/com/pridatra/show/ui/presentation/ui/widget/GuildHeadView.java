/*
 * Shows a guild's header: avatar image, name, invitation code, introduction and member count. Each
 * constructor calls init, which inflates the layout once, attaches it and caches the child views.
 * setDataSource and setFamilyNum then only write text and images into those cached views. The copy
 * icon reads whatever the invitation-code view shows at click time, so it copies the code set by
 * the last setDataSource call.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildInformation;
import com.pridatra.show.ui.data.repository.SourceFactory;

/**
 * 类用途：公会主页信息头部条
 */

public class GuildHeadView extends RelativeLayout {
    private View view;
    private SimpleDraweeView simpleDraweeView;
    private TextView tvGuildName;
    private TextView tvInviteKey;
    private TextView tvIntroduce;
    private TextView tvGuildNum;
    private ImageView ivCopy;
    private Context context;

    public GuildHeadView(Context context) {
        super(context);
        init(context);
    }

    public GuildHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuildHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated with a null parent, so the root's XML layout params are dropped,
        // and addView gives it RelativeLayout's default wrap-content params.
        view = LayoutInflater.from(context).inflate(R.layout.widget_guild_head_view, null);
        addView(view);
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.sdv_photo);
        tvGuildName = (TextView) view.findViewById(R.id.tv_guildName);
        tvInviteKey = (TextView) view.findViewById(R.id.tv_inviteKey);
        tvIntroduce = (TextView) view.findViewById(R.id.tv_introduce);
        tvGuildNum = (TextView) view.findViewById(R.id.tv_GuildNum);
        ivCopy = (ImageView) view.findViewById(R.id.iv_copy);
        ivCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit tracing calls bracket the handler body and must stay paired
                // around it.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The old android.text.ClipboardManager is used, and setText stores the displayed
                // code as plain text.
                ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(tvInviteKey.getText());
                CustomToast.makeCustomText(context, "复制成功", Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    public void setDataSource(GuildInformation guildInformation) {
        // Only the name gets a fixed label prefix; a null name would be shown as the text "null".
        tvGuildName.setText("公会昵称：" + guildInformation.getFamilyname());
        tvIntroduce.setText(guildInformation.getFamilyinfo());
        tvInviteKey.setText(guildInformation.getInvitation_code());
        // The stored image path goes through SourceFactory before the drawee view is given a Uri
        // to load.
        Uri uri = SourceFactory.wrapPathToUri(guildInformation.getFamilyimg());
        simpleDraweeView.setImageURI(uri);
    }

    public void setFamilyNum(String num) {
        // A counting suffix is appended, so "12" is shown as "12人".
        tvGuildNum.setText(num + "人");
    }

}
