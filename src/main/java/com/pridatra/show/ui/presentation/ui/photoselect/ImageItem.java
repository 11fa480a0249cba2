package com.pridatra.show.ui.presentation.ui.photoselect;

/**
 * One photo offered by the photo picker (IPhotoSelect).
 */
public class ImageItem {
}
