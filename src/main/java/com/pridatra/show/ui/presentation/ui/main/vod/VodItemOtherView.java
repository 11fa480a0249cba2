/*
 * Shows a divided vertical list of items on a VOD page. The constructor inflates view_vod_other
 * into itself, binds the list and attaches an adapter. Report and yes/no clicks from the adapter's
 * rows go to a listener, which is stored by the void method named after the class. addItems
 * replaces the rows.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.util.DividerLine;

import java.util.List;

public class VodItemOtherView extends RelativeLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    VodOtherItemdapter adapter;
    protected List<VodAnchorSummary> data;
    private VodAdapterOnClickInterface mListener;

    /**
     * This is a method, not a constructor, so the listener is stored only when it is called. Row
     * clicks read the listener at click time, so it must be set first.
     */
    public void VodItemOtherView(VodAdapterOnClickInterface mListener) {
        this.mListener = mListener;
    }

    public VodItemOtherView(Context context){
        super(context);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_vod_other, this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The binder requires layout_recycler, so the adapter is created here whenever binding
        // succeeded and is set before the next statement uses it.
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            DividerLine dividerLine = new DividerLine(1);
            dividerLine.setSize(1);
            dividerLine.setColor(getResources().getColor(R.color.viewLine_bg));
            mRecyclerView.addItemDecoration(dividerLine);
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodOtherItemdapter(getContext()) : adapter);
        }
        // CommentClick from the rows is ignored; the other three callbacks pass their arguments on
        // unchanged.
        adapter.VodOtherItemdapter(new VodAdapterOnClickInterface() {
            @Override
            public void CommentClick() {
            }

            @Override
            public void CommentReport(String id,String name,String content) {
                mListener.CommentReport(id,name,content);
            }

            @Override
            public void CommentsYesClick(String categoryNam,String ranklistId,String categoryIdd) {
                mListener.CommentsYesClick(categoryNam,ranklistId,categoryIdd);
            }

            @Override
            public void CommentsNoClick(String categoryNam,String ranklistId,String categoryIdd) {
                mListener.CommentsNoClick(categoryNam,ranklistId,categoryIdd);
            }
        });
    }
    /**
     * Keeps the list in data and hands the same list to the adapter.
     */
    public void addItems(List<VodAnchorSummary> data) {
        this.data=data;
        adapter.updateItems(data);
    }

}
