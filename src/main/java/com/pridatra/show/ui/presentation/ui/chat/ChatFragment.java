/*
 * A RongIM conversation list with its own row adapter and click handling. onCreateView registers
 * display names for the two system target ids, installs ChatListAdapter with this fragment as its
 * portrait listener, and routes row taps to open. open sends the two system ids to their own
 * activities and clears their unread status. Any other conversation goes to ChatUiActivity with
 * its id, type and title.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pridatra.show.ui.util.ActivityJumper;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 会话列表: the IM conversations in ChatListAdapter rows. The new-fans ("11111") and post-notice
 * ("666666") conversations open their own screens, every other one the chat screen.
 */
public class ChatFragment extends ConversationListFragment implements OnPortraitItemClick {

    public static ChatFragment newInstance(String type) {
        ChatFragment f = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The user info cache gives the two system ids a name with no portrait for their rows. It
        // is refreshed each time the view is created.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("11111", "新的粉丝", null));
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("666666", "动态通知", null));
        ChatListAdapter adapter = new ChatListAdapter(getActivity());
        adapter.setOnPortraitItemClick(this);
        setAdapter(adapter);
        // The cast expects the kit's view to be the ListView itself.
        ListView list = (ListView) super.onCreateView(inflater, container, savedInstanceState);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open((UIConversation) parent.getItemAtPosition(position));
            }
        });
        return list;
    }

    @Override
    public void onPortraitItemClick(View view, UIConversation conversation) {
        // A tap on a private chat's portrait opens that user's profile; for any other conversation
        // type it acts like a row tap.
        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            ActivityJumper.JumpToOtherUser(getActivity(), conversation.getConversationTargetId());
        } else {
            open(conversation);
        }
    }

    private void open(UIConversation conversation) {
        String targetId = conversation.getConversationTargetId();
        Intent intent;
        if ("11111".equals(targetId) || "666666".equals(targetId)) {
            intent = new Intent(getActivity(), "11111".equals(targetId) ? NewFansActivity.class : NotificationActivity.class);
            // The two system screens get no conversation extras, so their unread mark is cleared
            // here; the null callback ignores the result.
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), targetId, null);
        } else {
            intent = new Intent(getActivity(), ChatUiActivity.class);
            // ChatUiActivity passes all of these extras on as ConversationFragment's arguments.
            intent.putExtra("mTargetId", targetId);
            intent.putExtra("conversationType", conversation.getConversationType());
            intent.putExtra("title", conversation.getUIConversationTitle());
        }
        startActivity(intent);
    }

    /** Reloads the conversations once the list is shown. */
    public void refresh() {
        // getView is null before onCreateView and after the view is destroyed, and in that case
        // nothing is reloaded.
        if (getView() != null) {
            run();
        }
    }
}
