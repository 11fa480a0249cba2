/*
 * Feeds a list of room public messages into a recycler view, one item_room_public_chat row per
 * message, with row rendering left to PublicChatHolder. New messages are appended to the list the
 * base adapter exposes, followed by a full refresh. When a click listener has been set, each bound
 * row reports its position and message to it.
 */
package com.pridatra.show.ui.presentation.ui.room.pubmsg;

import android.support.annotation.NonNull;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.websocket.RoomPublicMsg;
import com.pridatra.show.ui.presentation.ui.base.recycler.SimpleRecyclerAdapter;

import java.util.List;

public class PublicChatAdapter extends SimpleRecyclerAdapter<RoomPublicMsg, PublicChatHolder> {
    private OnItemClickListener mListener;
    public PublicChatAdapter(List<RoomPublicMsg> messageList){
        super(messageList);
    }

    /**
     * Appends to the end and redraws every row via notifyDataSetChanged rather than notifying a
     * single insertion.
     */
    public void appendData(@NonNull RoomPublicMsg publicMsg){
        getDataList().add(publicMsg);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_room_public_chat;
    }

    @NonNull
    @Override
    protected PublicChatHolder createHolder(View itemView) {
        return new PublicChatHolder(itemView);
    }

    /**
     * The click handler is attached only if a listener is already set at bind time. Rows bound
     * before setOnItemClickListener get no handler until they are bound again.
     */
    @Override
    public void onBindViewHolder(PublicChatHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (mListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // position is the value captured when this row was bound, and the message is
                // looked up again from the data list at click time.
                mListener.onItemClick(position, getDataList().get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, RoomPublicMsg roomPublicMsg);
    }
}
