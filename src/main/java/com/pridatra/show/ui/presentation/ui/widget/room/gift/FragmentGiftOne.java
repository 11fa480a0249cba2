/*
 * Fragment that fills a GiftLayoutView with the gift list loaded by a LiveGiftPresenter, and
 * relays the view's selection changes to a listener set through roomGiftItemdapter. initViews
 * binds the view and asks the presenter for the list, handing itself over as the LiveGiftInterface
 * that receives showGiftList.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.widget.giftView.GiftClickListener;
import com.pridatra.show.ui.presentation.ui.widget.giftView.GiftLayoutView;

import java.util.List;

public class FragmentGiftOne extends BaseFragment implements LiveGiftInterface {
    private GiftLayoutView mGiftView;

    private LiveGiftPresenter presenter;
    private FragmentGiftOne.roomGiftItemInterface mListener;

    /**
     * Must be called before the user picks a gift, since the selection callback calls mListener
     * without a null check.
     */
    public void roomGiftItemdapter(FragmentGiftOne.roomGiftItemInterface listener) {
        mListener = listener;
    }

    @Override
    protected void initViews(View v) {
        mGiftView = $( v, R.id.gift );
        presenter=new LiveGiftPresenter(this);
        presenter.loadGiftList();
    }

    /*
    ****************************************礼物*******************************************
     */
    public Gift getSelectedGift() {
        // Delegates to the gift view, which is bound only in initViews; calling this or GiftClick
        // earlier finds mGiftView null.
        return mGiftView.getSelectedGift();
    }

    public void GiftClick(boolean mGiftClick){
        mGiftView.GiftClick(mGiftClick);
    }

    @Override
    public void showGiftList(List<Gift> giftList) {
        mGiftView.setGiftDatas(giftList);
        // Registers the forwarding listener each time a list arrives.
        mGiftView.setGiftSelectChangeListener(new GiftClickListener() {
            @Override
            public void onEmotionSelected(boolean Onclock) {
                mListener.onEmotionSelected(Onclock);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_one;
    }

    public interface roomGiftItemInterface {
        void onEmotionSelected(boolean Onclock);
    }
}
