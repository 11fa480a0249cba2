// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The connected user's conversations, reloaded while shown whenever a message arrives. A tap goes to the
 * ConversationListBehaviorListener; when it declines, the conversation opens by the implicit intent
 * ACTION_CONVERSATION (this app's package) with the extras "mTargetId", "conversationType" and "title".
 */
public class ConversationListFragment extends Fragment implements Runnable {
    public static final String ACTION_CONVERSATION = "io.rong.imkit.intent.action.conversation";
    private ConversationListAdapter adapter;
    private ListView listView;

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        if (adapter == null) {
            adapter = new ConversationListAdapter(getActivity());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation c = adapter.getItem(position);
                RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
                if (listener != null && listener.onConversationClick(view.getContext(), view, c)) {
                    return;
                }
                Intent intent = new Intent(ACTION_CONVERSATION).setPackage(view.getContext().getPackageName());
                intent.putExtra("mTargetId", c.getConversationTargetId());
                intent.putExtra("conversationType", c.getConversationType());
                intent.putExtra("title", c.getUIConversationTitle());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
                return listener != null && listener.onConversationLongClick(view.getContext(), view, adapter.getItem(position));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongContext.getInstance().addObserver(this);
        run();
    }

    @Override
    public void onPause() {
        RongContext.getInstance().removeObserver(this);
        super.onPause();
    }

    /** Reloads the list from the relay. */
    @Override
    public void run() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<UIConversation> list = new ArrayList<>();
                for (Conversation c : conversations) {
                    list.add(UIConversation.obtain(c));
                }
                adapter.setConversations(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
