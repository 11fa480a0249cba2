/*
 * Fragment that shows a gift list in a single GiftLayoutView. It asks a LiveGiftPresenter for the
 * list through loadTqGiftList and receives it in showGiftList as the presenter's
 * LiveGiftInterface. Selection changes in the view are passed on to the listener set through
 * roomGiftItemdapter.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.widget.giftView.GiftClickListener;
import com.pridatra.show.ui.presentation.ui.widget.giftView.GiftLayoutView;

import java.util.List;

public class FragmentGiftTwo extends BaseFragment implements LiveGiftInterface {
    public GiftLayoutView mGiftView;

    private LiveGiftPresenter presenter;
    private roomGiftItemInterface mListener;

    /**
     * Needs to be set before the first selection, as onEmotionSelected calls mListener directly.
     */
    public void roomGiftItemdapter(roomGiftItemInterface listener) {
        mListener = listener;
    }

    @Override
    protected void initViews(View v) {
        mGiftView = $(v, R.id.gift);

        presenter=new LiveGiftPresenter(this);
        presenter.loadTqGiftList();
    }

    /*
    ****************************************礼物*******************************************
     */
    public Gift getSelectedGift() {
        // Valid only after initViews has bound mGiftView.
        return mGiftView.getSelectedGift();
    }

    public void GiftClick(boolean mGiftClick){
        mGiftView.GiftClick(mGiftClick);
    }

    @Override
    public void showGiftList(List<Gift> giftList) {
        mGiftView.setGiftDatas(giftList);
        mGiftView.setGiftSelectChangeListener(new GiftClickListener() {
            @Override
            public void onEmotionSelected(boolean Onclock) {
                mListener.onEmotionSelected(Onclock);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // Uses the same layout as the other gift fragments; only its first gift view is used here.
        return R.layout.fragment_gift_one;
    }

    public interface roomGiftItemInterface {
        void onEmotionSelected(boolean Onclock);
    }
}
