/*
 * Declares the view contract for a photo picker screen: it receives the full image list and
 * reports a chosen image back.
 */
package com.pridatra.show.ui.presentation.ui.photoselect;

import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

interface IPhotoSelect extends BaseUiInterface{
	/**
	 * 显示所有图片
	 * @param list
	 */
	void showPhotos(List<ImageItem> list);

	/**
	 * 图片被选中，返回图片
	 * @param item
	 */
	void onSelected(ImageItem item);
}
