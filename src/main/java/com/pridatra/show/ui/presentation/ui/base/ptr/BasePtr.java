/*
 * Configures a PtrFrameLayout for one of three pull styles: refresh only, load-more only, or both.
 * Each public setter picks the header and footer views it needs, then applies the same minimum
 * loading time, close durations and mode. The private helpers build each view from the layout's
 * own Context and register it both as the displayed view and as a UI handler. Only the header
 * helpers set resistance and the refresh-trigger ratio, so the load-more-only style leaves those
 * values as the layout already had them.
 */
package com.pridatra.show.ui.presentation.ui.base.ptr;

import com.pridatra.show.ui.presentation.ui.widget.heardAnim.MyCustomPtrUIFooter;
import com.pridatra.show.ui.presentation.ui.widget.heardAnim.MyCustomPtrUIHeader;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to fresh 的样式
 */
public class BasePtr {




    /**
     * 只有下拉刷新的ptr
     *
     * @param ptrFrameLayout
     */
    public static void setRefreshOnlyStyle(final PtrFrameLayout ptrFrameLayout) {
        setDefaultHeader(ptrFrameLayout);
        // The loading state lasts at least 1000 ms, even when the work finishes sooner.
        ptrFrameLayout.setLoadingMinTime(1000);
        //delay to success for 1s
        ptrFrameLayout.setDurationToClose(100);
        // The header takes 800 ms to slide back after a refresh, while the general close step uses
        // 100 ms.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    /**
     * 只有上拉加载更多的ptr
     *
     * @param ptrFrameLayout
     */
    public static void setLoadMoreOnlyStyle(final PtrFrameLayout ptrFrameLayout) {
        // No header helper is called here, so resistance and refresh ratio are not changed by this
        // style.
        setDefaultFooter(ptrFrameLayout);
        ptrFrameLayout.setLoadingMinTime(1000);
        //delay to success for 1s
        ptrFrameLayout.setDurationToClose(100);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
    }

    /**
     * 既可以下拉刷新，又可以上拉加载更多的ptr
     *
     * @param ptrFrameLayout
     */
    public static void setPagedPtrStyle(final PtrFrameLayout ptrFrameLayout) {
        setDefaultHeader(ptrFrameLayout);
        // The paged styles use the custom footer, while the load-more-only style uses the
        // library's classic footer.
        setCustomFooter(ptrFrameLayout);
        ptrFrameLayout.setLoadingMinTime(1000);
        //delay to success for 1s
        ptrFrameLayout.setDurationToClose(100);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
    }

    /**
     * 既可以下拉刷新，又可以上拉加载更多的ptr
     * @param ptrFrameLayout
     * @param bg
     */
    public static void setPagedPtrStyle(final PtrFrameLayout ptrFrameLayout,int bg) {
        // This is the same as the one-argument paged style, except that the header is given the
        // background value bg.
        setDefaultHeader(ptrFrameLayout,bg);
        setCustomFooter(ptrFrameLayout);
        ptrFrameLayout.setLoadingMinTime(1000);
        //delay to success for 1s
        ptrFrameLayout.setDurationToClose(100);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
    }

    private static void setDefaultHeader(final PtrFrameLayout ptrFrameLayout) {
        MyCustomPtrUIHeader cusHeader = new MyCustomPtrUIHeader(ptrFrameLayout.getContext());
        ptrFrameLayout.setHeaderView(cusHeader);
        // Setting the view only places it in the layout. Adding it as a UI handler is what gives
        // it the pull-state callbacks it reacts to.
        ptrFrameLayout.addPtrUIHandler(cusHeader);

        // A higher resistance makes the header move less than the finger. A ratio of 0.5 triggers
        // a refresh once the pull passes half the header height; for example, a 120 px header
        // refreshes when released past 60 px.
        ptrFrameLayout.setResistance(3.0F);
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.5F);
    }

    private static void setDefaultHeader(final PtrFrameLayout ptrFrameLayout,int bg) {
        MyCustomPtrUIHeader cusHeader = new MyCustomPtrUIHeader(ptrFrameLayout.getContext());
        // The background is applied before the header is attached to the layout.
        cusHeader.setPullBg(bg);
        ptrFrameLayout.setHeaderView(cusHeader);
        ptrFrameLayout.addPtrUIHandler(cusHeader);

        ptrFrameLayout.setResistance(3.0F);
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.5F);
    }

    private static void setDefaultFooter(final PtrFrameLayout ptrFrameLayout) {
        PtrClassicDefaultFooter ptrClassicDefaultFooter = new PtrClassicDefaultFooter(ptrFrameLayout.getContext());
        ptrFrameLayout.setFooterView(ptrClassicDefaultFooter);
        ptrFrameLayout.addPtrUIHandler(ptrClassicDefaultFooter);
    }

    private static void setCustomFooter(final PtrFrameLayout ptrFrameLayout) {
        // Despite the variable name, this is the custom footer class, not the classic one.
        MyCustomPtrUIFooter ptrClassicDefaultFooter = new MyCustomPtrUIFooter(ptrFrameLayout.getContext());
        ptrFrameLayout.setFooterView(ptrClassicDefaultFooter);
        ptrFrameLayout.addPtrUIHandler(ptrClassicDefaultFooter);
    }
}
