/*
 * Collects a short chat message and a text color, then hands both to a listener. Tapping the color
 * button swaps the input row for a color panel. White can always be chosen. The other colors are
 * applied only when userVip is "1"; otherwise a toast message goes back through the listener. A
 * message is sent by the confirm button or the keyboard done action, and sending clears the box,
 * hides the keyboard and dismisses. A layout listener also dismisses the dialog once the keyboard
 * closes. The listener must be set before the user confirms or taps a locked color, because those
 * paths call it directly.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

@NBSInstrumented
public class DmInputTextMsgDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "DmInputTextMsgDialog";
    private Context mContext;
    private EditText messageTextView;
    private TextView confirmBtn;
    private RelativeLayout rlDlg;
    private InputMethodManager imm;
    private OnInputDialogListener mOnInputDialogListener;
    private final LinearLayout ll_input_view;
    private final LinearLayout ll_colorgroup_view;

    private final TextView tv_white_view;
    private final TextView tv_green_view;
    private final TextView tv_lite_blue_view;
    private final TextView tv_blue_view;
    private final TextView tv_orange_view;
    private final TextView tv_red_view;
    private final TextView tv_color_view;
    private final TextView tvLength;
    private final ImageView imgVip1;
    private final ImageView imgVip2;
    private final ImageView imgVip3;
    private final ImageView imgVip4;
    private final ImageView imgVip5;

    /**
     * True while the color panel replaces the input row; tv_color_view flips it, and show and
     * dismiss reset it to false.
     */
    private boolean isColorShow = false;
    /**
     * Height of the screen area below the visible window frame at the last layout pass; a positive
     * value means something, normally the keyboard, covered the bottom.
     */
    private int mLastDiff = 0;

    /**
     * Color string sent with every message; it starts as white and becomes the tag of the chosen
     * color view, and it is kept across show and dismiss.
     */
    private String mDanmakuTextColor = "ffffff";
    /**
     * Only the value "1" unlocks the non-white colors and hides the five img_vip icons; null
     * counts as not "1".
     */
    private String userVip=null;
    /**
     * All views are found and wired here rather than in onCreate, so the show and dismiss
     * overrides can touch them before the dialog is first displayed.
     */
    public DmInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        setContentView(R.layout.dialog_input_text);
        tvLength = (TextView) findViewById(R.id.tv_length);
        messageTextView = (EditText) findViewById(R.id.et_input_message);
        confirmBtn = (TextView) findViewById(R.id.confrim_btn);
        tv_white_view = (TextView) findViewById(R.id.input_options_color_white);
        tv_green_view = (TextView) findViewById(R.id.input_options_color_green);
        tv_lite_blue_view = (TextView) findViewById(R.id.input_options_color_lite_blue);
        tv_blue_view = (TextView) findViewById(R.id.input_options_color_blue);
        tv_orange_view = (TextView) findViewById(R.id.input_options_color_orange);
        tv_red_view = (TextView) findViewById(R.id.input_options_color_red);
        tv_color_view = (TextView) findViewById(R.id.tv_color_view);
        imgVip1 = (ImageView)findViewById(R.id.img_vip1);
        imgVip2 = (ImageView)findViewById(R.id.img_vip2);
        imgVip3 = (ImageView)findViewById(R.id.img_vip3);
        imgVip4 = (ImageView)findViewById(R.id.img_vip4);
        imgVip5 = (ImageView)findViewById(R.id.img_vip5);
        ll_input_view = (LinearLayout) findViewById(R.id.ll_inputdlg_view);
        ll_colorgroup_view = (LinearLayout) findViewById(R.id.input_options_color_group);
        rlDlg = (RelativeLayout) findViewById(R.id.rl_dialog);

        tv_white_view.setOnClickListener(this);
        tv_green_view.setOnClickListener(this);
        tv_lite_blue_view.setOnClickListener(this);
        tv_blue_view.setOnClickListener(this);
        tv_orange_view.setOnClickListener(this);
        tv_red_view.setOnClickListener(this);
        tv_color_view.setOnClickListener(this);

        imm = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The counter shows 30 minus the current text length, for example 12 characters gives
        // "18"; afterTextChanged keeps it updated.
        tvLength.setText("30");
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        // CLEAR mode makes the EditText's own background draw nothing, leaving only the layout
        // behind it.
        messageTextView.getBackground().setColorFilter(context.getResources().getColor(R.color.transparent), PorterDuff.Mode.CLEAR);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The text is trimmed, so whitespace alone counts as empty and produces the toast
                // instead of a send.
                String msg = messageTextView.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    mOnInputDialogListener.onTextSend(msg, mDanmakuTextColor);
                    imm.showSoftInput(messageTextView, 2); // 显示输入法
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    messageTextView.setText("");//不要忘记实现清空文本功能
                    dismiss();
                } else {
                    mOnInputDialogListener.onToastBack("请输入内容");
                }
                // Runs on both branches, so an empty or whitespace-only attempt also leaves the
                // box empty.
                messageTextView.setText(null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // DONE and an actionId equal to KEYCODE_ENTER send the message the same way the
                // confirm button does, and return true to consume the event. SEND only dismisses.
                // Every other action returns false, so default handling goes on.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        String msg = messageTextView.getText().toString().trim();
                        if (!TextUtils.isEmpty(msg)) {
                            mOnInputDialogListener.onTextSend(msg, mDanmakuTextColor);
                            imm.showSoftInput(messageTextView, 2); // 显示输入法
                            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                            messageTextView.setText("");//不要忘记实现清空文本功能
                            dismiss();
                        } else {
                            mOnInputDialogListener.onToastBack("请输入内容");
                        }
                        return true;
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        break;
                }
                return false;
            }
        });
        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // A tap on the outer rl_dialog area closes the dialog.
        rlDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (v.getId() !=R.id.ll_color) {
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ll_inputdlg_view);
        // addOnLayoutChangeListener exists only from API 11, so older devices get no
        // keyboard-close detection.
        if (Build.VERSION.SDK_INT >= 11) {
            rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Rect r = new Rect();
                    DmInputTextMsgDialog.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    // Example: a root height of 1920 with the visible frame ending at 1100 gives
                    // 820 while the keyboard is up; once the keyboard hides the bottom returns to
                    // 1920 and diff becomes 0.
                    int diff = DmInputTextMsgDialog.this.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                    // Dismisses only on a change from positive to non-positive, which is a
                    // keyboard closing. A layout with no keyboard ever shown leaves mLastDiff at 0
                    // and does not dismiss.
                    if (diff <= 0 && DmInputTextMsgDialog.this.mLastDiff > 0) {
                        DmInputTextMsgDialog.this.dismiss();
                    }
                    DmInputTextMsgDialog.this.mLastDiff = diff;
                }
            });
        }

        // rootLayout is the same view as ll_input_view; a tap on it hides the keyboard and then
        // closes the dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        messageTextView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, including the clearing done after a send.
                tvLength.setText(String.valueOf(30 - s.length()));
            }
        });
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }

    public void setmOnInputDialogListener(OnInputDialogListener listener) {
        mOnInputDialogListener = listener;
    }

    public interface OnInputDialogListener {
        void onTextSend(String msg, String selectedColor);

        void onToastBack(String msg);
    }

    /**
     * Resets the panel to the input row so the next show starts there. mLastDiff returns to 0 so
     * the first layout pass of the next show cannot look like a keyboard closing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        this.isColorShow = false;
        ll_colorgroup_view.setVisibility(View.GONE);
        ll_input_view.setVisibility(View.VISIBLE);
        mLastDiff = 0;
    }

    /**
     * Visibility is reset on every show, so a setUserVip call made between shows takes effect at
     * the next show; super.show runs last so the dialog appears already in this state.
     */
    @Override
    public void show() {
        this.isColorShow = false;
        ll_colorgroup_view.setVisibility(View.GONE);
        ll_input_view.setVisibility(View.VISIBLE);
       if (userVip!=null && userVip.equals("1")){
           imgVip1.setVisibility(View.GONE);
           imgVip2.setVisibility(View.GONE);
           imgVip3.setVisibility(View.GONE);
           imgVip4.setVisibility(View.GONE);
           imgVip5.setVisibility(View.GONE);
       }else {
           imgVip1.setVisibility(View.VISIBLE);
           imgVip2.setVisibility(View.VISIBLE);
           imgVip3.setVisibility(View.VISIBLE);
           imgVip4.setVisibility(View.VISIBLE);
           imgVip5.setVisibility(View.VISIBLE);
       }
        super.show();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_color_view:
                // The color panel and the input row are never visible together; each toggle shows
                // one and hides the other.
                isColorShow = !isColorShow;
                if (isColorShow){
                    ll_colorgroup_view.setVisibility(View.VISIBLE);
                    ll_input_view.setVisibility(View.GONE);
                }else {
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }
                break;
            // White has no userVip check, so every user can switch back to it.
            case R.id.input_options_color_white:
                tv_color_view.setBackgroundResource(R.drawable.colour);
                // The color value comes from the tag set on the view in the layout, not from code
                // here.
                mDanmakuTextColor = (String)tv_white_view.getTag();
                ll_colorgroup_view.setVisibility(View.GONE);
                ll_input_view.setVisibility(View.VISIBLE);
                break;
            case R.id.input_options_color_lite_blue:
                // With userVip "1" the color is applied and the input row returns. Otherwise only
                // a toast string is sent, the panel stays open and mDanmakuTextColor keeps its
                // value; the same pattern repeats for green, blue, orange and red.
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_cyan);
                    mDanmakuTextColor = (String)tv_lite_blue_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else {
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
               break;
            case R.id.input_options_color_green:
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_green);
                    mDanmakuTextColor = (String)tv_green_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else {
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
                break;
            case R.id.input_options_color_blue:
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_purple);
                    mDanmakuTextColor = (String)tv_blue_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else {
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
                break;
            case R.id.input_options_color_orange:
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_yellow);
                    mDanmakuTextColor = (String)tv_orange_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else {
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
               break;
            case R.id.input_options_color_red:
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_red);
                    mDanmakuTextColor = (String)tv_red_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else {
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
