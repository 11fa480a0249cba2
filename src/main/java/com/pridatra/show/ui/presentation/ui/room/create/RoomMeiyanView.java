/*
 * Panel with two styles of settings, each adjusted by three sliders, whose values are held in a
 * RoomMeiyanInfo from LocalDataManager. onFinishInflate loads the stored settings, or stores
 * defaults when there are none, sets the sliders from them and then wires the style buttons and
 * the sliders. Each change is reported to the MeiyanCallback and written into info in memory. This
 * view writes to LocalDataManager only when it creates defaults and in saveMeiyanInfo.
 */
package com.pridatra.show.ui.presentation.ui.room.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.RoomMeiyanInfo;
import com.pridatra.show.ui.domain.LocalDataManager;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RoomMeiyanView extends RelativeLayout {

    @Bind(R.id.image_meiyan_type_one)
    ImageView image_meiyan_type_one;
    @Bind(R.id.image_meiyan_type_two)
    ImageView image_meiyan_type_two;
    @Bind(R.id.room_create_meiyan_bottom)
    LinearLayout room_create_meiyan_bottom;
    @Bind(R.id.room_create_meiyan_two)
    LinearLayout room_create_meiyan_two;
    @Bind(R.id.room_create_meiyan_one)
    LinearLayout room_create_meiyan_one;
    @Bind(R.id.seekbar_one_one)
    SeekBar seekbar_one_one;
    @Bind(R.id.seekbar_one_two)
    SeekBar seekbar_one_two;
    @Bind(R.id.seekbar_one_three)
    SeekBar seekbar_one_three;
    @Bind(R.id.seekbar_two_one)
    SeekBar seekbar_two_one;
    @Bind(R.id.seekbar_two_two)
    SeekBar seekbar_two_two;
    @Bind(R.id.seekbar_two_three)
    SeekBar seekbar_two_three;

    private Context mContext;
    /**
     * Public and mutable; the listeners below write into it, and saveMeiyanInfo stores whatever it
     * holds.
     */
    public RoomMeiyanInfo info;
    /**
     * Optional; both the style buttons and the sliders check it for null.
     */
    public MeiyanCallback mCallabck;

    public void setRoomMeiyanCallback(MeiyanCallback callabck) {
        this.mCallabck = callabck;
    }

    public interface MeiyanCallback {
        void onTypeeChanged(int type);

        void onOneOneChanged(int value);

        void onOneTwoChanged(int value);

        void onOneThreeChanged(int value);

        void onTwoOneChanged(int value);

        void onTwoTwoChanged(int value);

        void onTwoThreeChanged(int value);
    }

    public RoomMeiyanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public RoomMeiyanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomMeiyanView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Null means no settings have been stored yet.
        info = LocalDataManager.getInstance().getMeiyanInfo();


        // Defaults are style 0 with every level at 5. They are saved at once, so the next inflate
        // reads them back.
        if (info == null) {
            info = new RoomMeiyanInfo(0, 5, 5, 5, 5, 5, 5);
            LocalDataManager.getInstance().saveMeiyanInfo(this.info);
        }
        // Progress is set before the listener is attached below, so these initial values neither
        // reach the callback nor rewrite info.
        seekbar_one_one.setProgress(info.getBeautyLevelOne());
        seekbar_one_two.setProgress(info.getWhiteLevelOne());
        seekbar_one_three.setProgress(info.getRuddyLevelOne());
        seekbar_two_one.setProgress(info.getBeautyLevelTwo());
        seekbar_two_two.setProgress(info.getWhiteLevelTwo());
        seekbar_two_three.setProgress(info.getRuddyLevelTwo());

        // The empty subscriber still installs a click listener, which makes the panel clickable,
        // so taps on it are consumed instead of reaching views behind it.
        RxView.clicks(room_create_meiyan_bottom)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });
        // throttleFirst passes the first click and drops others within 50 ms. Style 0 shows panel
        // one and hides panel two, and the callback hears of the change before info records it.
        RxView.clicks(image_meiyan_type_one)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mCallabck != null) {
                            mCallabck.onTypeeChanged(0);
                        }
                        info.setBeautyStyle(0);
                        image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_sel);
                        image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_nul);
                        room_create_meiyan_one.setVisibility(View.VISIBLE);
                        room_create_meiyan_two.setVisibility(View.GONE);
                    }
                });
        // Mirror of style 0: selects style 1 and shows panel two.
        RxView.clicks(image_meiyan_type_two)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mCallabck != null) {
                            mCallabck.onTypeeChanged(1);
                        }
                        info.setBeautyStyle(1);
                        image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_nul);
                        image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_sel);
                        room_create_meiyan_one.setVisibility(View.GONE);
                        room_create_meiyan_two.setVisibility(View.VISIBLE);

                    }
                });
        // One listener serves all six sliders and tells them apart by identity against the bound
        // fields.
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The level in info is written only when a callback is set, so with no callback a
                // slider move is not kept. fromUser is not checked, so later programmatic
                // setProgress calls are treated like drags.
                if (mCallabck != null) {
                    if (seekBar == seekbar_one_one) {
                        mCallabck.onOneOneChanged(progress);
                        info.setBeautyLevelOne(progress);
                    } else if (seekBar == seekbar_one_two) {
                        mCallabck.onOneTwoChanged(progress);
                        info.setWhiteLevelOne(progress);
                    } else if (seekBar == seekbar_one_three) {
                        mCallabck.onOneThreeChanged(progress);
                        info.setRuddyLevelOne(progress);
                    } else if (seekBar == seekbar_two_one) {
                        mCallabck.onTwoOneChanged(progress);
                        info.setBeautyLevelTwo(progress);
                    } else if (seekBar == seekbar_two_two) {
                        mCallabck.onTwoTwoChanged(progress);
                        info.setWhiteLevelTwo(progress);
                    } else if (seekBar == seekbar_two_three) {

                        mCallabck.onTwoThreeChanged(progress);
                        info.setRuddyLevelTwo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekbar_one_one.setOnSeekBarChangeListener(seekBarListener);
        seekbar_one_two.setOnSeekBarChangeListener(seekBarListener);
        seekbar_one_three.setOnSeekBarChangeListener(seekBarListener);
        seekbar_two_one.setOnSeekBarChangeListener(seekBarListener);
        seekbar_two_two.setOnSeekBarChangeListener(seekBarListener);
        seekbar_two_three.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * Stores the in-memory info through LocalDataManager; panel changes are not stored until this
     * runs.
     */
    public void saveMeiyanInfo(){
        LocalDataManager.getInstance().saveMeiyanInfo(info);
    }

}
