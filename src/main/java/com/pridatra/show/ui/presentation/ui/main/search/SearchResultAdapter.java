/*
 * Lists anchor search results in a RecyclerView and turns row taps into follow, unfollow and open
 * callbacks. Each bind fills one row from an AnchorSummary: nickname, an age/height/weight/role
 * line, authentication and VIP badges, avatar, level image and follow button. The follow button
 * flips the summary's following flag and attention value in place and then reports the anchor id,
 * so the row's look, the data object and the listener stay in step. Listener calls happen only
 * when a listener has been set.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Owned list of rows. update replaces its contents and appendData adds to the end, each
     * followed by a full rebind.
     */
    private List<AnchorSummary> mDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    public SearchResultAdapter(Context context){
        mContext = context;
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void update(List<AnchorSummary> datas){
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    /**
     * A null page adds nothing but still rebinds.
     */
    public void appendData(List<AnchorSummary> datas){if(datas != null){mDatas.addAll(datas);}notifyDataSetChanged();}

    /**
     * Every callback receives the anchor id. Follow and unfollow fire after the row has already
     * switched its icon.
     */
    public interface OnItemClickLitener{
        void onFollowAnchor(String anchorId);
        void onUnFollowAnchor(String anchorId);
        void onItemClick(String anchorId);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        // onCreateViewHolder always returns a TuijianHolder, so the cast in onBindViewHolder
        // always holds.
        return new TuijianHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TuijianHolder)holder).showData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public class TuijianHolder extends RecyclerView.ViewHolder{
        private TextView tvNickname,tv_height_weight;
        private SimpleDraweeView draweeAvatar;
        private ImageView imgStar,img_authentication,imgLevel,is_vip;
        private ImageButton imgbtnFollow;
        public TuijianHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }
        private void  findView(View view){
            tvNickname = (TextView) view.findViewById(R.id.item_search_anchor_tv_nickname);
            tv_height_weight = (TextView) view.findViewById(R.id.tv_height_weight);
            draweeAvatar = (SimpleDraweeView) view.findViewById(R.id.img_user_avatar);
            imgLevel = (ImageView) view.findViewById(R.id.item_search_anchor_img_level);
            imgStar = (ImageView) view.findViewById(R.id.img_user_star_type);
            is_vip = (ImageView) view.findViewById(R.id.me_vip_iamge);
            imgbtnFollow = (ImageButton) view.findViewById(R.id.item_search_anchor_imgbtn_follow);
            img_authentication = (ImageView) view.findViewById(R.id.iv_authentication);
        }

        public void showData(final AnchorSummary data, final int position){
            tvNickname.setText(data.getNickname());
            // Builds "age/height cm/weight kg -role", using ~ for any blank part. For example, age
            // 25, empty height, weight "60" and empty role give "25/~cm/60kg -~".
            StringBuilder student = new StringBuilder(String.valueOf(data.getAge())).append("/");
            if(!TextUtils.isEmpty(data.getHeight())){student.append(data.getHeight());}else{student.append("~");}
            student.append("cm/");
            if(!TextUtils.isEmpty(data.getWeights())){student.append(data.getWeights());}else{student.append("~");}
            student.append("kg -");
            if(!TextUtils.isEmpty(data.getRole())){student.append(data.getRole());}else{student.append("~");}
            tv_height_weight.setText(student.toString());
            // Authtype "1" and "2" pick two different badges; any other value, null included,
            // hides it.
            if(data.getAuthtype() != null){
                if("1".equals(data.getAuthtype())){
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_person_authentication);
                }else if ("2".equals(data.getAuthtype())){
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_enterprise_authentication);
                }else {
                    img_authentication.setVisibility(View.GONE);
                }
            }else {
                img_authentication.setVisibility(View.GONE);
            }
            // VIP values "1" and "2" select two different backgrounds, and anything else hides the
            // badge. Calling equals on the literal keeps a null value from throwing.
            if ("1".equals(data.getIs_vip())) {
                is_vip.setVisibility(View.VISIBLE);
                is_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                is_vip.setVisibility(View.VISIBLE);
                is_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                is_vip.setVisibility(View.GONE);
            }
            // A blank avatar skips loading and clears the image, so a reused row does not keep
            // the image it last showed.
            if (!TextUtils.isEmpty(data.getAvatar())){
                // Loads the avatar at the default avatar dimension for both width and height; the
                // dimension is read in pixels and truncated to int.
                FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getAvatar()),
                        (int) mContext.getResources().getDimension(R.dimen.avatar_size_default),
                        (int) mContext.getResources().getDimension(R.dimen.avatar_size_default),
                        draweeAvatar);
            } else {
                draweeAvatar.setImageURI((Uri) null);
            }
            imgLevel.setImageResource(PicUtil.getLevelImageId(mContext, data.getEmceeLevel()));
            // Forces the level image to 25 by 14 dp, converted to pixels. The cast requires the
            // image to sit in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLevel.getLayoutParams();
            layoutParams.width = PixelUtil.dp2px(mContext, 25);
            layoutParams.height = PixelUtil.dp2px(mContext, 14);
            imgLevel.setLayoutParams(layoutParams);
            // isAttention == 1 means followed. The follow flag is reset from it on every bind, and
            // a toggle made in this row updates it too.
            if (data.getIsAttention() == 1) {
                data.setFollowing(true);
                imgbtnFollow.setImageResource(R.drawable.ic_followed);
            } else {
                data.setFollowing(false);
                imgbtnFollow.setImageResource(R.drawable.ic_follow);
            }
            // Each bind subscribes a new click stream on the button. throttleFirst passes the
            // first click and drops any others within the next 50 ms. With no listener set, a
            // click changes nothing, not even the icon.
            RxView.clicks(imgbtnFollow).throttleFirst(50L, TimeUnit
                    .MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if(mOnItemClickLitener != null){
                        // Reads the flag set at bind time or by an earlier click, so two accepted
                        // clicks in a row follow and then unfollow.
                        if(data.isFollowing()){
                            data.setFollowing(false);
                            data.setIsAttention("0");
                            imgbtnFollow.setImageResource(R.drawable.ic_follow);
                            mOnItemClickLitener.onUnFollowAnchor(data.getId());
                        }else{
                            data.setFollowing(true);
                            data.setIsAttention("1");
                            imgbtnFollow.setImageResource(R.drawable.ic_followed);
                            mOnItemClickLitener.onFollowAnchor(data.getId());
                        }
                    }
                }
            });
            // Row taps use the same 50 ms throttle and report the id of the summary bound in this
            // call.
            RxView.clicks(itemView).throttleFirst(50L, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void vid) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onItemClick(data.getId());
                            }
                        }
                    });
        }
    }
}
