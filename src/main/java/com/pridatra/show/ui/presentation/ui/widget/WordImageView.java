/*
 * Draws an image control's content description as centred text over its image. The three setter
 * overrides keep that text in step with the art being shown. A resource id is turned into its
 * entry name and looked up as a word_ string, and a plain drawable is matched against the
 * space-separated drawable names in the tag. onDraw then paints the current description twice,
 * stroke first and fill second, at the view's centre.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * Placeholder of an image control whose art is missing: its plain image with the control's word (its content
 * description) written over it, so that the control shows what it does; it shows and hides with the control.
 * Where the code swaps the control's image or background for a state, the word follows: the string named
 * word_ and the image's name, when there is one; where the code hands over the image's drawable itself, the
 * images it may be are named in the control's tag. An ImageButton without the button style, so that the code's
 * ImageView and ImageButton controls can both be one.
 */
public class WordImageView extends ImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    @Override
    public void setImageResource(int resId) {
        // super runs first, so the image is shown even when no word string exists for it.
        super.setImageResource(resId);
        takeWordOf(resId);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        takeWordOf(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A drawable matches a named resource when both share a constant state, as drawables
        // loaded from the same resource do. Names not found in the package give id 0 and are
        // skipped, and if several names match, the last one's word stays.
        if (drawable != null && getTag() instanceof String) {
            for (String name : ((String) getTag()).split(" ")) {
                int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
                if (id != 0 && getResources().getDrawable(id).getConstantState() == drawable.getConstantState()) {
                    takeWordOf(id);
                }
            }
        }
    }

    private void takeWordOf(int resId) {
        // Id 0 is skipped because it names no resource, and getResourceEntryName would throw for
        // it.
        if (resId != 0) {
            // Example: a resource whose entry name is btn_close is looked up as the string
            // word_btn_close. Without such a string, the previous description stays.
            int word = getResources().getIdentifier("word_" + getResources().getResourceEntryName(resId), "string", getContext().getPackageName());
            if (word != 0) {
                setContentDescription(getResources().getString(word));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // dark letters edged in white, readable on light and dark placeholders alike
            String word = getContentDescription().toString();
            // ascent is negative, so this puts the text's middle on the view's middle. For
            // example, height 100, ascent -11 and descent 3 give y 54, with the glyphs spanning 43
            // to 57.
            float x = getWidth() / 2f, y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
            // The stroke pass comes first so the fill then covers its inner half, leaving only the
            // white edge outside the letters.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawText(word, x, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FF212121"));
            canvas.drawText(word, x, y, paint);
        }
    }
}
