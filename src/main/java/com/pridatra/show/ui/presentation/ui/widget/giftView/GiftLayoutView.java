/*
 * Keeps its own copy of the gifts and the selected position; the adapter only draws the highlight,
 * being told which cell to select and which to clear. Clicks are ignored while GiftClick(false) is
 * in force.
 */
package com.pridatra.show.ui.presentation.ui.widget.giftView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pridatra.show.ui.data.bean.gift.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of gifts on a gift page: one gift is selected at a time; while a combo runs
 * (GiftClick(false)) the selection stays as it is.
 */
public class GiftLayoutView extends GridView {

    private GiftGridViewAdapterTwo mAdapter;
    private List<Gift> mGifts = new ArrayList<>();
    /**
     * -1 means no gift is selected; setGiftDatas resets it to this value.
     */
    private int mSelected = -1;
    private boolean mClickable = true;
    private GiftClickListener mListener;

    public GiftLayoutView(Context context) {
        this(context, null);
    }

    public GiftLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        mAdapter = new GiftGridViewAdapterTwo(context);
        setAdapter(mAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mClickable) {
                    return;
                }
                // Tapping the already selected cell passes -1 as previous, so the adapter does not
                // clear the cell it is selecting. With 2 selected, a tap on 5 gives
                // updateAdapter(5, 2), while a tap on 2 gives updateAdapter(2, -1).
                int previous = mSelected == position ? -1 : mSelected;
                mSelected = position;
                mAdapter.updateAdapter(position, previous);
                if (mListener != null) {
                    // Always true, because a tap never deselects.
                    mListener.onEmotionSelected(true);
                }
            }
        });
    }

    public void setGiftDatas(List<Gift> gifts) {
        // Copies the list so later changes by the caller cannot shift positions under mSelected;
        // null becomes an empty list.
        mGifts = gifts == null ? new ArrayList<Gift>() : new ArrayList<>(gifts);
        mSelected = -1;
        mAdapter.updateAdapter(new ArrayList<>(mGifts));
    }

    /** The selected gift, or null when none is. */
    public Gift getSelectedGift() {
        // The range check covers both no selection and an index past the end of the list.
        return mSelected < 0 || mSelected >= mGifts.size() ? null : mGifts.get(mSelected);
    }

    public void GiftClick(boolean clickable) {
        mClickable = clickable;
    }

    public void setGiftSelectChangeListener(GiftClickListener listener) {
        mListener = listener;
    }
}
