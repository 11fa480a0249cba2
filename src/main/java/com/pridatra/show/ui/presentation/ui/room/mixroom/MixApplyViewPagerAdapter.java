/*
 * Backs a three-page ViewPager for the mix room panel and owns the three user lists behind it:
 * active audience, mic applications and the mic queue. Room events come in through userJoinRoom,
 * askRefuse and askDown. These edit the lists and push them into whichever page fragments already
 * exist. Each fragment is built lazily in getItem and is given this adapter's own list object. The
 * audience and application pages report failed requests back here, so the other list can be
 * corrected and the host told through setOnClickInterface.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;

import java.util.ArrayList;
import java.util.List;

public class MixApplyViewPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    /**
     * Page titles. Its size fixes getCount at three, and getPageTitle indexes it by position, so
     * positions 0 to 2 map to audience, applications and queue.
     */
    private List<String> loadItems = new ArrayList<>();
    /**
     * Cached pages for positions 0, 1 and 2. Each stays null until getItem first builds it, which
     * is why every refresh below checks for null.
     */
    private MixRoomApplyItemFragment ApplyItemFragmentOne,ApplyItemFragmentTwo,ApplyItemFragmentThree;

    /**
     * Audience entries are keyed by getId, while the application and queue lists are keyed by
     * getUid. Events compare an audience getId against the event's getUid.
     */
    private List<SystemWelcome> userJoinRoomList = new ArrayList<>();  //观众
    private List<SystemWelcome> userShenqingRoomList = new ArrayList<>(); //申请
    private List<SystemWelcome> userManagerRoomList = new ArrayList<>();  //管理员

    public MixApplyViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        loadItems.add("活跃观众");
        loadItems.add("上麦申请");
        loadItems.add("麦序管理");
    }

    /**
     * Host callback, called without a null check, so setOnClickListener must run before any event
     * or failed request reaches this adapter.
     */
    private setOnClickInterface onClickInterface;

    public interface setOnClickInterface{
        void OnMikeUpClick();
    }

    public void setOnClickListener(setOnClickInterface onClickListener){
        this.onClickInterface = onClickListener;
    }

    @Override
    public Fragment getItem(int position) {

        if(position == 0){
            if(ApplyItemFragmentOne == null){
                // The fragment receives this adapter's list object itself, so status changes and
                // removals it makes also show up in userJoinRoomList here.
                ApplyItemFragmentOne = MixRoomApplyItemFragment.newInstance(position,userJoinRoomList);
                ApplyItemFragmentOne.setOnClickListener(new MixRoomApplyItemFragment.setOnClickInterface() {
                    @Override
                    public void OnMikeUpClick(String id) {
                        // Runs when the audience page's request for a user failed. Application
                        // entries whose uid equals that audience id are dropped, the application
                        // page is refreshed and the host is notified.
                        for (int i = 0; i < userShenqingRoomList.size(); i++) {
                            if (userShenqingRoomList.get(i).getUid().equals(id)) {
                                userShenqingRoomList.remove(i);
                            }
                        }
                        if (ApplyItemFragmentTwo != null){
                            ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
                        }
                        onClickInterface.OnMikeUpClick();
                    }
                });
                return ApplyItemFragmentOne;
            }else{
                return ApplyItemFragmentOne;
            }
        }else if(position == 1){
            if(ApplyItemFragmentTwo == null){
                ApplyItemFragmentTwo = MixRoomApplyItemFragment.newInstance(position,userShenqingRoomList);
                ApplyItemFragmentTwo.setOnClickListener(new MixRoomApplyItemFragment.setOnClickInterface() {
                    @Override
                    public void OnMikeUpClick(String id) {
                        // Runs when approving an applicant failed. That user's audience row
                        // returns to ask status 0, so it offers the invite button again; then the
                        // audience page and the host are refreshed.
                        for (int i = 0; i < userJoinRoomList.size(); i++) {
                            if (userJoinRoomList.get(i).getId().equals(id)) {
                                userJoinRoomList.get(i).setAsk_status(0);
                            }
                        }
                        if (ApplyItemFragmentOne != null){
                            ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
                        }
                        onClickInterface.OnMikeUpClick();
                    }
                });
                return ApplyItemFragmentTwo;
            }else{
                return ApplyItemFragmentTwo;
            }
        }
        if(ApplyItemFragmentThree == null){
            ApplyItemFragmentThree = MixRoomApplyItemFragment.newInstance(position,userManagerRoomList);
        }
        return ApplyItemFragmentThree;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return loadItems.get(position);
    }

    @Override
    public int getCount() {
        return loadItems.size();
    }

    /**
     * Applies one room event; the type selects it. 1 adds or moves the user to the top of the
     * audience list, and 2 to 5 follow the inline notes. Any other type changes nothing.
     */
    public void userJoinRoom(int type, SystemWelcome systemWelcome){
        if (type == 1) {
            // An older entry with the same id is removed first, so the user is re-added once, at
            // index 0 (newest first).
            for (int i = 0; i < userJoinRoomList.size(); i++) {
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getId())) {
                    userJoinRoomList.remove(i);
                }
            }
            userJoinRoomList.add(0,systemWelcome);
            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }
            // A user added to the audience is dropped from the applications, and the host is
            // notified once for each entry removed.
            for (int i = 0; i < userShenqingRoomList.size(); i++) {
                if (userShenqingRoomList.get(i).getUid().equals(systemWelcome.getId())) {
                    userShenqingRoomList.remove(i);
                    onClickInterface.OnMikeUpClick();
                }
            }
            if (ApplyItemFragmentTwo != null){
                ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
            }

        } else if (type == 2) {//申请上麦
            for (int i = 0; i < userJoinRoomList.size(); i++) {
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())) {
                    // Status 3 makes the audience row show the agree button instead of invite.
                    userJoinRoomList.get(i).setAsk_status(3);
                }
            }
            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }

            // Applications go at the end after any earlier one from the same uid is removed, so a
            // repeat application moves to the back.
            if(userShenqingRoomList.size() == 0){
                userShenqingRoomList.add(systemWelcome);
            }else{
                for (int i = 0; i < userShenqingRoomList.size(); i++) {
                    if (userShenqingRoomList.get(i).getUid().equals(systemWelcome.getUid())) {
                        userShenqingRoomList.remove(i);
                    }
                }
                userShenqingRoomList.add(systemWelcome);
            }
            if (ApplyItemFragmentTwo != null){
                ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
            }
        } else if (type == 3) {//上麦

            // Same replace-then-append rule as the application list, keyed by uid.
            if(userManagerRoomList.size() == 0){
                userManagerRoomList.add(systemWelcome);
            }else{
                for (int i = 0; i < userManagerRoomList.size(); i++) {
                    if (userManagerRoomList.get(i).getUid().equals(systemWelcome.getUid())) {
                        userManagerRoomList.remove(i);
                    }
                }
                userManagerRoomList.add(systemWelcome);
            }


            if (ApplyItemFragmentThree != null){
                ApplyItemFragmentThree.userJoinRoom(userManagerRoomList);
            }

            // Once on the mic, the user leaves the application list, and the audience row is
            // marked 2 (on mic).
            for (int i = 0; i < userShenqingRoomList.size(); i++) {
                if (userShenqingRoomList.get(i).getUid().equals(systemWelcome.getUid())) {
                    userShenqingRoomList.remove(i);
                }
            }
            if (ApplyItemFragmentTwo != null){
                ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
            }

            for (int i = 0; i < userJoinRoomList.size(); i++) {
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())) {
                    userJoinRoomList.get(i).setAsk_status(2);
                }
            }
            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }
        } else if (type == 4) {//下麦
            // Leaving the mic resets the audience row to 0 and drops the user from the queue; the
            // application list is untouched.
            for (int i = 0; i < userJoinRoomList.size(); i++) {
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())) {
                    userJoinRoomList.get(i).setAsk_status(0);
                }
            }
            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }

            for (int i = 0; i < userManagerRoomList.size(); i++) {
                if (userManagerRoomList.get(i).getUid().equals(systemWelcome.getUid())) {
                    userManagerRoomList.remove(i);
                }
            }
            if (ApplyItemFragmentThree != null){
                ApplyItemFragmentThree.userJoinRoom(userManagerRoomList);
            }

        } else if (type == 5) {//重置观众的邀请状态
            for (int i = 0; i < userJoinRoomList.size(); i++) {
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())) {
                    userJoinRoomList.get(i).setAsk_status(0);
                }
            }
            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }
        }
    }

    /**
     * A refused invitation only returns the audience row to status 0; no entry is removed from any
     * list.
     */
    public void askRefuse(SystemWelcome systemWelcome){
        for (int i = 0; i < userJoinRoomList.size(); i++) {
            if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())) {
                userJoinRoomList.get(i).setAsk_status(0);
            }
        }
        if (ApplyItemFragmentOne != null){
            ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
        }
    }

    /**
     * Like askRefuse, but also withdraws the user's pending application and refreshes that page.
     */
    public void askDown(SystemWelcome systemWelcome){
        for (int i = 0; i < userJoinRoomList.size(); i++) {
            if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())) {
                userJoinRoomList.get(i).setAsk_status(0);
            }
        }
        if (ApplyItemFragmentOne != null){
            ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
        }

        for (int i = 0; i < userShenqingRoomList.size(); i++) {
            if (userShenqingRoomList.get(i).getUid().equals(systemWelcome.getUid())) {
                userShenqingRoomList.remove(i);
            }
        }
        if (ApplyItemFragmentTwo != null){
            ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
        }
    }

    /**
     * Count of pending applications. It is read from the application page's list once that page
     * exists, and from this adapter's list before that.
     */
    public int getMixUserNum(){
        if(ApplyItemFragmentTwo != null){
            return ApplyItemFragmentTwo.getMixUserNum();
        }
        return userShenqingRoomList.size();
    }


    /**
     * 替换getItem中的Fragment
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the ViewPager
        // drop and re-attach all pages instead of keeping the current ones.
        return POSITION_NONE;
    }

}
