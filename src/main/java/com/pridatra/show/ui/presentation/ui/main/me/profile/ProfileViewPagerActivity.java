/*
 * Pages through a list of picture URLs full screen, with a position label such as "2/5".
 * createCircleIntent stores the URLs as an ArrayList extra together with a start index. init
 * builds a PagerAdapter that creates one SimpleDraweeView per page when the pager asks for it and
 * removes it when the page is dropped. Tapping any picture finishes the activity.
 */
package com.pridatra.show.ui.presentation.ui.main.me.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pictures shown full screen, one page each, opened at the tapped one; a tap closes them.
 */
public class ProfileViewPagerActivity extends BaseActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    private ViewPager mPager;
    private TextView mIndex;

    public static Intent createCircleIntent(Context context, List<String> urls, int position) {
        // Copied into a new ArrayList because putStringArrayListExtra accepts only ArrayList,
        // while callers may pass any List.
        return new Intent(context, ProfileViewPagerActivity.class)
                .putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls))
                .putExtra(EXTRA_POSITION, position);
    }

    /** One picture, e.g. a comment's image. */
    public static Intent createCircleIntent(Context context, String url, int position) {
        // Wraps the URL in a one-element list, so position 0 is the only page, labelled 1/1.
        return createCircleIntent(context, Collections.singletonList(url), position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_view_pager;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mPager = $(R.id.profile_view_pager);
        mIndex = $(R.id.profile_view_pager_index);
    }

    @Override
    protected void init() {
        final List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the view itself, which is why instantiateItem returns the
                // view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                // Each URL is passed through SourceFactory.wrapPathToUri before loading, as the
                // profile screen does for the avatar.
                image.setImageURI(SourceFactory.wrapPathToUri(urls.get(position)));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view here means the container holds only the pages the pager still
                // keeps.
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is 1-based: position 0 of 3 reads 1/3.
                mIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Set by hand because setCurrentItem does not report a page change when the page is
        // already current, which is the case for position 0 on a freshly set adapter.
        mIndex.setText((position + 1) + "/" + urls.size());
        mPager.setCurrentItem(position);
    }
}
