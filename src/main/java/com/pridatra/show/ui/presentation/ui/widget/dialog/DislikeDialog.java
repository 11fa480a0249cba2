/*
 * Builds its whole content in code: a vertical list with one clickable row per FilterWord, in the
 * order given, plus an extra row for the personalization prompt. A row click closes the dialog and
 * then hands that row's word to the listener, if one was set.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.List;

/**
 * The app's own "not interested" dialog for a feed ad: one row per filter word; picking one closes
 * the dialog and tells the listener, which removes the ad.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words, PersonalizationPrompt prompt) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // 12 dp converted to pixels for every row's padding; for example, density 3 gives 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (final FilterWord word : words) {
            TextView row = new TextView(context);
            row.setText(word.getName());
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // With no listener set, a click only closes the dialog.
                    if (onDislikeItemClick != null) {
                        onDislikeItemClick.onItemClick(word);
                    }
                }
            });
            list.addView(row);
        }
        // The prompt row has no click handler and always comes last; it appears only when a prompt
        // with a name was given.
        if (prompt != null && prompt.getName() != null) {
            TextView why = new TextView(context);
            why.setText(prompt.getName());
            why.setPadding(pad, pad, pad, pad);
            list.addView(why);
        }
        setContentView(list);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
