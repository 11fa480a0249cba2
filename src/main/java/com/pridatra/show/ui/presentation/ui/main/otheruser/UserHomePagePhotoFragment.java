/*
 * Shows a user's photo album as a three-column grid, lets the logged-in owner add photos through a
 * picker and delete them through a viewer, and asks the host for more pages as the grid nears its
 * end. The host pushes a fresh list through setHttpDataCallBack and later pages through
 * setMorePhotoHttpData, and receives requests back through OnFragmentCallBack. On the owner's own
 * page, mPhotoPathList starts with an extra add-photo tile while tempList holds only real photos,
 * so each grid position is one ahead of its tempList index. Scrolling either the grid or the
 * scroll view hides or shows the OtherUserActivity bottom float view.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
import com.pridatra.show.ui.presentation.ui.widget.ObservableScrollView;
import com.pridatra.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.pridatra.show.ui.util.BitmapPhotoUtils;
import com.pridatra.show.ui.util.PhotoUtils.ImageLoader;
import com.pridatra.show.ui.util.PhotoUtils.ImgSelActivity;
import com.pridatra.show.ui.util.PhotoUtils.ImgSelConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UserPhotoInterface to receive presenter results, and ScrollableContainer so a
 * ScrollableHelper can ask which view currently scrolls.
 */
