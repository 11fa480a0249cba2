/*
 * Gesture events for a zoomable photo: scale with a focus point, end of scaling, drag offsets and
 * fling velocities.
 */
package com.pridatra.show.ui.util.photodraweeview;

public interface OnScaleDragGestureListener {


    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
