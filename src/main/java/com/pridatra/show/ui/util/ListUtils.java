package com.pridatra.show.ui.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List helpers for the search history.
 */
public class ListUtils {

    /**
     * The list without repeated entries, each kept at its first place: [b, a, b] gives [b, a].
     */
    public static List<String> getNewList(List<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
