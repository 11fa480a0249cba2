/*
 * Runs search requests through AnchorManager. Each is an Rx stream composed with
 * applyAsySchedulers, registered with addSubscription and delivered to the UI interface from a
 * BaseObserver's onSuccess. Anchors, movie results and circle posts each have a first-page query,
 * a next-page query and their own page counter. A first-page success resets its counter to 1 and
 * shows the list; a next-page success increments it and appends.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.PageBean;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.bean.SearchCircleBean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * Searches users, movies and circle posts. A first-page query answers with the condition it ran,
 * the next-page queries ask for the page after the last one loaded for that kind.
 */
public class SearchPresenter extends BasePresenter<SearchUiInterface> {
    private AnchorManager anchorManager;
    /**
     * The last page loaded for each kind. Counters change only on success, so a failed next page
     * asks for the same page again on the next call.
     */
    private int anchorPage = 1;
    private int resultPage = 1;
    private int circlePage = 1;

    public SearchPresenter(SearchUiInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    /** The list shown before any movie search. */
    public void queryInintal() {
        // Not paged: no counter is read or changed.
        addSubscription(anchorManager.queryInintal()
                .compose(BasePresenter.<BaseResponse<List<Search>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<Search>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Search>> response) {
                        getUiInterface().showInital(response.getData());
                    }
                }));
    }

    public void queryAnchors(final String content) {
        // Always asks for page 1; the counter is reset only when the answer arrives, so a
        // next-page call made before then still counts from the old page.
        addSubscription(anchorManager.queryAnchors(content, 1)
                .compose(BasePresenter.<BaseResponse<PageBean<AnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PageBean<AnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<AnchorSummary>> response) {
                        anchorPage = 1;
                        // Unlike the movie and post queries, the query text isn't passed back;
                        // SearchActivity pairs the list with its own last condition.
                        getUiInterface().showData(response.getData().getList());
                    }
                }));
    }

    public void queryNextPage(String content) {
        // Asks for the page after the last one loaded: after page 1 it requests 1 + 1 = 2, and
        // success moves anchorPage to 2.
        addSubscription(anchorManager.queryAnchors(content, anchorPage + 1)
                .compose(BasePresenter.<BaseResponse<PageBean<AnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PageBean<AnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<AnchorSummary>> response) {
                        anchorPage++;
                        getUiInterface().appendData(response.getData().getList());
                    }
                }));
    }

    public void queryResults(final String content) {
        addSubscription(anchorManager.queryResults(content, 1)
                .compose(BasePresenter.<BaseResponse<SearchBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<SearchBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<SearchBean> response) {
                        resultPage = 1;
                        // Passes back the text this request ran with, captured as final, which can
                        // differ from the screen's current text if a newer search has started.
                        getUiInterface().showResults(response.getData(), content);
                    }
                }));
    }

    public void queryNextResults(String content) {
        // Same paging as queryNextPage, on resultPage.
        addSubscription(anchorManager.queryResults(content, resultPage + 1)
                .compose(BasePresenter.<BaseResponse<SearchBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<SearchBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<SearchBean> response) {
                        resultPage++;
                        getUiInterface().appendResults(response.getData());
                    }
                }));
    }

    public void queryCircleResults(final String content) {
        addSubscription(anchorManager.queryCircleResults(content, 1)
                .compose(BasePresenter.<BaseResponse<SearchCircleBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<SearchCircleBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<SearchCircleBean> response) {
                        circlePage = 1;
                        getUiInterface().showCircleResults(response.getData(), content);
                    }
                }));
    }

    public void queryNextCircleResults(String content) {
        // Same paging as queryNextPage, on circlePage.
        addSubscription(anchorManager.queryCircleResults(content, circlePage + 1)
                .compose(BasePresenter.<BaseResponse<SearchCircleBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<SearchCircleBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<SearchCircleBean> response) {
                        circlePage++;
                        getUiInterface().appendCircleResults(response.getData());
                    }
                }));
    }

    /**
     * No result handler is given here; what happens with the answer is left to the base class's
     * send.
     */
    public void followAnchor(String anchorId) {
        send(anchorManager.followAnchor(anchorId));
    }

    public void unfollowAnchor(String anchorId) {
        send(anchorManager.unfollowAnchor(anchorId));
    }

    public void del_post(String postId) {
        send(anchorManager.del_post(postId));
    }

    /** Likes or unlikes a post; the new like count goes to showDianzan. */
    public void onlikeButton(String postId, String pic) {
        // Not paged and not tied to any search text; the answer goes straight to the UI interface.
        addSubscription(anchorManager.onlikeButton(postId, pic)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().showDianzan(response.getData());
                    }
                }));
    }
}
