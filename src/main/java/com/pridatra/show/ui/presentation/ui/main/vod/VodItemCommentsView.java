/*
 * A comments block for a VOD page, made of a divided vertical list of rows, the signed-in user's
 * round avatar, a comment button and a count label. The constructor inflates and binds the layout
 * itself, then wires the adapter. The owner registers one VodAdapterOnClickInterface through
 * OnItemClickLitener. It receives the button click plus the report and yes/no clicks forwarded
 * from the rows. addItems and updateItems refresh the rows and the count text.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.util.DividerLine;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class VodItemCommentsView extends RelativeLayout {

    @Bind(R.id.vod_comment)
    Button vod_comment;
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.user_photo)
    ImageView user_photo;
    @Bind(R.id.tv_vod_comment_num)
    TextView tv_vod_comment_num;

    /**
     * Created in init and shared with the RecyclerView; addItems and updateItems push new rows
     * into it.
     */
    VodCommentsItemdapter adapter;
    protected List<VodAnchorSummary> data;
    private VodAdapterOnClickInterface mListener;
    public VodItemCommentsView(Context context){
        super(context);
        init();
    }

    /**
     * Clicks are forwarded to this listener at the moment they happen, so it must be registered
     * before the user can tap the button or a row.
     */
    public void OnItemClickLitener(VodAdapterOnClickInterface mListener) {
        this.mListener = mListener;
    }

    private void init() {
        // Inflating with this view as root attaches the layout as its children, so bind then finds
        // the fields inside it.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_vod_comments, this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            DividerLine dividerLine = new DividerLine(1);
            dividerLine.setSize(1);
            dividerLine.setColor(getResources().getColor(R.color.viewLine_bg));
            mRecyclerView.addItemDecoration(dividerLine);
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodCommentsItemdapter(getContext()) : adapter);
        }

        // Reads the avatar of the stored login, so login info must be present when the view is
        // built. The path goes through wrapPathToUcloudUri and is cropped to a circle. It falls
        // back to the default head image while loading or on error.
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        Glide.with(getContext())
                .load(SourceFactory.wrapPathToUcloudUri(info.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(user_photo);
        vod_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.CommentClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The adapter's own CommentClick is left empty, so only the button above reports
        // CommentClick. Report and yes/no clicks from rows pass through unchanged.
        adapter.VodCommentsItemdapter(new VodAdapterOnClickInterface() {
            @Override
            public void CommentClick() {
            }

            @Override
            public void CommentReport(String id,String name,String content) {
                mListener.CommentReport(id,name,content);
            }

            @Override
            public void CommentsYesClick(String categoryNam,String ranklistId,String categoryIdd) {
                mListener.CommentsYesClick(categoryNam,ranklistId,categoryIdd);
            }

            @Override
            public void CommentsNoClick(String categoryNam,String ranklistId,String categoryIdd) {
                mListener.CommentsNoClick(categoryNam,ranklistId,categoryIdd);
            }
        });
    }
    public void addItems(List<VodAnchorSummary> data) {
        this.data=data;
        adapter.updateItems(data);
        // The count comes from the first row's getComments. For example, a first row returning 12
        // shows (12), and an empty list clears the label. The list must not be null.
        if(data.size()>0){
        tv_vod_comment_num.setText("("+data.get(0).getComments()+")");
        }else{
            tv_vod_comment_num.setText("");
        }
    }
    /**
     * Unlike addItems, this takes the count from the caller and does not replace the stored data
     * field.
     */
    public void updateItems(String commentNum,List<VodAnchorSummary> data) {
        adapter.updateItems(data);
        tv_vod_comment_num.setText("("+commentNum+")");
    }

}
