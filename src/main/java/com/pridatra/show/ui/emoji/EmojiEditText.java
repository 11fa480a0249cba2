/*
 * Plain EditText with only the two platform constructors; the picked emoji are ordinary Unicode
 * characters, so it adds no behaviour of its own.
 */
package com.pridatra.show.ui.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Comment input that takes the Unicode emoji picked in an EmojiTab along with typed text.
 */
public class EmojiEditText extends EditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
