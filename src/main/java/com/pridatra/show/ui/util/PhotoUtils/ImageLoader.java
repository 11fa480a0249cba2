package com.pridatra.show.ui.util.PhotoUtils;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载接口
 */
public interface ImageLoader extends  Serializable {
    /**
     * 在任意ImageView控件上显示图片（加载本地图片和网络图片都会调用此方法，请自行实现）
     *
     * @param context   Activity or Fragment Context
     * @param path      加载路径
     * @param imageView 用于显示图片的控件
     */
    void displayImage(Context context, String path, ImageView imageView);

}
