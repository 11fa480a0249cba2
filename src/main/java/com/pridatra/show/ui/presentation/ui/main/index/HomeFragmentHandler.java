/*
 * A main-thread Handler that turns the banner pagers of several screens. Each screen registers
 * itself through a setter and then sends its own message code. handleMessage calls that screen's
 * onPagerChange and posts the same code again after a delay, which makes a loop. The loop ends
 * only when the sender removes that message code. If a screen is not registered, it is skipped,
 * but the loop keeps running.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.os.Handler;
import android.os.Message;

import com.pridatra.show.ui.presentation.ui.main.bigman.index.BigManFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleLiveFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.GuildFragment;
import com.pridatra.show.ui.presentation.ui.room.RoomFragment;
import com.pridatra.show.ui.presentation.ui.room.mixroom.MixRoomFragment;

public class HomeFragmentHandler extends Handler {

    /**
     * The registered screens are held as plain references until a setter replaces them.
     */
    public HomeFragment mHomeFragment;
    public MovieFragment mMovieFragment;
    public HomeOtherFragment mHomeOtherFragment;
    public CircleLiveFragment mCircleFragment;
    public BigManFragment mBigManFragment;
    private GuildFragment guildFragment;
    private RoomFragment roomFragment;
    private MixRoomFragment mixRoomFragment;
    public void setHomeContext(HomeFragment fragment) {
        mHomeFragment = fragment;
    }

    public void setMovieContext(MovieFragment fragment) {
        mMovieFragment = fragment;
    }
    public void setOtherMovieContext(HomeOtherFragment fragment) {
        mHomeOtherFragment = fragment;
    }

    public void setCircleContext(CircleLiveFragment fragment) {
        mCircleFragment = fragment;
    }
    /**
     * This overload takes a BigManFragment and fills the field that the SCROLL_VIEWPAGER_BIGMAN
     * case uses, not the circle field.
     */
    public void setCircleContext(BigManFragment fragment) {
        mBigManFragment = fragment;
    }

    public void setGuildContext(GuildFragment fragment) {
        guildFragment = fragment;
    }
    public void setRoomContext(RoomFragment fragment) {
        roomFragment = fragment;
    }
    public void setMixRoomContext(MixRoomFragment fragment) {
        mixRoomFragment = fragment;
    }
    /**
     * These message codes choose which screen's pager turns; code 0 is the same value that
     * HomeFragment sends.
     */
    public static final int SCROLL_VIEWPAGER_HOME = 0;
    public static final int SCROLL_VIEWPAGER_MOVIE = 1;
    public static final int SCROLL_VIEWPAGER_OTHER = 2;

    public static final int SCROLL_VIEWPAGER_CIRCLE = 3;
    public static final int SCROLL_VIEWPAGER_GUILD = 4;
    public static final int SCROLL_VIEWPAGER_ROOM = 5;
    public static final int SCROLL_VIEWPAGER_BIGMAN = 6;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case SCROLL_VIEWPAGER_HOME:
                if (mHomeFragment != null) {
                    mHomeFragment.onPagerChange();
                }
                // Reposting happens even when no screen is registered, so each tick schedules the
                // next one 3000 ms later until removeMessages(0) is called.
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_HOME, 3000);
                break;
            case SCROLL_VIEWPAGER_MOVIE:
                if (mMovieFragment != null) {
                    mMovieFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_MOVIE, 3000);
                break;
            case SCROLL_VIEWPAGER_OTHER:
                if (mHomeOtherFragment != null) {
                    mHomeOtherFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_OTHER, 3000);
                break;
            case SCROLL_VIEWPAGER_CIRCLE:
                if (mCircleFragment != null) {
                    mCircleFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_CIRCLE, 3000);
                break;
            case SCROLL_VIEWPAGER_GUILD:
                if (guildFragment != null) {
                    guildFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_GUILD, 3000);
                break;
            case SCROLL_VIEWPAGER_ROOM:
                // One room code advances both the room and the mixed-room pagers, whichever of
                // them are registered.
                if (roomFragment != null) {
                    roomFragment.onPagerChange();
                }
                if (mixRoomFragment != null) {
                    mixRoomFragment.onPagerChange();
                }
                // The room loop runs every 4000 ms, while every other code uses 3000 ms.
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_ROOM, 4000);
                break;
            case SCROLL_VIEWPAGER_BIGMAN:
                if (mBigManFragment != null) {
                    mBigManFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_BIGMAN, 3000);
                break;
        }
    }

}
