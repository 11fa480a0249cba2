/*
 * Shows a list of CommentInfo rows from item_othercircle_comment, each labelled with one nickname
 * shared by the whole list. upData copies in a new list, records the nickname and then redraws.
 * onBindViewHolder writes the nickname, and the discuss text prefixed with a colon, into each row.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.user_otheruser.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder>{

    private List<CommentInfo> mCommentList = new ArrayList<>();
    /**
     * One name applied to every row, and set only by upData.
     */
    private String nickname;


    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_othercircle_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        if (mCommentList != null && mCommentList.size() > 0) {
            // Empty or null values are skipped, which leaves whatever text the recycled view last
            // held.
            if (!TextUtils.isEmpty(nickname))
                holder.tv_comment_nickname.setText(nickname);
            // The content is prefixed with a colon, so discuss "nice" shows as ":nice".
            if (!TextUtils.isEmpty(mCommentList.get(position).getDiscuss()))
                holder.tv_comment_content.setText(":" + mCommentList.get(position).getDiscuss());
        }
    }

    /**
     * A null list is ignored entirely, including the nickname. Otherwise the items are copied into
     * the adapter's own list, so later changes to the caller's list do not touch the rows, and an
     * empty list clears every row.
     */
    public void upData(List<CommentInfo> list,String nickname) {
        if (list == null) {
            return;
        }
        mCommentList.clear();
        mCommentList.addAll(list);
        this.nickname = nickname;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of comments held.
        return mCommentList != null ?mCommentList.size():0;
    }

    class CommentHolder extends RecyclerView.ViewHolder{

        TextView tv_comment_nickname;
        TextView tv_comment_content;

        public CommentHolder(View itemView) {
            super(itemView);
            tv_comment_nickname = (TextView) itemView.findViewById(R.id.tv_comment_nickname);
            tv_comment_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }
    }

}
