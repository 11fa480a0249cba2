/*
 * Shows a three-column grid of a user's album photos and lets the owner add and delete photos. The
 * host supplies data through setHttpDataCallBack, which replaces the list, and
 * setMorePhotoHttpData, which appends to it; both rebuild the adapter from mPhotoPathList. When
 * the logged-in id equals the page uid, the adapter puts an extra add-photo cell at position 0.
 * Tapping that cell opens a picker with REQUEST_PHOTO, and other cells open PictureViewerActivity
 * with REQUEST_LARGE; onActivityResult turns these results into a compressed upload or a delete by
 * photo id. Presenter replies reach the host through the listener from setListener, which must be
 * set before any reply arrives.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.UserPhotoInterface;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.UserPhotoPresenter;
import com.pridatra.show.ui.presentation.ui.widget.CustomToast;
import com.pridatra.show.ui.util.BitmapPhotoUtils;
import com.pridatra.show.ui.util.PhotoUtils.ImageLoader;
import com.pridatra.show.ui.util.PhotoUtils.ImgSelActivity;
import com.pridatra.show.ui.util.PhotoUtils.ImgSelConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserPhotoFragment extends BaseFragment implements UserPhotoInterface {

    /**
     * Empty-state view, visible while mPhotoPathList is empty.
     */
    private RelativeLayout img_empty;

    public interface OnFragmentCallBack {
        /**
         * In the shown code, both methods are only ever called with code 1.
         */
        void onUploadPhotoPageCallBack(int code);

        void onRefreshPhotoListCallBack(int code);
    }

    /**
     * Request code for the photo viewer. Its result carries the position of the photo to delete.
     */
    public static final int REQUEST_LARGE = 30;

    private OnFragmentCallBack onFragmentCallBack;
    // 选择图片的请求码
    private static final int REQUEST_PHOTO = 20;
    private static final String ARG_UID = "uid";
    /**
     * The uid whose album is shown. Comparing it with the logged-in user id decides owner mode.
     */
    private String mUid;
    private LoginInfo loginInfo;
    private XRecyclerView recyclerView;
    private UserPhotoPresenter presenter;

    /**
     * Album items without the add-photo cell, so in owner mode adapter positions are one ahead of
     * indexes in this list.
     */
    private List<PhotoListBean> mPhotoPathList = new ArrayList<>();
    /**
     * Paths of the compressed temporary files from the latest upload batch. onDestroy deletes
     * them.
     */
    private List<String> mCompressedPicPathList = new ArrayList<>();
    private UserPlayAdapter mAdapter;

    public static UserPhotoFragment newInstance(String uid) {
        UserPhotoFragment fragment = new UserPhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_photo_grid;
    }


    /****
     * 初始化方法 -》控件和数据
     */
    @Override
    protected void initViews(View view) {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mUid = getArguments().getString(ARG_UID);
        img_empty = (RelativeLayout) view.findViewById(R.id.rl_bg_none);
        recyclerView  = $(view, R.id.user_list_recycler);
        presenter = new UserPhotoPresenter(this);
        GridLayoutManager data_js = new GridLayoutManager(getActivity(), 3);
        data_js.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(data_js);
        mAdapter = new UserPlayAdapter();
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are turned off, so paging comes from the host through
        // setMorePhotoHttpData.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void showPhotoListInfo(List<PhotoListBean> photoListBeans) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The temporary files are deleted before the list is cleared, because clearing first would
        // lose their paths.
        BitmapPhotoUtils.deleteImgTmp(mCompressedPicPathList);
        mCompressedPicPathList.clear();
        mPhotoPathList.clear();
        mAdapter = null;
        presenter.unsubscribeTasks();
    }


    public void setHttpDataCallBack(List<PhotoListBean> photoList) {
        // A null list keeps the current photos. An empty list clears them and shows the empty
        // view.
        if (photoList == null) {
            return;
        }
        mPhotoPathList.clear();
        mPhotoPathList.addAll(photoList);
        if (mPhotoPathList.size() == 0) {
            img_empty.setVisibility(View.VISIBLE);
        } else {
            img_empty.setVisibility(View.GONE);
        }
        // Owner mode is passed as isMy, so the adapter adds the add-photo cell.
        mAdapter.Updata(mPhotoPathList, loginInfo.getUserId().equals(mUid));
    }

    /**
     * 加载更多方法*/
    public void setMorePhotoHttpData(OtherUserBean data) {
        if (data == null || data.getAlbum() == null) return;
        // New album items are appended without checking for duplicates.
        mPhotoPathList.addAll(data.getAlbum());
        mAdapter.Updata(mPhotoPathList, loginInfo.getUserId().equals(mUid));
        if (mPhotoPathList.size() == 0) {
            img_empty.setVisibility(View.VISIBLE);
        } else {
            img_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void deletePhotoListInfo(List<PhotoListBean> photoListBeans) {
        //通知更新主页
        onFragmentCallBack.onRefreshPhotoListCallBack(1);
    }

    @Override
    public void pushPhotoListCallBack(List<PhotoListBean> photoListBeans) {
        //通知刷新主页
        CustomToast.makeCustomText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
        onFragmentCallBack.onUploadPhotoPageCallBack(1);
    }


    /**
     * 处理删除图片和选择图片的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned position indexes mPhotoPathList directly, because the viewer was opened
        // with the adapter position minus one in owner mode. Example: the owner taps cell 3, the
        // viewer gets index 2, and the photo at mPhotoPathList.get(2) is deleted.
        if (requestCode == REQUEST_LARGE && data != null) {
            int adapterPosition = data.getIntExtra(PictureViewerActivity.REMOVE_LIST_POSITION, -1);
            if(loginInfo!=null) {
                presenter.deletePhotoList(mPhotoPathList.get(adapterPosition).getId(), loginInfo.getUserId());
            }
        } else if (requestCode == REQUEST_PHOTO) {
            Activity activity = getActivity();
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> selPhotos = new ArrayList<>();
                selPhotos = data.getStringArrayListExtra("result");
                compressAndSubmitPhoto(selPhotos);
            }
        }
    }

    /***
     * 压缩图片并且提交
     */
    private void compressAndSubmitPhoto(List<String> list) {
        // Compression runs on a new worker thread, and pushMyPhotoList is called from that thread
        // once every path has been tried.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list holds only the current batch of compressed paths.
                mCompressedPicPathList.clear();
                for (String path : list) {
                    try {
                        String compressImgPath = BitmapPhotoUtils.bitmapToPath(path);
                        mCompressedPicPathList.add(compressImgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                presenter.pushMyPhotoList(mCompressedPicPathList);
            }
        }).start();

    }

    /***
     * 设置回调接口**/
    public void setListener(OnFragmentCallBack listener) {
        onFragmentCallBack = listener;
    }

    /**
     * *数据适配器
     */
    private class UserPlayAdapter extends RecyclerView.Adapter<UserPlayAdapter.ViewHolder> {
        /**
         * Display list. In owner mode its first item is the add-photo cell.
         */
        private List<PhotoListBean> lists = new ArrayList<>();

        @Override
        public UserPlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(UserPlayAdapter.ViewHolder holder, int position) {
            // When lists is empty, getItemCount still reports one cell, which is bound here with
            // its image hidden.
            if (lists.size() == 0) {
                holder.showNoData();
            } else {
                holder.showData(lists.get(position), position);
            }
        }

        public void Updata(List<PhotoListBean> list, boolean isMy) {
            if (list != null) {
                lists.clear();
                // Owner mode puts a PhotoListBean built from a fixed image path at position 0 as
                // the add-photo cell.
                if (isMy) {
                    PhotoListBean header = new PhotoListBean("http://img.photos.example//aliyunlist/uimg/15149646628639.jpg");
                    lists.add(header);
                }
                lists.addAll(list);
            }
            // The adapter is notified even when list is null, which redraws the current contents.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Never returns 0. An empty list gives one blank cell, so the grid is never empty.
            return lists.size() == 0 ? 1 : lists.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView img_Photo;//图片
            private Activity activity;

            public ViewHolder(View itemView) {
                super(itemView);
                // The context is cast to Activity so overridePendingTransition can be called after
                // opening the viewer.
                activity = (Activity) itemView.getContext();
                findView(itemView);
            }

            /***
             * 绑定控件
             */
            private void findView(View view) {
                img_Photo = (ImageView) view.findViewById(R.id.palyback_user_info);
            }

            public void showData(PhotoListBean bean, final int position) {
                try {
                    img_Photo.setVisibility(View.VISIBLE);
                    // The thumbnail is loaded only when ali_thumb is set, and its path goes
                    // through SourceFactory first.
                    if (bean.getAli_thumb() != null) {
                        Glide.with(getContext())
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getAli_thumb()))
                                .placeholder(R.drawable.movie_ic_square)
                                .error(R.drawable.movie_ic_square)
                                .into(img_Photo);
                    }
                    img_Photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The owner check is repeated at click time, and it must match the
                            // check used to build lists so that positions line up.
                            if (loginInfo.getUserId().equals(mUid)) {
                                switch (position) {
                                    // Position 0 is the add-photo cell in owner mode. It opens a
                                    // multi-select picker for up to 9 images that does not keep
                                    // earlier selections.
                                    case 0:
                                        MobclickAgent.onEvent(getActivity(), "user_page_addPhoto");
                                        ImgSelConfig config = new ImgSelConfig.Builder(v.getContext(), loader)
                                                .multiSelect(true)
                                                .rememberSelected(false)
                                                .maxNum(9)
                                                .statusBarColor(Color.parseColor("#ffffff"))
                                                .build();
                                        ImgSelActivity.startActivity(UserPhotoFragment.this, config, REQUEST_PHOTO);
                                        break;
                                    default:
                                        // Subtracts one to skip the add-photo cell, so adapter
                                        // position 1 opens mPhotoPathList index 0.
                                        startActivityForResult(PictureViewerActivity.createIntent(activity, mPhotoPathList, position - 1, 1,
                                                loginInfo.getUserId().equals(mUid)), REQUEST_LARGE);
                                        activity.overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
                                        break;
                                }

                            } else {
                                // Visitors have no add-photo cell, so the adapter position is
                                // already the list index.
                                startActivityForResult(PictureViewerActivity.createIntent(activity, mPhotoPathList, position, 1,
                                        loginInfo.getUserId().equals(mUid)), REQUEST_LARGE);
                                activity.overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
                            }
                        }
                    });


                } catch (Exception e) {
                    // Any exception while binding is printed, and the cell is left in its current
                    // state.
                    e.printStackTrace();
                }
            }

            /**
             * Loader the picker uses to draw its previews with Glide. A new one is created for
             * each ViewHolder.
             */
            private ImageLoader loader = new ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    Glide.with(context).load(path)
                            .into(imageView);
                }
            };

            /***
             * 不显示***/
            public void showNoData() {
                // The image is hidden only while the list is still empty, so a cell bound after
                // data arrives is left visible.
                if (lists.size() == 0) {
                    if (img_Photo != null) img_Photo.setVisibility(View.GONE);
                }
            }

        }
    }


}
