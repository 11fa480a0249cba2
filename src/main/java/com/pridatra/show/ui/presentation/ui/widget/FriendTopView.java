/*
 * A top bar with a display-mode toggle and a screen button, built from XML and wired once
 * inflation is finished. Its mode label and icon start from the stored friend type. Each tap on
 * rl_model tells the FriendTopInterface which type to switch to and flips the label and icon to
 * match. Taps on rl_screen go straight to screenOnClick.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FriendTopView extends RelativeLayout {

    @Bind(R.id.rl_model)
    LinearLayout rl_model;

    @Bind(R.id.rl_screen)
    LinearLayout rl_screen;

    @Bind(R.id.tv_model)
    TextView tv_model;

    @Bind(R.id.image_model)
    ImageView image_model;

    private FriendTopInterface friendTopInterface;

    public void friendTopView(FriendTopInterface friendTopInterface) {
        this.friendTopInterface = friendTopInterface;
    }

    public interface FriendTopInterface {
        void follewOnClick(int status);
        void screenOnClick();
    }

    public FriendTopView(Context context) {
        this(context, null);
    }

    public FriendTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding waits for onFinishInflate because the child views exist only after the XML children
     * are inflated; a FriendTopView created in code alone never reaches init.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ButterKnife.bind(this);

        // A stored type of 2 shows the list-mode label and icon, and any other value shows the
        // grid-mode ones.
        if (PrefsHelper.getPreferredFriendType() == 2){
            tv_model.setText("列表模式");
            image_model.setBackgroundResource(R.drawable.ic_friend_lb_model);
        }else {
            tv_model.setText("宫格模式");
            image_model.setBackgroundResource(R.drawable.ic_friend_gg_model);
        }

        RxView.clicks(rl_model).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The preference is read again on each tap and is not written here, so the label
                // flips back on the next tap only if the listener stores the new type; for
                // example, a stored 2 sends 1 and shows the grid label.
                if (PrefsHelper.getPreferredFriendType() == 2){
                    friendTopInterface.follewOnClick(1);
                    tv_model.setText("宫格模式");
                    image_model.setBackgroundResource(R.drawable.ic_friend_gg_model);
                }else {
                    friendTopInterface.follewOnClick(2);
                    tv_model.setText("列表模式");
                    image_model.setBackgroundResource(R.drawable.ic_friend_lb_model);
                }
            }
        });

        RxView.clicks(rl_screen).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
               friendTopInterface.screenOnClick();
            }
        });

    }

}
