/*
 * Shows every photo of the user in the "uid" extra as a four-column grid and opens
 * PictureViewerActivity on a tap. UserPhotoPresenter loads the list into showPhotoListInfo, which
 * replaces the contents of mPhotos, the one list the adapter reads. When the owner deletes a photo
 * in the viewer, the returned index is looked up in mPhotos and the presenter deletes that photo
 * by id. deletePhotoListInfo then reloads the whole grid.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.PictureViewerActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.UserPhotoInterface;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.UserPhotoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * All of a user's photos in a grid; a tap opens the viewer, where the owner may delete one.
 */
public class OtherUserPhoneActivity extends BaseActivity implements UserPhotoInterface {
    private static final String EXTRA_UID = "uid";
    /**
     * Request code that ties the viewer's result back to onActivityResult.
     */
    private static final int REQUEST_LARGE = 30;

    private UserPhotoPresenter mPresenter;
    private PhotoAdapter mAdapter;
    private View tvEmpty;
    private String mUid;
    /**
     * Final and shared with PhotoAdapter, so each load refills this same list in place.
     */
    private final List<PhotoListBean> mPhotos = new ArrayList<>();

    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, OtherUserPhoneActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_phone;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvEmpty = $(R.id.tv_phone_empty);
        $(R.id.iv_phone_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        mUid = getIntent().getStringExtra(EXTRA_UID);
        RecyclerView recyclerView = $(R.id.rv_phone);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new PhotoAdapter();
        recyclerView.setAdapter(mAdapter);
        mPresenter = new UserPhotoPresenter(this);
        mPresenter.getPhotoList(mUid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LARGE && resultCode == RESULT_OK && data != null) {
            int position = data.getIntExtra(PictureViewerActivity.REMOVE_LIST_POSITION, -1);
            // -1 is the default when the extra is missing. The upper bound guards against a list
            // that a reload made shorter while the viewer was open.
            if (position >= 0 && position < mPhotos.size()) {
                mPresenter.deletePhotoList(mPhotos.get(position).getId(), mUid);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribeTasks();
    }

    @Override
    public void showPhotoListInfo(List<PhotoListBean> list) {
        // A null list clears the grid and shows the empty text.
        mPhotos.clear();
        if (list != null) {
            mPhotos.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mPhotos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deletePhotoListInfo(List<PhotoListBean> list) {
        // Whatever list the delete returns is ignored; the grid is rebuilt from a fresh load.
        mPresenter.getPhotoList(mUid);
    }

    /**
     * Required by UserPhotoInterface; this screen does nothing with it.
     */
    @Override
    public void pushPhotoListCallBack(List<PhotoListBean> list) {
    }

    private void openPhoto(int position) {
        // Only when the logged-in user's id equals the viewed uid does the viewer show its delete
        // button.
        boolean self = LocalDataManager.getInstance().getLoginInfo().getUserId().equals(mUid);
        // The viewer gets the full current list and the tapped index, so the index it returns
        // points at the same mPhotos entries, as long as the list has not been reloaded meanwhile.
        startActivityForResult(PictureViewerActivity.createIntent(this, mPhotos, position, 1, self), REQUEST_LARGE);
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView.findViewById(R.id.palyback_user_info);
            Glide.with(OtherUserPhoneActivity.this).load(SourceFactory.wrapPathToUcloudUri(mPhotos.get(position).getAli_thumb()))
                    .placeholder(R.drawable.movie_ic_square).error(R.drawable.movie_ic_square).centerCrop().into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind time, so it matches
                    // the row's current place in the adapter.
                    openPhoto(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }
}
