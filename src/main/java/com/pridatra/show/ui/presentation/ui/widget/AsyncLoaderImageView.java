/*
 * Loads a URI as a bitmap through Glide and reports progress to a Rong image loader listener,
 * passing the URI's string form as the address. The view keeps one Glide target, so each new
 * request first clears the previous one.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.rong.imageloader.core.listener.ImageLoadingListener;

/**
 * An ImageView that loads its picture from an address in the background and tells the listener
 * when loading starts, fails or completes (with the bitmap, before it is shown).
 */
public class AsyncLoaderImageView extends ImageView {

    private SimpleTarget<Bitmap> mTarget;

    public AsyncLoaderImageView(Context context) {
        super(context);
    }

    public AsyncLoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(final Uri uri, final ImageLoadingListener listener) {
        // A null uri gives a null address, which every listener callback then receives.
        final String address = uri == null ? null : uri.toString();
        if (listener != null) {
            listener.onLoadingStarted(address, this);
        }
        // Clearing the old target stops an earlier, slower load from arriving after this one and
        // replacing its picture.
        if (mTarget != null) {
            Glide.clear(mTarget);
        }
        mTarget = Glide.with(getContext()).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onLoadingComplete(address, AsyncLoaderImageView.this, resource);
                }
                setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                if (listener != null) {
                    // The failure reason passed on is always null, and the exception from Glide is
                    // not forwarded.
                    listener.onLoadingFailed(address, AsyncLoaderImageView.this, null);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // A cleared load's bitmap goes back to Glide, so it is no longer shown.
                setImageDrawable(null);
            }
        });
    }
}
