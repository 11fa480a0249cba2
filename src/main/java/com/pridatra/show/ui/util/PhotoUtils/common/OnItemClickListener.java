package com.pridatra.show.ui.util.PhotoUtils.common;

import com.pridatra.show.ui.util.PhotoUtils.bean.Image;

/**
 * onCheckedClick returns an int result, while onImageClick returns nothing.
 */
public interface OnItemClickListener {

    /**
     * 多图选择模式下选择按钮点击回调，单图选择模式下回调但不做任何处理
     *
     * @param position 点击图片的位置索引
     * @param image    点击的图片
     */
    int onCheckedClick(int position, Image image);

    /**
     * 点击已拍照图片、未拍照显示照相机按钮点击回调
     *
     * @param position 点击图片的位置索引
     * @param image    点击的图片
     */
    void onImageClick(int position, Image image);

}
