/*
 * Gift tab that reuses the fragment_gift_one layout but works only with its second gift view,
 * GiftLayoutViewTwo, hiding the first. It asks the presenter for the list through loadZqGiftList,
 * fills the second view in showGiftList, and forwards selection changes to the listener set
 * through roomGiftItemdapter.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.widget.giftView.GiftClickListener;
import com.pridatra.show.ui.presentation.ui.widget.giftView.GiftLayoutView;
import com.pridatra.show.ui.presentation.ui.widget.giftView.GiftLayoutViewTwo;

import java.util.List;

public class FragmentGiftThere extends BaseFragment implements LiveGiftInterface {
    public GiftLayoutView mGiftView;
    public GiftLayoutViewTwo mGiftViewTwo;

    private LiveGiftPresenter presenter;
    private FragmentGiftThere.roomGiftItemInterface mListener;

    /**
     * Set this before any selection can occur; the forwarding callback uses mListener without a
     * null check.
     */
    public void roomGiftItemdapter(FragmentGiftThere.roomGiftItemInterface listener) {
        mListener = listener;
    }

    @Override
    protected void initViews(View v) {
        // The shared layout holds both gift views, so each is looked up and the visibility of both
        // is set explicitly.
        mGiftView = $( v, R.id.gift );
        mGiftViewTwo=   $( v, R.id.gift_two );

        // only the second gift layout is shown here
        mGiftView.setVisibility(View.GONE);
        mGiftViewTwo.setVisibility(View.VISIBLE);

        presenter=new LiveGiftPresenter(this);
        presenter.loadZqGiftList();
    }

    /*
    ****************************************礼物*******************************************
     */
    public Gift getSelectedGift() {
        // Reads from the second view rather than mGiftView, to match what is displayed; both views
        // stay null until initViews runs.
        return mGiftViewTwo.getSelectedGift();
    }

    public void GiftClick(boolean mGiftClick){
        mGiftViewTwo.GiftClick(mGiftClick);
    }

    @Override
    public void showGiftList(List<Gift> giftList) {
        mGiftViewTwo.setGiftDatas(giftList);
        mGiftViewTwo.setGiftSelectChangeListener(new GiftClickListener() {
            @Override
            public void onEmotionSelected(boolean Onclock) {
                mListener.onEmotionSelected(Onclock);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // Shares the first tab's layout, which contains both gift views.
        return R.layout.fragment_gift_one;
    }

    public interface roomGiftItemInterface {
        void onEmotionSelected(boolean Onclock);
    }
}
