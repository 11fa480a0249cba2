// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * A template that makes and fills the view of one row.
 */
public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    /** Shows one conversation of the list (T is UIConversation). */
    interface ConversationProvider<T> extends IContainerItemProvider<T> {
        void bindView(View view, int position, T data);
    }

    /** Shows one message of the conversation view, for the content type that its @ProviderTag names. */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<T> {

        public abstract void bindView(View view, int position, T content, UIMessage message);

        /** The text the conversation list shows for this content. */
        public abstract Spannable getContentSummary(T content);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }

        public String getPushContent(Context context, UIMessage message) {
            Spannable summary = getContentSummary((T) message.getContent());
            return summary == null ? null : summary.toString();
        }
    }
}