public class UserHomePagePhotoFragment extends BaseFragment implements
        UserPhotoInterface,
        ScrollableHelper.ScrollableContainer {

    /**
     * Backing list the grid adapter reads directly; for the owner, index 0 is the tile built in
     * setHttpDataCallBack, followed by the album photos.
     */
    private List<PhotoListBean> mPhotoPathList = new ArrayList<>();
    /**
     * Paths of compressed copies written by compressAndSubmitPhoto; filled on a worker thread and
     * deleted from disk in onDestroy.
     */
    private List<String> mCompressedPicPathList = new ArrayList<>();

    private UserPhotoPresenter presenter;
    /**
     * Request code for PictureViewerActivity; its result carries the index of the photo to delete.
     */
    public static final int REQUEST_LARGE = 30;
    /**
     * Request code for the image picker; its result extra "result" holds the chosen file paths.
     */
    private static final int REQUEST_PHOTO = 20;
    private RecyclerView recyclerView;
    private ObservableScrollView scrollView;
    private UserPlayAdapter mAdapter;

    private static final String ARG_UID = "uid";
    private String mUid;
    private LoginInfo loginInfo;

    /**
     * Same photos as mPhotoPathList without the owner's tile; the owner's viewer launch and the
     * delete lookup both index into it.
     */
    private List<PhotoListBean> tempList = new ArrayList<>();

    /**
     * Set true only by an empty page, reset by each fresh list or non-empty page; while true,
     * binding near the end sends no onLoadPhoto.
     */
    private boolean noMorePhoto = false;//上拉所有数据加载完成，不需要更多图片
    /**
     * info 页面事件回调的接口使用
     */
    private OnFragmentCallBack onFragmentCallBack;

    /**
     * The uid goes into the arguments bundle so initViews can read it back, including after the
     * system recreates the fragment.
     */
    public static UserHomePagePhotoFragment newInstance(String uid) {
        UserHomePagePhotoFragment fragment = new UserHomePagePhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_photo_grid;
    }

    @Override
    protected void initViews(View view) {
        // Login info is read once here; every owner check compares its user id with mUid.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mUid = getArguments().getString(ARG_UID);
        recyclerView = $(view, R.id.user_list_recycler);
        scrollView = $(view, R.id.photoScrollView);

        presenter = new UserPhotoPresenter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new UserPlayAdapter();

        recyclerView.setNestedScrollingEnabled(false);
        // mAdapter was assigned just above, so this attaches that same instance.
        recyclerView.setAdapter(mAdapter == null ? (mAdapter = new UserPlayAdapter()) : mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A 5-pixel dead zone ignores tiny drags: dy of 6 hides the bottom float view, dy
                // of -6 shows it, and anything from -5 to 5 leaves it as it is. The cast requires
                // the host activity to be OtherUserActivity.
                if (dy > 5) {
                    ((OtherUserActivity) getActivity()).hiddenBottomFloatView();
                } else if (dy < -5) {
                    ((OtherUserActivity) getActivity()).showBottomFloatView();
                }
            }
        });
        scrollView.setScrollListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int l, int t, int oldl, int oldt) {
                // ObservableScrollView reports positions rather than deltas, so the vertical delta
                // is derived from the new and old top; t=120 and oldt=100 give dy=20, which hides
                // the bottom view.
                int dy = t - oldt;
                if (dy > 5) {
                    ((OtherUserActivity) getActivity()).hiddenBottomFloatView();
                } else if (dy < -5) {
                    ((OtherUserActivity) getActivity()).showBottomFloatView();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The compressed uploads are temporary copies, so their files are removed before the path
        // list is cleared; clearing first would lose the paths to delete.
        BitmapPhotoUtils.deleteImgTmp(mCompressedPicPathList);//先删除已经上传的压缩图片的文件
        mCompressedPicPathList.clear();
        mPhotoPathList.clear();
        presenter.unsubscribeTasks();
    }

    /**
     * Replaces the whole album with a fresh first page. A null list or a detached fragment leaves
     * the current grid untouched.
     */
    public void setHttpDataCallBack(List<PhotoListBean> list) {

        if (list == null || getActivity() == null)
            return;
        // A fresh list resets paging, so onLoadPhoto may fire again.
        noMorePhoto = false;
        tempList.clear();
        mPhotoPathList.clear();
        // For the owner the tile is added before the photos so it takes grid position 0; its thumb
        // URL is set, but showData draws a local drawable for that position instead.
        if (loginInfo.getUserId().equals(mUid)) {
            PhotoListBean mPhotoListBean = new PhotoListBean();
            mPhotoListBean.setAli_thumb("http://img.photos.example/aliyunlist/uimg/15168716187343.png");
            mPhotoPathList.add(mPhotoListBean);
        }
        mPhotoPathList.addAll(list);
        tempList.addAll(list);
        // The owner always has the tile, so only a viewer's empty album reaches zero here; the
        // viewer then gets the scroll view shown and the grid hidden.
        if (mPhotoPathList.size() == 0) {//数据为空
            if (loginInfo.getUserId().equals(mUid)) {//本人
                scrollView.setVisibility(View.GONE);
            } else {//别人
                scrollView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            scrollView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter reads mPhotoPathList itself, so only a change notice is needed.
        mAdapter = mAdapter == null ? (mAdapter = new UserPlayAdapter()) : mAdapter;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a later page. A null bean, null album or empty album marks paging finished and only
     * refreshes the grid; a detached fragment drops the page.
     */
    public void setMorePhotoHttpData(OtherUserBean otherUserBean) {
        if (otherUserBean == null || otherUserBean.getAlbum() == null || otherUserBean.getAlbum().size() == 0) {
            noMorePhoto = true;
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            return;
        }
        if (getActivity() == null)
            return;
        noMorePhoto = false;
        // Both lists get the page, so tempList indexes keep matching grid positions minus the
        // owner's tile.
        mPhotoPathList.addAll(otherUserBean.getAlbum());
        tempList.addAll(otherUserBean.getAlbum());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing; album data reaches this fragment from the host through setHttpDataCallBack and
     * setMorePhotoHttpData.
     */
    @Override
    public void showPhotoListInfo(List<PhotoListBean> list) {

    }

    /**
     * 删除照片成功
     *
     * @param list
     */
    @Override
    public void deletePhotoListInfo(List<PhotoListBean> list) {
        // Asks the host to reload the album after the presenter reports the delete; 1 is passed as
        // the isRefresh value.
        onFragmentCallBack.onRefreshPhotoListCallBack(1);
    }

    /**
     * 添加照片
     *
     * @param list
     */
    @Override
    public void pushPhotoListCallBack(List<PhotoListBean> list) {
        CustomToast.makeCustomText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
        // Asks the host to reload the album so the uploaded photos appear.
        onFragmentCallBack.onUploadPhotoPageCallBack(1);
    }

    /**
     * Single-layout grid adapter over mPhotoPathList; binding an item four from the end requests
     * the next page.
     */
    private class UserPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback, parent, false);
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PhotoHolder) holder).showData(mPhotoPathList.get(position), position);


            //进行分页数据加载
            if (getItemCount() - position == 4) {//表示集合中还剩4个图片时，进行网络加载
                // With 20 items, binding position 16 (20 − 16 = 4) asks for more; because equality
                // is tested only that position triggers, and binding it again triggers again
                // unless noMorePhoto is set.
                if (onFragmentCallBack == null)
                    return;
                if (noMorePhoto == true)//上拉所有数据加载完成，不需要更多图片
                    return;
                onFragmentCallBack.onLoadPhoto();
            }

        }

        @Override
        public int getItemCount() {
            return mPhotoPathList.size();
        }


        public class PhotoHolder extends RecyclerView.ViewHolder {

            private ImageView img_Photo;

            /**
             * Glide-backed loader handed to the picker config so the picker can display its
             * thumbnails.
             */
            private ImageLoader loader = new ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    Glide.with(context)
                            .load(path)
                            .into(imageView);
                }
            };

            private Activity activity;

            public PhotoHolder(View itemView) {
                super(itemView);

                // The item's context is cast to Activity and later used to start the viewer and
                // set its transition.
                activity = (Activity) itemView.getContext();
                findView(itemView);

            }

            private void findView(View itemView) {
                img_Photo = (ImageView) itemView.findViewById(R.id.palyback_user_info);
            }

            public void showData(final PhotoListBean photoListBean, final int position) {
                img_Photo.setVisibility(View.VISIBLE);
                if (position == 0) {//默认第一个图片为地址
                    //判断是否为自己的主播页面
                    if (loginInfo.getUserId().equals(mUid)) {
                        // The owner's position 0 is the add-photo tile: it shows a local drawable
                        // stretched to fit instead of the bean's thumbnail.
                        img_Photo.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(getActivity()).load(R.drawable.ic_photo_not_found).placeholder(R.drawable.movie_ic_square).error(R.drawable.movie_ic_square).into(img_Photo);
                    } else {
                        img_Photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Thumbnail paths are wrapped by SourceFactory into a full URI before
                        // loading; a failed load falls back to the square placeholder.
                        String url = SourceFactory.wrapPathToUcloudUri(photoListBean.getAli_thumb()).toString();
                        Glide.with(getActivity()).load(url).placeholder(R.drawable.movie_ic_square).error(R.drawable.movie_ic_square).into(img_Photo);
                    }
                } else {
                    img_Photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String url = SourceFactory.wrapPathToUcloudUri(photoListBean.getAli_thumb()).toString();
                    Glide.with(getActivity()).load(url).placeholder(R.drawable.movie_ic_square).error(R.drawable.movie_ic_square).into(img_Photo);
                }

                // A new listener is set on every bind so it captures the current position.
                img_Photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (loginInfo.getUserId().equals(mUid)) {//自己
                            // The owner's tile opens a multi-select picker limited to 9 images
                            // that starts without earlier selections; results return under
                            // REQUEST_PHOTO.
                            if (position == 0) {//点击上传照片
                                MobclickAgent.onEvent(getActivity(), "user_page_addPhoto");
                                ImgSelConfig config = new ImgSelConfig.Builder(view.getContext(), loader)
                                        .multiSelect(true)
                                        .rememberSelected(false)
                                        .maxNum(9)
                                        .statusBarColor(Color.parseColor("#ffffff"))
                                        .build();
                                ImgSelActivity.startActivity(UserHomePagePhotoFragment.this, config, REQUEST_PHOTO);
                            } else {
                                // Subtracts one because tempList lacks the tile: grid position 3
                                // opens tempList index 2.
                                startActivityForResult(PictureViewerActivity.createIntent(activity,
                                        tempList,
                                        position - 1, 1, loginInfo.getUserId().equals(mUid)), REQUEST_LARGE);
                                activity.overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
                            }
                        } else {
                            // On another user's page the grid and mPhotoPathList share indexes, so
                            // the position is passed unchanged.
                            startActivityForResult(PictureViewerActivity.createIntent(activity,
                                    mPhotoPathList,
                                    position, 1, loginInfo.getUserId().equals(mUid)), REQUEST_LARGE);
                            activity.overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
                        }
                    }
                });

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LARGE) {//removeList  集合中移除position位置的图片
            // Any non-null result starts a delete of the returned index, whatever the result code.
            if (data == null)
                return;
            // The index refers to tempList, the list the owner's viewer was opened with; the
            // loading view stays shown while the presenter deletes.
            int position = data.getIntExtra(PictureViewerActivity.REMOVE_LIST_POSITION, -1);
            if (loginInfo != null) {
                presenter.deletePhotoList(
                        tempList.get(position).getId(),
                        loginInfo.getUserId());
                ((OtherUserActivity) getActivity()).fl_loading.showLoadingView();
            }
        } else if (requestCode == REQUEST_PHOTO) {//添加图片
            Activity activity = getActivity();
            List<String> imageList = new ArrayList<>();
            // Only RESULT_OK counts, so a cancelled picker uploads nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                imageList = data.getStringArrayListExtra("result");
                compressAndSubmitPhoto(imageList);
            }

        }
    }

    /**
     * 上传图片前，要压缩图片
     *
     * @param imageList
     */
    private void compressAndSubmitPhoto(final List<String> imageList) {
        ((OtherUserActivity) getActivity()).fl_loading.showLoadingView();
        // Compression runs off the main thread; each image that fails is logged and skipped, so
        // three picks with one failure upload two files.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mCompressedPicPathList.clear();
                for (String path : imageList) {
                    try {
                        String resultPath = BitmapPhotoUtils.bitmapToPath(path);
                        mCompressedPicPathList.add(resultPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called from the worker thread with the shared list, which onDestroy later uses
                // to delete the files.
                presenter.pushMyPhotoList(mCompressedPicPathList);
            }
        }).start();
    }

    /**
     * The host registers here; the delete and upload callbacks call this listener directly, and
     * the paging request checks it for null.
     */
    public void setListener(OnFragmentCallBack onFragmentCallBack) {
        this.onFragmentCallBack = onFragmentCallBack;
    }

    /**
     * Requests from this fragment to its host: reload after a delete, reload after an upload, and
     * load the next page.
     */
    public interface OnFragmentCallBack {
        void onRefreshPhotoListCallBack(int isRefresh);

        void onUploadPhotoPageCallBack(int isRefresh);

        void onLoadPhoto();
    }

    @Override
    public View getScrollableView() {
        // Reports whichever of the two containers is visible, so outer scrolling follows the grid
        // or the scroll view.
        if (scrollView.getVisibility() == View.VISIBLE)
            return scrollView;
        return recyclerView;
    }
}
