/*
 * Shows DynamicListBean posts as square tiles, three per row, and uses a separate placeholder
 * layout when the list is null or empty. getItemViewType chooses between the two from list
 * emptiness alone, and onCreateViewHolder inflates the layout for that type. onBindViewHolder then
 * either reveals the placeholder background, or sizes the tile, sets its column margins and fills
 * it with a photo, a video cover or the post text. Tile clicks are passed by position to the
 * OtherUserListInterface given through setOtherUserListInterface.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.main.otheruser.GuestHeader;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class OtherUserListAdapter extends BaseRecyclerAdapter<DynamicListBean> {

    private static final int TYPE_NO_ITEM = 1;
    private static final int TYPE_CIRCLE_ITEM = 2;
    private int parmWidth;

    private int dp2;

    /**
     * The callback must be set before any tile is clicked, because the click handler calls it
     * without a check.
     */
    public void setOtherUserListInterface(OtherUserListInterface otherUserListInterface) {
        this.otherUserListInterface = otherUserListInterface;
    }

    private OtherUserListInterface otherUserListInterface;


    public OtherUserListAdapter(Context context) {
        super(context);
        this.mContext = context;

        // Tile side is the screen width less 60 dp, split three ways. At 1080 px and density 3
        // this gives (1080 - 180) / 3 = 300 px, and dp2 is 30 px; the margins below add 60 + 30 +
        // 30 + 60 = 180 px per row, which uses up exactly the 60 dp taken off here.
        parmWidth = (DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(context, 60)) / 3;
        dp2 = PixelUtil.dp2px(context, 10);
    }

    @Override
    public int getItemViewType(int position) {

        // Every position gets the same type, chosen only by whether the list has any items.
        if (getList() == null || 0 == getList().size()) {
            Log.e("____", "_____getItemViewType: ");

            return TYPE_NO_ITEM;
        } else {
            Log.e("____", "_____11111getItemViewType: ");
            return TYPE_CIRCLE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_NO_ITEM) {
            holder = new NoHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.otheruser_item_recycler_head, parent, false));
        } else {
            holder = new AnchorHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_otheruser_circle, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again rather than read from the holder; both come from the same
        // list check, so they agree.
        if (getItemViewType(position) == TYPE_NO_ITEM) {
            NoHolder noHolder = (NoHolder) holder;
            // Hides the header inside the placeholder layout and shows its empty-state background.
            noHolder.guest_header.setVisibility(View.GONE);
            noHolder.view_nothing_bg.setVisibility(View.VISIBLE);
        } else {
            final DynamicListBean model = getItem(position);
            final AnchorHolder anchorHolder = (AnchorHolder) holder;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
            params.width = params.height = parmWidth;

            // Position modulo 3 gives the column. Column 0 gets a double margin on the outer left,
            // column 1 one unit on each side, and column 2 a double margin on the outer right.
            // Each case sets all three margins because a recycled holder keeps those of its
            // previous column.
            switch (position % 3) {
                case 0:
                    params.leftMargin = dp2 * 2;
                    params.rightMargin = 0;
                    params.bottomMargin = dp2;
                    break;
                case 1:

                    params.leftMargin = dp2;
                    params.rightMargin = dp2;
                    params.bottomMargin = dp2;

                    break;
                case 2:
                    params.rightMargin = dp2 * 2;
                    params.leftMargin = 0;
                    params.bottomMargin = dp2;
                    break;
            }

            anchorHolder.rlParent.setLayoutParams(params);
            // Type "3" picks image, video or text. Any other type is shown as text, and a null
            // type throws here.
            if (model.getType().equals("3")) {
                // An empty play URL means a photo or text post. A non-empty one means a video,
                // shown by its cover image when it has one and as text otherwise.
                if (TextUtils.isEmpty(model.getPlayurl())) {
                    if (model != null && model.getP_thumbimg() != null && model.getP_thumbimg().size() > 0) {
                        //图片
                        anchorHolder.tv_content.setVisibility(View.GONE);

                        anchorHolder.sdv.setVisibility(View.VISIBLE);
                        anchorHolder.iv_circle_state.setVisibility(View.VISIBLE);
                        anchorHolder.iv_circle_state.setImageResource(R.drawable.ic_otheruser_phone);
                        // Only the first thumbnail is shown, with the photo badge over it.
                        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(model.getP_thumbimg().get(0)));

                    } else {
                        //文字
                        anchorHolder.iv_circle_state.setVisibility(View.GONE);
                        anchorHolder.sdv.setVisibility(View.GONE);
                        anchorHolder.tv_content.setVisibility(View.VISIBLE);
                        anchorHolder.tv_content.setText(model.getP_content());
                    }
                } else {
                    if (!TextUtils.isEmpty(model.getCoverurl()) ) {
                        //视频

                        anchorHolder.tv_content.setVisibility(View.GONE);

                        anchorHolder.sdv.setVisibility(View.VISIBLE);
                        anchorHolder.iv_circle_state.setVisibility(View.VISIBLE);
                        anchorHolder.iv_circle_state.setImageResource(R.drawable.ic_otheruser_video);
                        // The video badge marks the tile, and the cover is loaded into the same
                        // image view that photos use.
                        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(model.getCoverurl()));
                    } else {
                        //文字
                        anchorHolder.iv_circle_state.setVisibility(View.GONE);
                        anchorHolder.sdv.setVisibility(View.GONE);
                        anchorHolder.tv_content.setVisibility(View.VISIBLE);
                        anchorHolder.tv_content.setText(model.getP_content());
                    }

                }

            } else {
                anchorHolder.iv_circle_state.setVisibility(View.GONE);
                anchorHolder.sdv.setVisibility(View.GONE);
                anchorHolder.tv_content.setVisibility(View.VISIBLE);
                // Every branch sets the visibility of the image, the badge and the text, so a
                // recycled holder never keeps the views of its previous kind of post.
                anchorHolder.tv_content.setText(model.getP_content());
            }


            // The click reports the position this holder was bound at, which is captured when the
            // listener is created.
            anchorHolder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otherUserListInterface.OnOtherUserItemClick(position);
                }
            });
        }

    }

    /**
     * Placeholder row that holds the guest header and the empty-state background.
     */
    class NoHolder extends RecyclerView.ViewHolder {
        private GuestHeader guest_header;
        private View view_nothing_bg;

        public NoHolder(View inflate) {
            super(inflate);
            guest_header = (GuestHeader) inflate.findViewById(R.id.guest_header);
            view_nothing_bg = inflate.findViewById(R.id.view_nothing_bg);
        }
    }

    /**
     * ButterKnife.bind fills these fields through OtherUserListAdapter$AnchorHolder$$ViewBinder,
     * which assigns them directly, so they cannot be private.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_parent)
        RelativeLayout rlParent;
        @Bind(R.id.sdv_photo)
        SimpleDraweeView sdv;
        @Bind(R.id.iv_circle_state)
        ImageView iv_circle_state;
        @Bind(R.id.tv_content)
        TextView tv_content;


        public AnchorHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of a clicked tile.
     */
    public interface OtherUserListInterface {
        void OnOtherUserItemClick(int position);
    }
}
