/*
 * Declares the adapter and selection contract for a gallery-style ViewGroup and holds one click
 * listener and one selection listener. Subclasses call performItemClick and fireSelected, which
 * look up the item id through getAdapter, so an adapter must be set before either is called while
 * a listener is present.
 */
package com.pridatra.show.ui.util.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A ViewGroup whose children come from an Adapter, with one selected position, and click and
 * selection listeners (the base of EcoGallery).
 */
public abstract class EcoGalleryAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(EcoGalleryAdapterView<?> parent);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;

    public EcoGalleryAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract void setSelection(int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Does nothing when no click listener is set; the id passed on is the adapter's getItemId for
     * position.
     */
    protected void performItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position, getAdapter().getItemId(position));
        }
    }

    protected void fireSelected(View view, int position) {
        if (onItemSelectedListener == null) {
            return;
        }
        // A negative position reports onNothingSelected; EcoGallery passes only clamped positions
        // of 0 or more, so it never sends this.
        if (position < 0) {
            onItemSelectedListener.onNothingSelected(this);
        } else {
            onItemSelectedListener.onItemSelected(this, view, position, getAdapter().getItemId(position));
        }
    }
}
