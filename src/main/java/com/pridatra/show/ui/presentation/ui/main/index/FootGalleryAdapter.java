/*
 * Supplies the tiles of the footer movie gallery from a list of MovieInfo, showing at most six of
 * them. Each tile loads the movie image with Glide and shows a discount badge for charged movies.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.util.ArrayList;
import java.util.List;

class FootGalleryAdapter extends BaseAdapter {

    Context mContext;
    private List<MovieInfo> mDatas=new ArrayList<>();

    /**
     * Keeps the given list object itself, so changes the caller later makes to it show up after
     * the next notify.
     */
    public FootGalleryAdapter(Context context, List<MovieInfo> datas) {
        mContext=context;
        mDatas=datas;

    }
    /**
     * A null list keeps the current one, but the gallery is still told to redraw.
     */
    public void updata(List<MovieInfo> datas){
        if (datas != null) {
            mDatas=datas;
        }
        notifyDataSetChanged();
    }
    /**
     * Caps the tile count: nine movies give six tiles, four movies give four.
     */
    @Override
    public int getCount() {
        if(mDatas.size()>6)return 6;
        return mDatas.size();
    }

    /**
     * Returns the position itself rather than the movie; getItemId does the same.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        MovieInfo data = mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_foot, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        holder.mImageView = (ImageView) convertView.findViewById(R.id.home_foot_photo);
        holder.image_discount1 = (ImageView) convertView.findViewById(R.id.image_discount1);

        // With an empty image path no load starts, so the image view keeps whatever it already
        // showed.
        if (!TextUtils.isEmpty(data.getImg())) {
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getImg()))
                    .placeholder(R.drawable.movie_ic_vertical)
                    .error(R.drawable.movie_ic_vertical)
                    .into(holder.mImageView);
        }
        // The badge shows only for charged movies ("1") whose image is not one fixed image path;
        // every other case hides it, which also clears a badge left on a recycled tile.
        if(data.getIscharge().equals("1")) {
            if(!"http://static.example/style/other/next.png".equals(data.getImg())){
                holder.image_discount1.setVisibility(View.VISIBLE);
                holder.image_discount1.setImageResource(R.drawable.mvoie_discount10);
            }else{
                holder.image_discount1.setVisibility(View.GONE);
            }
        }else{
            holder.image_discount1.setVisibility(View.GONE);

        }

        return convertView;
    }
    static class ViewHold{
        private ImageView mImageView;
        private ImageView image_discount1;
        private TextView tv_about;

    }

}
