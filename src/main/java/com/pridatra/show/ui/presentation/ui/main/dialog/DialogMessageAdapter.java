/*
 * Shows a list of text lines, one row each, from its own list. update replaces every line and
 * redraws the whole list.
 */
package com.pridatra.show.ui.presentation.ui.main.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of what a new version brings, one row each, in the update dialog.
 */
public class DialogMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own list, so changes the caller later makes to the list it passed do
     * not show here.
     */
    private final List<String> mLines = new ArrayList<>();

    public void update(List<String> lines) {
        mLines.clear();
        // A null list clears every row instead of failing.
        if (lines != null) {
            mLines.addAll(lines);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the inflated
        // row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_message, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.dialog_message_text)).setText(mLines.get(position));
    }

    @Override
    public int getItemCount() {
        return mLines.size();
    }
}
