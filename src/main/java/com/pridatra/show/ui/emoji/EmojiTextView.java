/*
 * TextView with only the two platform constructors; emoji in the text are Unicode characters, so
 * the stock TextView rendering shows them unchanged.
 */
package com.pridatra.show.ui.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with emoji (comments): the emoji are Unicode characters, which the system font draws.
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
