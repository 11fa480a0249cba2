/*
 * Custom header view that inflates otheruser_guest_header into itself and shows a horizontal
 * RecyclerView of VisitListBean entries through GuestHeaderAdapter. Every constructor funnels into
 * the three-argument one, which builds the list once in initView. Item taps arrive from the
 * adapter as a uid and are forwarded to the OnHeaderClickListener set by the owner. setData passes
 * new entries straight to the adapter.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.user_otheruser.VisitListBean;
import com.pridatra.show.ui.presentation.ui.main.otheruser.adapter.GuestHeaderAdapter;

import java.util.List;

public class GuestHeader extends RelativeLayout {

    private GuestHeaderAdapter guestHeaderAdapter;
    private RecyclerView recyclerView;

    private OnHeaderClickListener onHeaderClickListener;

    /**
     * Chains to the attribute constructor, so initView runs once on every creation path.
     */
    public GuestHeader(Context context) {
        this(context, null);

    }

    public GuestHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * initView comes after super, since it needs getContext and the view itself as the inflation
     * root.
     */
    public GuestHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Full width, with the height sized to the contents.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // inflating with this as root returns this header itself
        View rootView = layoutInflater.inflate(R.layout.otheruser_guest_header,this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_guest);

        // Horizontal orientation lays the guests out in a single row that scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        guestHeaderAdapter = new GuestHeaderAdapter();
        // Taps are dropped while no header listener is set. The listener field is read at tap
        // time, so setting it after construction still takes effect.
        guestHeaderAdapter.setItemClickListener(new GuestHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int uid) {
                if (onHeaderClickListener != null)
                    onHeaderClickListener.onHeaderClick(uid);
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(guestHeaderAdapter);

    }

    public void setOnHeaderClickListener(OnHeaderClickListener mOnHeaderClickListener) {
        this.onHeaderClickListener = mOnHeaderClickListener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(int uid);
    }

    /**
     * Hands the entries unchanged to the adapter's upData.
     */
    public void setData(List<VisitListBean> visitListBeen){
        guestHeaderAdapter.upData(visitListBeen);
    }

}
