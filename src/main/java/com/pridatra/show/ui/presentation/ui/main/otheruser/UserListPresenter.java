/*
 * Loads a user's follow list page by page for the IUserList screen, and follows or unfollows
 * users. key chooses the request: KEY_FANS calls getAnchorFollowees, and any other key calls
 * getAnchorFollowings. The page field records the last page that arrived with rows, so
 * queryNextPage always asks for the page after it.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.PageBean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.presentation.ui.main.me.IUserList;

import java.util.List;

import rx.Observable;

/**
 * A user's followings (UserFocusFragment.KEY_STAR) or fans (KEY_FANS), page by page, and following
 * or unfollowing one of them.
 */
public class UserListPresenter extends BasePresenter<IUserList> {
    private final AnchorManager anchorManager = new AnchorManager();
    private final MeFragmentManager meManager = new MeFragmentManager();
    /** The last page shown. */
    private int page;

    public UserListPresenter(IUserList uiInterface) {
        super(uiInterface);
    }

    public void queryFirstPage(String uid, int key) {
        query(uid, key, 1);
    }

    public void queryNextPage(String uid, int key) {
        query(uid, key, page + 1);
    }

    private void query(String uid, int key, final int wanted) {
        Observable<BaseResponse<PageBean<AnchorSummary>>> request = key == UserFocusFragment.KEY_FANS
                ? anchorManager.getAnchorFollowees(uid, wanted) : anchorManager.getAnchorFollowings(uid, wanted);
        addSubscription(request.compose(BasePresenter.<BaseResponse<PageBean<AnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PageBean<AnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<AnchorSummary>> response) {
                        List<AnchorSummary> list = response.getData() == null ? null : response.getData().getList();
                        // A first-page answer always resets page to 1, then shows either the rows
                        // or the empty state.
                        if (wanted == 1) {
                            page = 1;
                            if (list == null || list.isEmpty()) {
                                getUiInterface().showEmptyResult();
                            } else {
                                getUiInterface().showData(list);
                            }
                        } else if (list != null && !list.isEmpty()) {
                            page = wanted;
                            getUiInterface().appendData(list);
                        }
                    }
                }));
    }

    public void starUser(String id) {
        // id must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException before any request is made.
        send(meManager.starUsr(Integer.parseInt(id)));
    }

    public void unStarUser(String id) {
        send(meManager.unStarUsr(Integer.parseInt(id)));
    }
}
