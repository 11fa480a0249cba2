/*
 * Drives the search screen: the intent's mode picks either a single movie page or user and post
 * pages, shown in a ViewPager under a sliding tab strip. Searches come from the go button, the
 * keyboard's search action or taps inside a page. All of them end in search(), which saves the
 * text to preference-stored history and asks SearchPresenter for results. The presenter answers
 * through SearchUiInterface, and each callback is routed to the page fragment the mode created.
 * Whether movieFragment is null is how the rest of the class tells the two modes apart.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.bean.SearchCircleBean;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.pridatra.show.ui.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The search box over the search pages: mode "0" searches users and circle posts, mode "1" movies.
 * Each search is kept first in that page's history; an empty search goes back to the history.
 */
public class SearchActivity extends BaseActivity implements SearchUiInterface {

    private static final String EXTRA_MODE = "mode";

    private EditText edtContent;
    private LocalSlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private SearchPresenter presenter;
    /**
     * Only the pages of the current mode are set; the others stay null, and search and the result
     * callbacks branch on that.
     */
    private SearchFragment userFragment;
    private SearchBlogFragment blogFragment;
    private SearchMovieFragment movieFragment;
    /**
     * The trimmed text of the last search, handed to the user page along with each anchor result
     * list.
     */
    private String condition;

    public static Intent createIntent(Context context, String mode) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        edtContent = $(R.id.search_edit);
        tabLayout = $(R.id.home_page_tabLayout);
        viewPager = $(R.id.home_pager);
        $(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        $(R.id.search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(edtContent.getText().toString());
            }
        });
        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void init() {
        presenter = new SearchPresenter(this);
        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        // Any mode other than "1", including a missing extra, gets the user and post pages.
        if ("1".equals(getIntent().getStringExtra(EXTRA_MODE))) {
            movieFragment = SearchMovieFragment.createIntent();
            movieFragment.setOnItemClickLitener(new SearchMovieFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(String keyword) {
                    searchFor(keyword);
                }
            });
            pages.add(movieFragment);
            titles.add("影视");
            // A single page needs no tab strip, so it is hidden.
            tabLayout.setVisibility(View.GONE);
        } else {
            userFragment = SearchFragment.createIntent();
            userFragment.setOnItemClickLitener(new SearchFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(String s) {
                    searchFor(s);
                }
            });
            blogFragment = SearchBlogFragment.createIntent();
            blogFragment.setOnItemClickLitener(new SearchBlogFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(String s) {
                    searchFor(s);
                }
            });
            pages.add(userFragment);
            pages.add(blogFragment);
            titles.add("用户");
            titles.add("动态");
        }
        // A limit equal to the page count keeps both pages created, so results can be delivered to
        // the page not on screen.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            // After recreation, the fragment manager can return a restored fragment instead of the
            // one built in init. It then replaces the list entry and is rewired by attachPage, so
            // result callbacks and item clicks reach the fragment actually shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragment != pages.get(position)) {
                    pages.set(position, fragment);
                    attachPage(fragment);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setViewPager(viewPager);
    }

    /** A page restored by the fragment manager takes the place of the one created in init. */
    private void attachPage(Fragment fragment) {
        // Listeners set on the fragment created in init don't carry over to a restored one, so
        // each restored page gets the same searchFor listener again and its field is repointed.
        if (fragment instanceof SearchMovieFragment) {
            movieFragment = (SearchMovieFragment) fragment;
            movieFragment.setOnItemClickLitener(new SearchMovieFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(String keyword) {
                    searchFor(keyword);
                }
            });
        } else if (fragment instanceof SearchBlogFragment) {
            blogFragment = (SearchBlogFragment) fragment;
            blogFragment.setOnItemClickLitener(new SearchBlogFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(String s) {
                    searchFor(s);
                }
            });
        } else if (fragment instanceof SearchFragment) {
            userFragment = (SearchFragment) fragment;
            userFragment.setOnItemClickLitener(new SearchFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(String s) {
                    searchFor(s);
                }
            });
        }
    }

    /** A history or list entry was tapped: it becomes the search text. */
    private void searchFor(String keyword) {
        // The box is updated so it shows what was searched; search takes the keyword directly
        // rather than rereading the box.
        edtContent.setText(keyword);
        search(keyword);
    }

    private void search(String text) {
        // Trimming makes blank and empty input the same empty search.
        condition = text.trim();
        if (condition.isEmpty()) {
            // In movie mode an empty search reloads the initial list from the server; otherwise
            // both pages get null results with the flag true, and no history is written.
            if (movieFragment != null) {
                presenter.queryInintal();
            } else {
                userFragment.showData(null, true);
                blogFragment.showCircleResults(null, true);
            }
            return;
        }
        if (movieFragment != null) {
            // Missing stored history starts from a new SearchBean; the text is saved at the front
            // before the query starts.
            SearchBean bean = PrefsHelper.getHistory() == null ? new SearchBean() : PrefsHelper.getHistory();
            bean.setHistory(withFirst(condition, bean.getHistory()));
            PrefsHelper.setHistory(bean);
            presenter.queryResults(condition);
        } else {
            // User and post histories are stored separately, each updated the same way; both
            // queries then start together, and their answers arrive separately through showData
            // and showCircleResults.
            SearchBean users = PrefsHelper.getOhterHistory() == null ? new SearchBean() : PrefsHelper.getOhterHistory();
            users.setOtheruser(withFirst(condition, users.getOtheruser()));
            PrefsHelper.setOhterHistory(users);
            SearchBean posts = PrefsHelper.getCircleinfo() == null ? new SearchBean() : PrefsHelper.getCircleinfo();
            posts.setCircleinfo(withFirst(condition, posts.getCircleinfo()));
            PrefsHelper.setCircleinfo(posts);
            presenter.queryAnchors(condition);
            presenter.queryCircleResults(condition);
        }
    }

    /**
     * Builds a new list with the keyword at index 0 followed by the old history, then passes it
     * through ListUtils.getNewList; for "cat" and [dog, cat], the list handed over is [cat, dog,
     * cat]. A null history gives just [cat].
     */
    private static List<String> withFirst(String keyword, List<String> history) {
        List<String> list = new ArrayList<>();
        list.add(keyword);
        if (history != null) {
            list.addAll(history);
        }
        return ListUtils.getNewList(list);
    }

    @Override
    public void showData(List<AnchorSummary> data) {
        // Only the user-mode branch of search starts queryAnchors, so userFragment is set whenever
        // this runs.
        userFragment.showData(data, condition);
    }

    /**
     * The presenter's next-page queries and onlikeButton are never called from this class, so the
     * append callbacks and showDianzan have no work here.
     */
    @Override
    public void appendData(List<AnchorSummary> data) {
    }

    @Override
    public void showDianzan(String filmsDianZan) {
    }

    @Override
    public void showInital(List<Search> history) {
        // Reached only through queryInintal, which search calls in movie mode alone, so
        // movieFragment is set.
        movieFragment.showInital(history);
    }

    @Override
    public void showResults(SearchBean searchBean, String driver) {
        // queryResults is started only in movie mode, so movieFragment is set here too.
        movieFragment.showResults(searchBean, driver);
    }

    @Override
    public void showCircleResults(SearchCircleBean searchBean, String driver) {
        // queryCircleResults is started only in user mode, where blogFragment is set.
        blogFragment.showCircleResults(searchBean, driver);
    }

    @Override
    public void appendCircleResults(SearchCircleBean searchBean) {
    }

    @Override
    public void appendResults(SearchBean searchBean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
    }
}
