/*
 * Collects a Guide's settings through chained setters into package-private fields that Guide reads
 * directly. createGuide hands over the builder itself, not a copy. A later setter therefore still
 * changes the guide's drawing and touch handling, and also the hole and components at its next
 * show.
 */
package com.pridatra.show.ui.presentation.ui.widget.guide;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a Guide: the view to highlight, how the mask looks and behaves, and the components
 * (explanations) shown beside the highlight.
 */
public class GuideBuilder {

    /** An explanation shown next to the highlighted view. */
    public interface Component {
        int ANCHOR_TOP = 0;
        int ANCHOR_BOTTOM = 1;

        View getView(Context context);

        /** ANCHOR_TOP: above the highlight; ANCHOR_BOTTOM: below it. */
        int getAnchor();

        /** Extra gap from the highlight, in dp. */
        int getYOffset();
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    /**
     * 150 out of 255 unless setAlpha changes it.
     */
    int alpha = 150;
    /**
     * corner and padding are in dp; Guide multiplies them by the display density.
     */
    int corner;
    int padding;
    boolean overlayTarget;
    boolean outsideTouchable;
    OnVisibilityChangedListener listener;
    /**
     * Kept in the order added, which is also the order in which Guide adds their views to the
     * mask.
     */
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Mask opacity, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the highlight, in dp. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** Room around the target inside the highlight, in dp. */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /** True: the mask covers the target too, with no highlight. */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    /** True: a tap on the mask also reaches the views under it. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
