/*
 * Callbacks the presenter uses to hand results to the circle screen: recommended anchors, circle
 * lists, banner, user and authentication state, stream data, comment anonymity and comment
 * results. The int passed to publishComment picks the kind of result.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface CircleFragmentInterface extends BaseUiInterface {

    //设置主播推荐列表
    void showRecommendUser(List<AnchorSummary> userList);

    void showData(List<PullAllCircleListBean> beanList);

    /**
     * Receives the result of the stream request; the circle fragment opens the live room when it
     * is non-empty.
     */
    void showDianzan(String s);

    void getUserInfo(UserInfo userInfo);

    void getstate(Authenticationlnfo authenticationlnfo);

    void showAttentionAnchorList(List<HotAnchorSummary> hotAnchorSummaryList);

    void showMore(List<PullAllCircleListBean> data);

    //设置轮播图
    void showBanner(CircleBannerBean bean);

    //是否匿名评论
    void commentIsAnonymous(String paramType);

    //发布评论
    void publishComment(int type, Anonymous comment);
}
