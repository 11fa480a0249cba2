/*
 * A DanmakuView kept under its own name; both constructors only pass their arguments through, so
 * all drawing and timing come from DanmakuView.
 */
package com.pridatra.show.ui.presentation.ui.widget.danmu;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.ui.widget.DanmakuView;

/** 弹幕控件: the video player's bullet comment view. */
public class MyDanmuView extends DanmakuView {

    public MyDanmuView(Context context) {
        super(context);
    }

    public MyDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
