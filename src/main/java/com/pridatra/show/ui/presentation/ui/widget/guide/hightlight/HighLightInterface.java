/*
 * Declares the contract for a highlight overlay: access to the marked anchor view and the overlay
 * view, and show, remove and next steps that each return a HighLight. Nested single-method
 * callbacks report click, layout, next, show and remove events.
 */
package com.pridatra.show.ui.presentation.ui.widget.guide.hightlight;

import android.view.View;

/**
 * 高亮区域所有接口定义
 */
public interface HighLightInterface {

    //获取被标记的View
    View getAnchor();

    //获取蒙层高亮区域View
    HightLightView getHightLightView();

    //显示高亮区域
    HighLight show();

    //隐藏高亮区域
    HighLight remove();

    //下一步
    HighLight next();

    interface OnClickCallback {
        void onClick();
    }

    interface OnLayoutCallback {
        void onLayouted();
    }


    interface OnNextCallback{
        void onNext(HightLightView hightLightView, View clickView, View highlightView);
    }

    interface OnShowCallback{
        void onShow(HightLightView hightLightView);
    }

    interface OnRemoveCallback{
        void onRemove();
    }


}
