// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

/**
 * The conversation template of every conversation type: the title over the latest message's summary.
 */
public class SummaryConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(title);
        TextView summary = new TextView(context);
        summary.setSingleLine(true);
        layout.addView(summary);
        return layout;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        // Only the title and the summary are shown here, while the conversation rows of
        // RongCloud's own kit also show the portrait, the latest message's time and the unread
        // count.
        ViewGroup layout = (ViewGroup) view;
        ((TextView) layout.getChildAt(0)).setText(data.getUIConversationTitle());
        ((TextView) layout.getChildAt(1)).setText(data.getConversationContent());
    }
}
