// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit.emoticon;

import android.text.SpannableString;

/**
 * Emoji stay the Unicode characters they are; the platform's font draws them.
 */
public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        // The RongCloud IMKit draws emoji as image spans.
        return input == null ? null : new SpannableString(input);
    }
}
