/*
 * Shows a horizontal gallery of movies below the home list, with the highlighted movie's name and
 * subtitle in two text views. setData copies the movies into view_data and, when more than five
 * arrive, inserts a placeholder tile at index 5; the adapter never shows more than six tiles.
 * Tapping that placeholder switches to a second mode (flag true) that shows the list reversed and
 * cut to five, held in data. From then until the next setData, clicks and selection read from
 * data, and every selection is also forwarded to an optional OnPositionSelected callback.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.View.EcoGallery;
import com.pridatra.show.ui.util.View.EcoGalleryAdapterView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FootBannerView extends RelativeLayout implements EcoGalleryAdapterView.OnItemSelectedListener  {
    private Context mContext;
    private EcoGallery mGallery;
    /**
     * Movies from setData, with the placeholder at index 5 when more than five arrived; tapping
     * the placeholder reverses this list in place.
     */
    private List<MovieInfo> view_data = new ArrayList<>();
    private TextView title;
    private TextView tv_more;
    private TextView text_infoc;
    private int mPosition;
    /**
     * True after the placeholder tile was tapped and the gallery shows data; setData resets it to
     * false.
     */
    private boolean flag=false;
    /**
     * The five-movie set shown after the placeholder tap; the adapter receives this same list
     * object, so it is refilled here and never replaced.
     */
    private List<MovieInfo> data=new ArrayList<>();
    private FootGalleryAdapter adapter;
    /**
     * Layout height read in init, which setData restores after an empty call shrank the gallery to
     * 1 pixel.
     */
    private int mGalleryHeight;


    public FootBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public FootBannerView(Context context) {
        this(context, null);
        mContext = context;
    }

    public FootBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    private void init() {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        int min = Math.min(w, h);

        LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_foot, this);
        mGallery = (EcoGallery) this.findViewById(R.id.foot_gallery);
        mGalleryHeight = mGallery.getLayoutParams().height;
        title = (TextView) this.findViewById(R.id.tv_desc);
        text_infoc = (TextView) this.findViewById(R.id.text_infoc);

        mGallery.setOnItemSelectedListener(this);

        mGallery.setOnItemClickListener(new EcoGalleryAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mContext, "index_replace");
                // Position 5 is only ever the placeholder tile. Example with eight movies m0..m7:
                // removing the placeholder leaves m0..m7, reversing gives m7..m0, and data becomes
                // m7, m6, m5, m4, m3; with five tiles left, position 5 cannot be tapped again.
                if (5 == position) {
                    flag=true;
                    data.clear();
                    view_data.remove(5);
                    Collections.reverse(view_data);
                    data.addAll(view_data.subList(0, 5));
                    adapter.updata(data);
                    mGallery.setSelection(0);
                } else {
                    if (flag) {
                        if (data.size()!=0) {
                            ActivityJumper.JumpToVod(mContext, data.get(position).getVid(), data.get(position).getSid());
                        }
                    } else {
                        ActivityJumper.JumpToVod(mContext, view_data.get(position).getVid(), view_data.get(position).getSid());
                    }
                }
            }

        });

    }

    /**
     * Null or empty data leaves both lists untouched and only shrinks the gallery to 1 pixel high.
     */
    public void setData(List<MovieInfo> data, int position) {
        if (data != null && data.size() > 0) {
           flag=false;
            view_data.clear();
            view_data.addAll(data);
            if (view_data.size() > 5) {
                MovieInfo movieInfo = new MovieInfo();
                movieInfo.setImg("http://media.example/images/videonext.png");
                movieInfo.setIscharge("0");
                // Placeholder with a fixed image and charge flag "0", so the adapter draws no
                // discount badge on it; it carries no name, vid or sid.
                view_data.add(5, movieInfo);
            }

            adapter = new FootGalleryAdapter(mContext, view_data);

            mGallery.getLayoutParams().height = mGalleryHeight;
            mGallery.requestLayout();
            mGallery.setAdapter(adapter);
            mGallery.setSelection(position);
        } else {
            ViewGroup.LayoutParams layoutParams = mGallery.getLayoutParams();
            layoutParams.height=1;
        }
    }

    /**
     * Forwards the position to the callback first, then shows the name and subtitle from whichever
     * list flag marks as on screen.
     */
    @Override
    public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
        if (onPositionSelected != null) {
            onPositionSelected.onItemSelected(position);
        }
        if (flag) {
            if(data.size()!=0) {
                title.setText(data.get(position).getName());
                text_infoc.setText(data.get(position).getVice_title());
            }
        } else {
            title.setText(view_data.get(position).getName());
            text_infoc.setText(view_data.get(position).getVice_title());
        }
    }

    @Override
    public void onNothingSelected(EcoGalleryAdapterView<?> parent) {

    }

    /*回调*/
    OnPositionSelected onPositionSelected;

    interface OnPositionSelected {
        void onItemSelected(int position);
    }

    /**
     * Registers the selection callback; passing null stops the forwarding.
     */
    public void onItemSelected(OnPositionSelected onSelected) {
        onPositionSelected = onSelected;
    }

}
