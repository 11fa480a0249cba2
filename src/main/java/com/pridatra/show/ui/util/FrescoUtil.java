package com.pridatra.show.ui.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads an image into a SimpleDraweeView, decoded at the given size.
 */
public class FrescoUtil {

    /** url: a full address. */
    public static void frescoResize(String url, int width, int height, SimpleDraweeView view) {
        frescoResize(Uri.parse(url == null ? "" : url), width, height, view);
    }

    public static void frescoResize(Uri uri, int width, int height, SimpleDraweeView view) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
