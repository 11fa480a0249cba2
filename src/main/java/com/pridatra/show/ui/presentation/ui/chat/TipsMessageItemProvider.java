/*
 * Rong IM kit item provider for TipsMessage content, registered through ProviderTag with portraits
 * hidden. newView inflates the tips row and keeps its text view in a ViewHolder stored as the
 * view's tag. The other overrides have empty bodies, and the summary is null.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.ui.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = TipsMessage.class, showPortrait = false)
public class TipsMessageItemProvider extends IContainerItemProvider.MessageProvider<TipsMessage> {

    /**
     * Caches the row's text view so it can be fetched from the view's tag instead of searched for
     * again.
     */
    class ViewHolder {
        TextView message;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Passing group with attachToRoot false applies the group's layout parameters without
        // adding the view; the list attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tips_msg, group, false);
        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.tv_tips);
        // Storing the holder as the tag lets anything holding the row view recover its text view
        // through getTag.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, TipsMessage textMessage, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(TipsMessage textMessage) {
        return null;
    }

    @Override
    public void onItemClick(View view, int i, TipsMessage textMessage, UIMessage message) {

    }
}
