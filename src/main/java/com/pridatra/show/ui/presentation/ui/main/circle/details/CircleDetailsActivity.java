/*
 * Shows one topic as two swipeable pages, built from two fragments, with tabs titled 最热 and 最新.
 * The topic id comes in through the intent made by createIntent and is read in findViews. Each
 * fragment reports a comment or reply tap back to this activity, which opens the post's detail
 * screen for it.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.pridatra.show.ui.util.ActivityJumper;

/**
 * A topic's page: its posts by likes (最热) and newest first (最新). Commenting on a post opens the
 * post's detail with the comment box.
 */
public class CircleDetailsActivity extends BaseActivity {
    /**
     * The intent key shared by createIntent and findViews; both must use the same string or tid
     * reads as null.
     */
    private static final String EXTRA_TID = "tid";
    private String tid;

    /**
     * The way to open this screen for a topic; tid is stored as a string extra under EXTRA_TID.
     */
    public static Intent createIntent(Context context, String tid) {
        Intent intent = new Intent(context, CircleDetailsActivity.class);
        intent.putExtra(EXTRA_TID, tid);
        return intent;
    }

    /**
     * Returns the topic id read from the intent; it is null before findViews has run.
     */
    public String getTid() {
        return tid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // Read in findViews, so tid is set before init() builds the pages.
        tid = getIntent().getStringExtra(EXTRA_TID);
        $(R.id.iv_circle_details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        // The hot page; the news page below is wired the same way.
        final CircleDetailsNameFragment hot = CircleDetailsNameFragment.newInstance();
        hot.setOnItemClickLitener(new CircleDetailsNameFragment.OnItemClickLitener() {
            @Override
            public void onComment(String postId, String authorId) {
                // Passing true opens the detail with the comment box shown at once; authorId is
                // not used.
                ActivityJumper.jumpToCommunityDetail(CircleDetailsActivity.this, postId, true);
            }

            @Override
            public void onReply(Reply reply, String postId) {
                // Opens the detail for the post id taken from the reply itself (getP_id), not for
                // the postId argument, with the reply box for that reply.
                ActivityJumper.jumpToCommunityDetailAndReply(CircleDetailsActivity.this, reply.getP_id(), reply);
            }
        });
        final CircleDetailsNewsFragment news = CircleDetailsNewsFragment.newInstance();
        news.setOnItemClickLitener(new CircleDetailsNewsFragment.OnItemClickLitener() {
            @Override
            public void onComment(String postId, String authorId) {
                ActivityJumper.jumpToCommunityDetail(CircleDetailsActivity.this, postId, true);
            }

            @Override
            public void onReply(Reply reply, String postId) {
                ActivityJumper.jumpToCommunityDetailAndReply(CircleDetailsActivity.this, reply.getP_id(), reply);
            }
        });
        // The page order here fixes tab order: index 0 is 最热 and index 1 is 最新, matching titles.
        final Fragment[] pages = {hot, news};
        final String[] titles = {"最热", "最新"};
        ViewPager viewPager = $(R.id.other_user_viewpager);
        // Pages come from the fixed array by position, so getCount and getPageTitle must stay in
        // step with pages and titles.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        LocalSlidingTabLayout tabLayout = $(R.id.home_page_tabLayout);
        // The tab strip takes its tabs from the pager's adapter, so the adapter must be set before
        // this call.
        tabLayout.setViewPager(viewPager);
    }
}
