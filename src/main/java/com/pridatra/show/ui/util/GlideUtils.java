package com.pridatra.show.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.data.repository.SourceFactory;

/**
 * Glide loading shortcuts.
 */
public class GlideUtils {

    /** Loads path (an address or a path on the media host) into imageView. */
    public static void loadImageView(Context context, String path, ImageView imageView) {
        Glide.with(context).load(SourceFactory.wrapUcloudPath(path)).into(imageView);
    }
}
