/*
 * Callback fired when the user switches image folders, with the folder and its position.
 */
package com.pridatra.show.ui.util.PhotoUtils.common;

import com.pridatra.show.ui.util.PhotoUtils.bean.Folder;

/**
 * 文件夹选择监听
 */
public interface OnFolderChangeListener {

    void onChange(int position, Folder folder);

}
