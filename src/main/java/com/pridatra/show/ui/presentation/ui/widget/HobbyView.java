/*
 * Shows one hobby group as an icon plus a flow layout of tag chips, each styled with the group's
 * colour. setHobbyData loads the icon through Glide only when an image path is present. It then
 * installs a TagAdapter whose getView inflates one TextView per DataBean. That TextView gets an
 * outlined or a filled style according to is_same.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.user_otheruser.HobbyListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.flowlayout.FlowLayout;
import com.pridatra.show.ui.util.flowlayout.TagAdapter;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout_NoIntercept;

/**
 * 爱好item view
 */

public class HobbyView extends RelativeLayout {


    private ImageView img_block;
    private TagFlowLayout_NoIntercept flowLayout;

    public HobbyView(Context context) {
        super(context);
        init(context);
    }

    public HobbyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public HobbyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }


    private void init(Context context) {
        // Inflating with this as parent but attachToRoot false keeps the XML layout params of the
        // root; the view is then added by hand.
        View inflate = LayoutInflater.from(context).inflate(R.layout.interest_adapter_item, this, false);
        addView(inflate);
        img_block = (ImageView) inflate.findViewById(R.id.img_block);
        flowLayout = (TagFlowLayout_NoIntercept) inflate.findViewById(R.id.interest_tagflow);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHobbyData(final HobbyListBean hobbyListBean){
        // If the image path is null or empty, no load is made and the icon keeps whatever it
        // already showed.
        if(!TextUtils.isEmpty(hobbyListBean.getImage())){
            Glide.with(img_block.getContext()).load(SourceFactory.wrapPathToUri(hobbyListBean.getImage())).into(img_block);
        }

        // The adapter wraps the group's data list, and the flow layout calls getView once per
        // position to build each chip.
        flowLayout.setAdapter(new TagAdapter<HobbyListBean.DataBean>(hobbyListBean.getData()) {
            @Override
            public View getView(FlowLayout parent, int position, HobbyListBean.DataBean s) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_text,
                        flowLayout, false);
                //动态设置未选中状态样式
                if(s.getIs_same()==0){
                    // getDrawable may return a shared instance, so it is mutated before its
                    // stroke or fill is changed.
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                    ((GradientDrawable) tv.getBackground()).setStroke(3, Color.parseColor(hobbyListBean.getColour()));
                    // With is_same 0 the chip gets a 3px outline and text in the group colour.
                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot parse, such as an empty one.
                    tv.setTextColor(Color.parseColor(hobbyListBean.getColour()));
                }else if(s.getIs_same()==1){
                    // With is_same 1 the chip is filled with the group colour and gets white text.
                    // Any other value keeps the background and text colour from the inflated
                    // widget_text layout.
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                    ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor(hobbyListBean.getColour()));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }


                // The name is set in every case, including is_same values that skip both styling
                // branches.
                tv.setText(s.getName());
                return tv;
            }
        });
    }

}
