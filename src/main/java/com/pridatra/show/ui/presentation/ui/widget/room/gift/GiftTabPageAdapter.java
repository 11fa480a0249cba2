/*
 * Supplies the three pages of the gift picker and their tab views. Each page fragment is created
 * on first request, kept in a public field and returned again on later requests. Its selection
 * callback is forwarded to the matching method of the listener set through roomGiftItemdapter.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pridatra.show.ui.R;

public class GiftTabPageAdapter extends FragmentPagerAdapter {
    public FragmentGiftOne fragmentGiftOne;
    public FragmentGiftTwo fragmentGiftTwo;
    public FragmentGiftThere fragmentGiftThere;
    /**
     * getCount returns this, so the pager only asks getItem for positions 0 to 2.
     */
    final int PAGE_COUNT = 3;
    private Context context;
    private roomGiftItemInterface mListener;

    public GiftTabPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Receives selection changes from the three pages, one method per page.
     */
    public interface roomGiftItemInterface {
        void onEmotionOneSelected(boolean isSelected);

        void onEmotionTwoSelected(boolean isSelected);

        void onEmotionThereSelected(boolean isSelected);
    }


    /**
     * Must be called before any page reports a selection, because the forwarding callbacks call
     * mListener without a null check.
     */
    public void roomGiftItemdapter(roomGiftItemInterface mListener) {
        this.mListener = mListener;
    }

    /**
     * Inflates a fresh tab view with no parent on each call, and each position gets its own
     * selector drawable. A position outside 0 to 2 returns the view with its image left unset.
     */
    public View getCustomView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.gift_tab_item, null);
        ImageView tab_img = (ImageView) v.findViewById(R.id.tab_iv);
        switch (position) {
            case 0:
                tab_img.setImageDrawable(context.getResources().getDrawable(R.drawable.rb_gift_one_selector));
                break;
            case 1:
                tab_img.setImageDrawable(context.getResources().getDrawable(R.drawable.rb_gift_two_selector));
                break;
            case 2:
                tab_img.setImageDrawable(context.getResources().getDrawable(R.drawable.rb_gift_there_selector));
        }
        return v;
    }

    @Override
    public Fragment getItem(int position) {
        // Caching means the same instance, with its forwarding listener already attached, comes
        // back if the pager asks for this page again.
        if (position == 0) {
            if (fragmentGiftOne == null) {
                fragmentGiftOne = new FragmentGiftOne();
                fragmentGiftOne.roomGiftItemdapter(new FragmentGiftOne.roomGiftItemInterface() {
                    @Override
                    public void onEmotionSelected(boolean isSelected) {
                        mListener.onEmotionOneSelected(isSelected);

                    }
                });
            }
            return fragmentGiftOne;
        } else if (position == 1) {
            if (fragmentGiftTwo == null) {
                fragmentGiftTwo = new FragmentGiftTwo();
                fragmentGiftTwo.roomGiftItemdapter(new FragmentGiftTwo.roomGiftItemInterface() {
                    @Override
                    public void onEmotionSelected(boolean isSelected) {
                        mListener.onEmotionTwoSelected(isSelected);
                    }
                });
            }
            return fragmentGiftTwo;
        } else if (position == 2) {
            if (fragmentGiftThere == null) {
                fragmentGiftThere = new FragmentGiftThere();
                fragmentGiftThere.roomGiftItemdapter(new FragmentGiftThere.roomGiftItemInterface() {
                    @Override
                    public void onEmotionSelected(boolean isSelected) {
                        mListener.onEmotionThereSelected(isSelected);

                    }
                });
            }
            return fragmentGiftThere;
        }
        // Not reached for positions below PAGE_COUNT.
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }




}
