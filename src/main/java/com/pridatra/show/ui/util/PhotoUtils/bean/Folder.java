/*
 * Holds one picture folder's name, path and Image list; getCover returns the list's first entry,
 * so the cover follows whatever order the list was filled in.
 */
package com.pridatra.show.ui.util.PhotoUtils.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures (or "all pictures"), newest first.
 */
public class Folder {
    public String name;
    public String path;
    /**
     * Starts empty, so getCover returns null until an Image is added.
     */
    public List<Image> images = new ArrayList<>();

    public Folder(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /** The folder's first picture, or null. */
    public Image getCover() {
        return images.isEmpty() ? null : images.get(0);
    }
}
