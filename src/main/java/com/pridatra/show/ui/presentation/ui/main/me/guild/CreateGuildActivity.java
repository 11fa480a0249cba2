/*
 * Collects a guild's name, introduction, notice and logo, and submits them through
 * GuildCreatePresenter once the user is known to be certified. init asks the presenter for the
 * user's certification status. That answer and every later uploaded logo URL both arrive through
 * showData, and mCertified tells them apart. A logo is picked from the album via CropHelper, shown
 * at once and uploaded. A successful create arrives in getGuildInformation, which closes the
 * screen.
 */
package com.pridatra.show.ui.presentation.ui.main.me.guild;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildInformation;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.CropHelper;
import com.yalantis.ucrop.UCrop;

/**
 * 创建公会: only a certified anchor may; name, introduction, notice and a logo.
 */
public class CreateGuildActivity extends BaseActivity implements GuildCreateInterface, CropHelper.OnImageCroppedListener {

    private GuildCreatePresenter mPresenter;
    private CropHelper mCropHelper;
    private EditText mName, mDesc, mNotice;
    private ImageView mLogo;
    /**
     * Starts empty, so a guild submitted before any logo upload finishes sends an empty logo URL.
     */
    private String mLogoUrl = "";
    /** showData carries the certification status first, then each uploaded logo's URL. */
    private boolean mCertified;

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateGuildActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_guild;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mName = $(R.id.create_guild_name);
        mDesc = $(R.id.create_guild_desc);
        mNotice = $(R.id.create_guild_notice);
        mLogo = $(R.id.create_guild_logo);
    }

    @Override
    protected void init() {
        mPresenter = new GuildCreatePresenter(this);
        // This activity is passed for all three arguments. Album and crop results reach the helper
        // only through onActivityResult below.
        mCropHelper = new CropHelper(this, this, this);
        mLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCropHelper.getImageFromAlbum();
            }
        });
        $(R.id.create_guild_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: certification first, then a non-blank trimmed name. The
                // introduction and notice may be empty, and the last argument is always an empty
                // string.
                if (!mCertified) {
                    toastShort("通过主播认证后才能创建公会");
                } else if (TextUtils.isEmpty(mName.getText().toString().trim())) {
                    toastShort("请输入公会名称");
                } else {
                    mPresenter.createGuild(mName.getText().toString().trim(), mDesc.getText().toString().trim(),
                            mLogoUrl, mNotice.getText().toString().trim(), "");
                }
            }
        });
        mPresenter.getAuthentication(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCropHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageCropped(Intent data) {
        Uri uri = UCrop.getOutput(data);
        // A result without an output Uri is ignored, so the previous logo and mLogoUrl stay as
        // they were.
        if (uri != null) {
            mLogo.setImageURI(uri);
            mPresenter.uploadGuildImage(uri.getPath());
        }
    }

    @Override
    public void onCropError(Throwable error) {
        toastShort("图片裁剪失败");
    }

    @Override
    public void showData(String data) {
        // Until the flag is set, any value is read as the certification answer, and only "1" sets
        // it; after that, every value is the newest logo URL. For example, "1" followed by "x.png"
        // gives mCertified true and mLogoUrl "x.png". An answer of "0" leaves the flag false, so
        // the next value is again read as certification.
        if (!mCertified) {
            mCertified = "1".equals(data);
        } else {
            mLogoUrl = data;
        }
    }

    @Override
    public void getGuildInformation(GuildInformation guildInformation) {
        toastShort("公会创建成功");
        finish();
    }

    @Override
    public void showGuildInformation(GuildInformation guildInformation) {
    }

    @Override
    public void guildInvitation(GuildInfoBean guildInfoBean) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
