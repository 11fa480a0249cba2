/*
 * Subclasses supply the top of the range, read the current level and write a new one for
 * UVerticalProgressView.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.ucloudbase;

/**
 * A level that a UVerticalProgressView shows and changes (volume, brightness), from 0 to getMax().
 */
public abstract class UBaseHelper {

    public abstract int getMax();

    public abstract int getLevel();

    public abstract void setLevel(int level);
}
