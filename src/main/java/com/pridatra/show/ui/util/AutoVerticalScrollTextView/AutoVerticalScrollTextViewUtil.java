package com.pridatra.show.ui.util.AutoVerticalScrollTextView;

/**
 * Placeholder type of the Me page's unused vertical text scroller field; the page rotates its VIP
 * lines with AutoVerticalView instead.
 */
public class AutoVerticalScrollTextViewUtil {
}
