/*
 * Renders one page's list of room users: avatar, level badge, name, id and one action button per
 * row. The type given to the constructor picks the row style. 1 shows an agree button and 2 a kick
 * button. Any other value gives the audience style, whose button follows the entry's ask status.
 * Button taps go to the registered setOnClickInterface with the type, the row position, an id and
 * a name or status string.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.PicUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MixRoomApplyItemAdapter extends BaseRecyclerAdapter<SystemWelcome> {


    private setOnClickInterface onClickInterface;
    /**
     * Row style, fixed at construction. MixRoomApplyItemFragment passes its page position, so 0 is
     * audience, 1 applications and 2 the queue.
     */
    private int mType;

    public interface setOnClickInterface {
        /**
         * The last argument carries a name for types 1 and 2. For the audience style it is the ask
         * status as text, such as "3".
         */
        void OnClick(int type,int pos,String id,String name);
    }

    public void setOnClickListener(setOnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    public MixRoomApplyItemAdapter(Context context,int type) {
        super(context);
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mix_room_apply_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SystemWelcome systemWelcome = getItem(position);
        final VodItemdRecommenHolder vodItemdRecommenHolder = (VodItemdRecommenHolder) holder;
        // The avatar is drawn as a circle, with the default head image shown while loading and on
        // error.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(systemWelcome.getAli_avatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(vodItemdRecommenHolder.image_user_phone);
        // Level is stored as text. An empty value leaves the badge unchanged, and a non-numeric
        // value makes parseInt throw.
        if (!TextUtils.isEmpty(systemWelcome.getLevel())) {
            int level = Integer.parseInt(systemWelcome.getLevel());
            vodItemdRecommenHolder.image_level.setImageResource(PicUtil.getLevelImageId(mContext, level));
        }

        if(mType == 1){
            vodItemdRecommenHolder.tv_name.setText(systemWelcome.getNickname());
            vodItemdRecommenHolder.tv_id.setText("ID:" + systemWelcome.getUid());
            vodItemdRecommenHolder.tv_type_desc.setText("同意上麦");
        }else if(mType == 2){
            vodItemdRecommenHolder.tv_name.setText(systemWelcome.getNickname());
            vodItemdRecommenHolder.tv_id.setText("ID:" + systemWelcome.getUid());
            vodItemdRecommenHolder.tv_type_desc.setText("踢麦");
        }else{
            // Audience rows show getName and getId, while the other two styles show getNickname
            // and getUid.
            vodItemdRecommenHolder.tv_name.setText(systemWelcome.getName());
            vodItemdRecommenHolder.tv_id.setText("ID:" + systemWelcome.getId());

            // Statuses 1 and 2 get the inactive background; 3 and every other value keep the
            // pressable selector background.
            if (systemWelcome.getAsk_status() == 1) {  //1已邀请
                vodItemdRecommenHolder.tv_type_desc.setText("已邀请");
                vodItemdRecommenHolder.tv_type_desc.setBackgroundResource(R.drawable.shape_room_send_stutas_bj);
            } else if (systemWelcome.getAsk_status() == 2) {  //2已上麦
                vodItemdRecommenHolder.tv_type_desc.setText("已上麦");
                vodItemdRecommenHolder.tv_type_desc.setBackgroundResource(R.drawable.shape_room_send_stutas_bj);
            } else if (systemWelcome.getAsk_status() == 3) {  //3同意 麦序管理

                vodItemdRecommenHolder.tv_type_desc.setText("同意上麦");
                vodItemdRecommenHolder.tv_type_desc.setBackgroundResource(R.drawable.selector_room_svc_bg);
            } else {
                vodItemdRecommenHolder.tv_type_desc.setText("邀请上麦");
                vodItemdRecommenHolder.tv_type_desc.setBackgroundResource(R.drawable.selector_room_svc_bg);
            }
        }
        // A new listener is set on every bind, capturing this row's entry and position.
        vodItemdRecommenHolder.tv_type_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler body is wrapped between the trace engine's enter and exit calls.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(mType == 1){
                    onClickInterface.OnClick(mType,position,systemWelcome.getUid(),systemWelcome.getName());
                }else if(mType == 2){
                    onClickInterface.OnClick(mType,position,systemWelcome.getUid(),systemWelcome.getNickname());
                }else{

                    // Taps on invited or on-mic audience rows are ignored. Other taps send the
                    // status as the last argument, so the fragment can tell an applicant (status
                    // 3) from a plain invite.
                    if((systemWelcome.getAsk_status() != 1) && (systemWelcome.getAsk_status() != 2)){  //1已邀请   2已上麦

                        onClickInterface.OnClick(mType,position,systemWelcome.getId(),"" + systemWelcome.getAsk_status());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }



    /**
     * Holds one row's views; the constructor binds its five fields through ButterKnife.
     */
    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type_desc)
        TextView tv_type_desc;
        @Bind(R.id.image_user_phone)
        ImageView image_user_phone;
        @Bind(R.id.image_level)
        ImageView image_level;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_id)
        TextView tv_id;

        public VodItemdRecommenHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
