// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * One conversation: its history through the registered message templates, and an input that sends typed text.
 * Arguments: "mTargetId" (String) and "conversationType" (Conversation.ConversationType), as the app's intents
 * carry them. While shown it reloads whenever a message arrives, and marks the conversation read.
 */
public class ConversationFragment extends Fragment implements Runnable {
    /**
     * Only the latest 50 messages are loaded, and scrolling up loads no older ones, unlike the
     * RongCloud IMKit's conversation view.
     */
    private static final int HISTORY = 50;
    private Conversation.ConversationType type;
    private String targetId;
    private final List<UIMessage> messages = new ArrayList<>();
    private ListView listView;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        targetId = getArguments().getString("mTargetId");
        type = (Conversation.ConversationType) getArguments().getSerializable("conversationType");
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(position, parent);
            }
        };
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The input is only a text field and a send button, and registered extension modules are
        // never consulted, whereas the RongCloud IMKit builds its emoji, voice and plugin panels
        // from them.
        LinearLayout bar = new LinearLayout(context);
        final EditText input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    input.setText("");
                    send(text);
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    private void send(String text) {
        Message message = Message.obtain(targetId, type, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                messages.add(UIMessage.obtain(m));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Message m) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private View row(int position, ViewGroup parent) {
        final UIMessage message = messages.get(position);
        final IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
        final Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        // Here showPortrait gives only a clickable name, or the sender id, and
        // onUserPortraitLongClick is never called. The RongCloud IMKit shows the sender's portrait
        // image and reports long clicks on it.
        if (tag.showPortrait()) {
            final UserInfo user = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            TextView name = new TextView(context);
            name.setText(user != null && user.getName() != null ? user.getName() : message.getSenderUserId());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(context, type, user);
                    }
                }
            });
            row.addView(name);
        }
        final int pos = position;
        final View item = provider.newView(context, row);
        provider.bindView(item, position, message.getContent(), message);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener == null || !listener.onMessageClick(context, item, message.getMessage())) {
                    provider.onItemClick(item, pos, message.getContent(), message);
                }
            }
        });
        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener == null || !listener.onMessageLongClick(context, item, message.getMessage())) {
                    provider.onItemLongClick(item, pos, message.getContent(), message);
                }
                return true;
            }
        });
        row.addView(item);
        return row;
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

    /** Reloads the history from the relay and marks the conversation read. */
    @Override
    public void run() {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, HISTORY, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                messages.clear();
                for (Message m : list) {
                    if (RongContext.getInstance().getMessageTemplate(m.getContent().getClass()) != null) {
                        messages.add(UIMessage.obtain(m));
                    }
                }
                adapter.notifyDataSetChanged();
                listView.setSelection(messages.size() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }
}
