/*
 * Holds the picture picker's settings as final fields that a Builder fills once. The Builder
 * starts from defaults: multi-select on, previous picks remembered, up to 9 pictures and a black
 * status bar. Each chained setter changes one value and returns the same Builder. build() then
 * copies all five values into a new config.
 */
package com.pridatra.show.ui.util.PhotoUtils;

import android.content.Context;
import android.graphics.Color;

import java.io.Serializable;

/**
 * Settings of the picture picker, made with its Builder.
 */
public class ImgSelConfig implements Serializable {

    public final ImageLoader loader;
    public final boolean multiSelect;
    public final boolean rememberSelected;
    public final int maxNum;
    public final int statusBarColor;

    /**
     * Each value is copied out of the Builder here, so changing that Builder afterwards does not
     * alter a config already built.
     */
    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        maxNum = builder.maxNum;
        statusBarColor = builder.statusBarColor;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true;
        private boolean rememberSelected = true;
        private int maxNum = 9;
        private int statusBarColor = Color.BLACK;

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        /**
         * Setters return this so calls chain, for example new Builder(context,
         * loader).maxNum(3).multiSelect(true).build().
         */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** Whether the pictures picked last time come back selected. */
        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /**
         * The colour is a packed ARGB int, the same form as the Color.BLACK default.
         */
        public Builder statusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
