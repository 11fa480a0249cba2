/*
 * Listener for an image picker: a single pick, adding or removing a path from a multi-selection, a
 * finished camera shot, and deletions made while previewing.
 */
package com.pridatra.show.ui.util.PhotoUtils.common;

import java.io.File;
import java.io.Serializable;

public interface Callback extends Serializable {

    /**
     * 图片选择监听
     */
    void onSingleImageSelected(String path);

    /**
     * 图片选择监听
     */
    void onImageSelected(String path);

    /**
     * 图片取消选择监听
     */
    void onImageUnselected(String path);

    /**
     * 相机拍照完成监听
     */
    void onCameraShot(File imageFile);

    /**
     * 预览图片时监听，在预览时删除图片后实时通知列表更新选中状态
     */
    void onPreviewChanged(int position, int total, boolean isDeleted);

}
