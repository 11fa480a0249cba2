/*
 * Full-screen dialog that shows one user's name and round avatar and lists the ServerInfo items
 * fetched for that user's id. setUserDate must be called before the dialog is first shown, because
 * onCreate reads the stored values and loads them through uodateDate. List clicks are forwarded
 * from the adapter to the listener set with setOnItemClickListener. Tapping the outer background
 * dismisses the dialog, while taps on the content panel are swallowed.
 */
package com.pridatra.show.ui.presentation.ui.room.bigman;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserServiceDialog extends Dialog {

    /**
     * Values stored by setUserDate and read once in onCreate; changing them later has no effect
     * until uodateDate is called again.
     */
    private String mUserId;
    private String mUserName;
    private String mUserAvater;

    private TextView userName;
    private RelativeLayout rl_content;
    private RelativeLayout rl_content_bj;
    private ImageView userPhoto;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private UserServiceDialogAdapter adapter;
    /**
     * Read in onCreate from LocalDataManager; its user id is given to the adapter.
     */
    private LoginInfo loginInfo;

    /**
     * Looked up when each click happens, so the listener may be set before or after the dialog is
     * shown; while it is null, clicks are ignored.
     */
    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    public interface OnItemClickListener{
        void onVoiceChat(ServerInfo serverInfo);
        void onItemClick(String accid);
    }

    public UserServiceDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_room_svc);
        loginInfo= LocalDataManager.getInstance().getLoginInfo();
        // Stretching the window to the whole screen makes rl_content_bj cover every spot around
        // the panel, so any tap outside it lands on the dismissing background.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height=WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        rl_content_bj=(RelativeLayout) findViewById(R.id.rl_content_bj);
        rl_content=(RelativeLayout) findViewById(R.id.rl_content);
        userName=(TextView) findViewById(R.id.tv_user_name);
        userPhoto=(ImageView) findViewById(R.id.image_user_photo);
        mRecyclerView=(RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built only once, with the logged-in user's id; if onCreate ran again on
        // the same dialog, the existing adapter and its items would be reused.
        mRecyclerView.setAdapter(adapter==null?adapter=new UserServiceDialogAdapter(mContext,loginInfo.getUserId()):adapter);
        // Runs after the views are bound, so it needs no null checks; it uses the values stored by
        // setUserDate, which are null if that was never called.
        uodateDate(mUserId,mUserName,mUserAvater);
        adapter.setOnItemClickListener(new UserServiceDialogAdapter.OnItemClickListener() {
            @Override
            public void onVoiceChat(ServerInfo serverInfo) {
                if (mListener!=null){
                    mListener.onVoiceChat(serverInfo);
                }
            }

            @Override
            public void onItemClick(String accid) {
                if (mListener!=null){
                    mListener.onItemClick(accid);
                }
            }
        });
        rl_content_bj.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // consume clicks on the content so they don't reach the dismissing background
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setUserDate(String imId,String userName,String userPhoto){
        mUserId=imId;
        mUserName=userName;
        mUserAvater=userPhoto;
    }

    /**
     * Needs the views from onCreate: calling it before the dialog is first shown throws
     * NullPointerException on the name view. The name and avatar are set at once, and the list
     * fills in when the request answers.
     */
    public void uodateDate(String imId,String userName,String userPhoto){
        this.userName.setText(userName);
        // The avatar path is turned into a full image URI, cropped to a circle, and the default
        // head image is shown while loading and on error.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(userPhoto))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(this.userPhoto);
        SourceFactory.create().getServerInfoList(imId,"4","1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServerInfo>>>((BaseUiInterface) mContext) {

                    @Override
                    public void onSuccess(BaseResponse<List<ServerInfo>> response) {
                        // The adapter receives the server list as is, replacing what it showed for
                        // the previous user.
                        adapter.updateItems(response.getData());
                    }
                });
    }
}
