/*
 * Shows a post's images in a RecyclerView, one item per entry of mList, each loaded with Glide
 * from a path wrapped by SourceFactory.wrapPathToUcloudUri. updata replaces both the thumbnail
 * list and a parallel list of larger paths. appendData adds thumbnails only, so afterwards the two
 * lists can differ in length. The layout for every item depends only on the total thumbnail count,
 * not on its position. A tap on any image hands the whole larger-path list and the tapped position
 * to the registered listener.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.util.ArrayList;
import java.util.List;

public class CircleFragmentPhotoAdapter extends RecyclerView.Adapter<CircleFragmentPhotoAdapter.ViewHolder> {
    /**
     * Thumbnail paths; its size sets the item count and the layout choice.
     */
    public List<String> mList = new ArrayList<>();
    /**
     * Larger paths kept in step with mList. A single-image item shows its entry, and the click
     * listener receives the whole list.
     */
    public List<String> mBigList = new ArrayList<>();
    public Context mContext;

    public CircleFragmentPhotoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Optional; while it is null, a tap does nothing beyond the tracing enter and exit calls.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public final static int TYPE_CIRCLE_ONE = 1;       //  单张
    public final static int TYPE_CIRCLE_TWO = 2;   //  两张
    public final static int TYPE_CIRCLE_THREE = 3; // 三张
    public final static int TYPE_CIRCLE_FOUR = 4;        //  四张
    public final static int TYPE_CIRCLE_FVIE = 5;

    /**
     * Only the list size is read, so every position gets the same type. A size of 1 gives
     * TYPE_CIRCLE_ONE and 2 or 4 give TYPE_CIRCLE_TWO. Any other size, such as 3 or 9, reaches
     * TYPE_CIRCLE_FVIE on both remaining branches.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 1) {
            return TYPE_CIRCLE_ONE;
        } else if (mList.size() == 2) {
            return TYPE_CIRCLE_TWO;
        } else if (mList.size() == 4) {
            return TYPE_CIRCLE_TWO;
        } else if ((mList.size()) / 3 == 0) {
            return TYPE_CIRCLE_FVIE;
        } else
            return TYPE_CIRCLE_FVIE;
    }

    /**
     * A null list leaves both lists untouched but still notifies. bigList is copied with addAll,
     * so it must be non-null whenever list is.
     */
    public void updata(List<String> list, List<String> bigList) {
        if (null != list) {
            mList.clear();
            mBigList.clear();
            mList.addAll(list);
            mBigList.addAll(bigList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to mList alone, leaving mBigList as it was.
     */
    public void appendData(List<String> list) {
        if (null != list) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        //加载布局
        if (viewType == TYPE_CIRCLE_ONE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_lagephoto_item, parent, false);
        } else if (viewType == TYPE_CIRCLE_TWO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_lagephototwo_item, parent, false);
        } else if (viewType == TYPE_CIRCLE_FVIE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_photo_fragment_item, parent, false);
        }
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.showData(mList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mUserPortrait;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        public void findView(View view) {
            mUserPortrait = (ImageView) view.findViewById(R.id.circle_photo);

        }

        /**
         * When exactly one larger path exists, position 0 shows it in place of the thumbnail.
         * Every other case loads the thumbnail string bean, and both branches use the same
         * placeholder and error drawable.
         */
        public void showData(String bean, final int position) {
            if (mBigList.size() == 1 && position == 0) {
                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(mBigList.get(position)))
                        .placeholder(R.drawable.movie_ic_smart_vertical)
                        .error(R.drawable.movie_ic_smart_vertical)
                        .into(mUserPortrait);
            } else {
                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(bean))
                        .placeholder(R.drawable.movie_ic_smart_vertical)
                        .error(R.drawable.movie_ic_smart_vertical)
                        .into(mUserPortrait);
            }
            // The listener is rebuilt on every bind, so in this recycled holder the captured
            // position always matches the item now shown.
            mUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (null != mOnItemClickLitener) {
                        mOnItemClickLitener.onitemOnclick(mContext, mBigList, position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }


    }

    public interface OnItemClickLitener {
        void onitemOnclick(Context context, List<String> bean, int position);
    }
}
