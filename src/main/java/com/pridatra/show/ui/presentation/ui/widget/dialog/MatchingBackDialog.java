/*
 * Shows the dialog_matching_back layout in the DialogUpdataStyle theme with two buttons. Confirm
 * closes the dialog and then opens the VIP opening page; cancel only closes it. Nothing is
 * returned to the caller.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.ActivityJumper;

/**
 * Told to a non-VIP who has used the one undo of voice matching: VIPs undo without limit, so it
 * offers opening VIP.
 */
public class MatchingBackDialog extends Dialog {

    public MatchingBackDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_matching_back);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before the jump, so it is gone when the user comes back.
                ActivityJumper.jumpToVipOpenActivity(getContext());
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
