/*
 * A card for one movie category: a header image, a title, a "more" button and a two-column grid of
 * movies. The constructor inflates the layout into this view, binds the child fields and attaches
 * a grid adapter. setData takes the header from the first movie in the list and passes the whole
 * list to the adapter. The "more" click reads the kept list to post an event carrying the first
 * movie's cid.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.Event.EvenToMainTab;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MovieItemView extends RelativeLayout
{
    @Bind(R.id.item_movie_recyclerview)
    RecyclerView mRecycleview;
    @Bind(R.id.movie_image)
    ImageView movie_image;
    @Bind(R.id.movie_title)
    TextView movie_title;
    @Bind(R.id.movie_more)
    LinearLayout movie_more;
    private MovieItemAdapter mMovieItemAdapter;
    /**
     * Starts empty so the "more" handler can check its size before any setData call; setData
     * replaces it only with a non-empty list.
     */
    private List<MovieInfo> mList = new ArrayList<>();
    private Context mContext;
    public MovieItemView(Context context)
    {
        super(context);
        mContext = context;
        init();
    }

    private void init()
    {
        // Passing this as the root attaches the layout to this RelativeLayout, so the returned
        // view is this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_recyclerview_body, this);
        // Must come before any use of mRecycleview or movie_more, since those fields stay null
        // until bound.
        ButterKnife.bind(this,view);
        // Lays the movies out two per row, so 5 items fill three rows with one cell left empty.
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        if (mRecycleview!=null)
        {
            mRecycleview.setLayoutManager(manager);
            RecyclerView recyclerView = mRecycleview;
            // Creates the adapter only when none exists yet; init runs once from the constructor,
            // so this path builds it there and setData can then use it.
            MovieItemAdapter adapter = mMovieItemAdapter;
            if (adapter == null) {
                adapter = new MovieItemAdapter(getContext());
                mMovieItemAdapter = adapter;
            }
            recyclerView.setAdapter(adapter);
        }
        movie_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // With no data loaded yet, the click does nothing beyond the trace calls.
                if (mList.size()>0)
                {
                    MobclickAgent.onEvent(mContext, "movie_item_more");
                    // The category id comes from the first movie, on the assumption that every
                    // movie in the list shares that category.
                    EvenToMainTab evenToMainTab = new EvenToMainTab(mList.get(0).getCid());
                    EventBus.getDefault().post(evenToMainTab);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setData(List<MovieInfo> list)
    {
        // An empty list keeps the previous title, image and mList, but the adapter below still
        // receives it.
        if (list.size()>0)
        {
            mList = list;
            movie_title.setText(list.get(0).getTypename());
            // The image path is wrapped into a full URI first; the same drawable is shown while
            // loading and on failure.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getClassifyImage())).placeholder(R.drawable.movie_movie).error(R.drawable.movie_movie).into(movie_image);
        }
        mMovieItemAdapter.updateItems(list);
    }



}
