/*
 * Builds the emoji keyboard page. emojis() turns the code points FIRST to LAST into strings, and
 * obtainTabPager lays them out in an eight-column grid above a delete key. Both kinds of tap are
 * forwarded to the listener given to setOnItemClickListener. The listener field is read at tap
 * time, so it may be set before or after the view is built; while it is null, taps do nothing.
 */
package com.pridatra.show.ui.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.emoticon.IEmojiItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel: a grid of the Unicode smileys (U+1F600 to U+1F64F) and a delete key. A tap on
 * an emoji gives the listener that emoji's text; the delete key asks it to delete one character.
 */
public class EmojiTab {

    /**
     * The range is inclusive: 0x1F64F - 0x1F600 + 1 gives 80 emoji, which is ten full rows of
     * COLUMNS.
     */
    static final int FIRST = 0x1F600;
    static final int LAST = 0x1F64F;
    static final int COLUMNS = 8;

    private IEmojiItemClickListener listener;

    static List<String> emojis() {
        List<String> list = new ArrayList<>();
        for (int cp = FIRST; cp <= LAST; cp++) {
            // These code points lie above U+FFFF, so Character.toChars returns a surrogate pair
            // and each string has length 2.
            list.add(new String(Character.toChars(cp)));
        }
        return list;
    }

    public View obtainTabPager(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Each call builds a fresh list, and the click handler indexes this same list, so a grid
        // position always maps to the emoji drawn there.
        final List<String> items = emojis();
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The view from simple_list_item_1 is a TextView, and the adapter reuses
                // convertView when it is given one. Centering and size are set on every call so
                // that a recycled cell keeps its look.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(22);
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onEmojiClick(items.get(position));
                }
            }
        });
        // Zero height with weight 1 lets the grid take whatever height the delete row leaves.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView delete = new TextView(context);
        delete.setText("⌫");
        delete.setTextSize(22);
        delete.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels, for example 48 at density 3.0; the vertical padding is half of
        // that value.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        delete.setPadding(pad, pad / 2, pad, pad / 2);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick();
                }
            }
        });
        root.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void setOnItemClickListener(IEmojiItemClickListener listener) {
        this.listener = listener;
    }
}
