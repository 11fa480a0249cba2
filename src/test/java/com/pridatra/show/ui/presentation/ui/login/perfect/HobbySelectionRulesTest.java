/*
 * Checks the selection caps of LikeTypeAdapter and HobbyItemAdapter without any activity. Adapters
 * are given beans built by Gson, each view holder is created and bound into a bare FrameLayout,
 * and its views are clicked. The adapters change the selected lists they were given, so the tests
 * assert on those lists directly. Every refused click calls the listener's showToast, which
 * increments the toasts counter.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The selection caps of the profile screens: 5 like types in all, 10 hobbies a category. */
@RunWith(RobolectricTestRunner.class)
public class HobbySelectionRulesTest {
    /**
     * JUnit makes a new instance for each test, so this count starts at zero in each.
     */
    private int toasts;

    /**
     * Both ends are inclusive: items(1, 5) gives ids "1" to "5", each with a matching name.
     */
    private static List<HobbyInfoContents> items(int from, int to) {
        List<HobbyInfoContents> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(new Gson().fromJson("{\"id\":\"" + i + "\",\"name\":\"item" + i + "\"}", HobbyInfoContents.class));
        }
        return list;
    }

    private static List<HobbyInfo> category(List<HobbyInfoContents> contents) {
        // Wraps the given contents in a single category, so position 0 of an adapter is that
        // category.
        String json = "[{\"tid\":\"h1\",\"title\":\"Music\",\"colour\":\"#E91E63\",\"contents\":" + new Gson().toJson(contents) + "}]";
        return new Gson().fromJson(json, new TypeToken<List<HobbyInfo>>() {}.getType());
    }

    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        // Each call creates a fresh holder with view type 0, so clicks act on newly bound views.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void likeTypesStopAtFiveAcrossTheCategories() {
        // Five like types already selected puts the adapter at its cap from the start.
        List<HobbyInfoContents> selected = items(1, 5);
        LikeTypeAdapter adapter = new LikeTypeAdapter(RuntimeEnvironment.getApplication(), selected);
        adapter.OnItemClickLitener(new LikeTypeAdapter.LikeTypeListener() {
            public void SelectedClick(List<HobbyInfoContents> infos) {
            }

            public void showToast() {
                toasts++;
            }
        });
        adapter.updateItems(category(items(1, 6)));
        ViewGroup tags = bind(adapter, 0).itemView.findViewById(R.id.widget_flow);

        // Tag 5 is item "6"; with five already selected it is refused with one toast and the list
        // stays at five.
        tags.getChildAt(5).performClick();
        assertEquals(1, toasts);
        assertEquals(5, selected.size());
        // Removing item "1" frees a slot, so the second click on item "6" is accepted.
        tags.getChildAt(0).performClick();
        tags.getChildAt(5).performClick();
        assertEquals(5, selected.size());
        // Item "6" is appended after "1" is removed, so it ends at index 4.
        assertEquals("6", selected.get(4).getId());
    }

    @Test
    public void hobbiesStopAtTenInACategory() {
        // The category starts with all ten items already selected.
        List<HobbyInfo> categories = category(items(1, 10));
        HobbyItemAdapter adapter = new HobbyItemAdapter(RuntimeEnvironment.getApplication(), 0, categories);
        adapter.OnItemClickLitener(new HobbyItemAdapter.HobbyListener() {
            public void SelectedClick(List<HobbyInfo> infos) {
            }

            public void showToast() {
                toasts++;
            }
        });
        adapter.updateItems(items(1, 11));

        // Position 10 is item "11", the eleventh; it is refused with a toast and the category
        // keeps ten.
        bind(adapter, 10).itemView.findViewById(R.id.rl_hobby).performClick();
        assertEquals(1, toasts);
        assertEquals(10, categories.get(0).getContents().size());
        // Item "1" is already selected, so clicking it removes it and leaves nine.
        bind(adapter, 0).itemView.findViewById(R.id.rl_hobby).performClick();
        assertEquals(9, categories.get(0).getContents().size());
    }
}
