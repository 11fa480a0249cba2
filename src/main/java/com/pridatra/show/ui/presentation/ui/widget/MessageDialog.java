/*
 * Builds its whole layout in code: a white, rounded, 280 dp card with the message on top and two
 * equal 48 dp buttons below it, on a transparent window so only the card shows. Each button calls
 * the matching listener method when a listener is set, and otherwise simply dismisses the dialog.
 * The setters change only texts and the listener.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with a cancel and a commit button; the listener hears which was tapped (it closes
 * the dialog itself).
 */
public class MessageDialog extends Dialog {

    public interface MessageDialogListener {
        void onCancelClick(MessageDialog dialog);

        void onCommitClick(MessageDialog dialog);
    }

    /**
     * Kept as fields so the setters can change their texts after construction.
     */
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvCommit;
    private MessageDialogListener listener;

    public MessageDialog(Context context) {
        super(context);
        // Must come before setContentView, which this constructor calls further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        tvContent = new TextView(context);
        tvContent.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        tvContent.setTextSize(16);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(pad, pad, pad, pad);
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        // These are the default labels, which setCancel and setCommit replace.
        tvCancel = button(context, "取消", Color.rgb(0x99, 0x99, 0x99));
        tvCommit = button(context, "确定", Color.rgb(0xFD, 0x96, 0x27));
        // Width 0 with weight 1 on both buttons splits the row evenly.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(tvCommit, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open until the listener dismisses it.
                if (listener != null) {
                    listener.onCancelClick(MessageDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommitClick(MessageDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // The width is fixed at 280 dp regardless of screen size, and the height follows the
        // content.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Gives both buttons the same look: 16 sp centred text with no background of their own.
     */
    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setCommit(String text) {
        tvCommit.setText(text);
    }

    public void setCancel(String text) {
        tvCancel.setText(text);
    }

    public void setMessageDialogListener(MessageDialogListener listener) {
        this.listener = listener;
    }
}
