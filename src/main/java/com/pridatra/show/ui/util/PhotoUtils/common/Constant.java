/*
 * Static state shared across the picker: the active configuration and the list of paths passed
 * between screens when a preview deletes images.
 */
package com.pridatra.show.ui.util.PhotoUtils.common;

import com.pridatra.show.ui.util.PhotoUtils.ImgSelConfig;

import java.util.ArrayList;

/**
 * 常量类
 */
public class Constant {

    public static ImgSelConfig config;

    /**
     * 预览删除图片时传递数据使用
     */
    public static ArrayList<String> imageList = new ArrayList<>();

}
