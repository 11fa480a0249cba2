/*
 * Lists the web dramas of one type by reusing VarietyActivity's layout, paging and presenter, and
 * only swaps in NetworkAdapter. setAdapter, showData and addData are overridden together, because
 * the parent's own adapter stays null once setAdapter is replaced.
 */
package com.pridatra.show.ui.presentation.ui.main.movie;

import android.content.Context;
import android.content.Intent;

import com.pridatra.show.ui.data.bean.MovieInfo;

import java.util.List;

/**
 * The web dramas of one type (id), paged like VarietyActivity.
 */
public class NetworkActivity extends VarietyActivity {
    /**
     * Set by the overridden setAdapter during the parent's init, before any page can arrive.
     */
    private NetworkAdapter adapter;

    public static Intent createIntent(Context context, String id, String title) {
        // Uses the parent's extra keys, so the inherited init reads the id and title unchanged.
        return new Intent(context, NetworkActivity.class).putExtra(EXTRA_ID, id).putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void setAdapter() {
        mRecyclerView.setAdapter(adapter = new NetworkAdapter(this));
    }

    @Override
    public void showData(List<MovieInfo> movieInfo) {
        adapter.update(movieInfo);
    }

    @Override
    public void addData(List<MovieInfo> movie) {
        // Pages after the first are appended; the first page goes through showData and replaces
        // the list.
        adapter.appendData(movie);
    }
}
