/*
 * Pages through a copy of a user's photo list, one ImageView per page, with an "n/total" counter.
 * The caller supplies the list, the start position, a type and whether the viewer owns the photos.
 * Only the owner sees the delete button, which ends the screen with the current index and deletes
 * nothing here. Each page stores its own position as a view tag, and savePhoto uses that tag to
 * find the page on screen and copy its image into the device gallery.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's photos one at a time, swiped; "more" saves the shown photo, and the owner may delete it:
 * the result carries its position under REMOVE_LIST_POSITION for the caller to delete.
 */
public class PictureViewerActivity extends BaseActivity {
    public static final String REMOVE_LIST_POSITION = "remove_list_position";
    private static final String EXTRA_PHOTOS = "photos";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_SELF = "self";

    private ViewPager mViewPager;
    private TextView tvIndex;
    private List<PhotoListBean> mPhotos;

    public static Intent createIntent(Activity activity, List<PhotoListBean> photos, int position, int type, boolean self) {
        Intent intent = new Intent(activity, PictureViewerActivity.class);
        // The list is copied into an ArrayList so it travels as a Serializable extra, and init
        // reads it back with getSerializableExtra. The PhotoListBean elements must therefore be
        // serializable as well.
        intent.putExtra(EXTRA_PHOTOS, new ArrayList<>(photos));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_SELF, self);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_viewer;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mViewPager = $(R.id.vp_picture);
        tvIndex = $(R.id.tv_picture_index);
        $(R.id.iv_picture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        mPhotos = (List<PhotoListBean>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // The tag, keyed by the pager's id, records which position this view shows;
                // savePhoto matches it against the current item.
                imageView.setTag(R.id.vp_picture, position);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = mPhotos.get(position).getAli_thumb();
                // A photo without a thumbnail path gets a blank page, and no load is started.
                if (url != null) {
                    Glide.with(PictureViewerActivity.this).load(SourceFactory.wrapPathToUcloudUri(url))
                            .placeholder(R.drawable.movie_ic_square).error(R.drawable.movie_ic_square).into(imageView);
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // showIndex is also called directly so the counter is right for the starting page even
        // when no page-change event fires for it. For example, position 2 of 5 photos shows "3/5".
        mViewPager.setCurrentItem(position);
        showIndex(position);
        View delete = $(R.id.tv_picture_delete);
        delete.setVisibility(getIntent().getBooleanExtra(EXTRA_SELF, false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the current pager position. It equals the index in the list the
                // caller passed, because this screen never changes the list.
                setResult(RESULT_OK, new Intent().putExtra(REMOVE_LIST_POSITION, mViewPager.getCurrentItem()));
                finish();
            }
        });
        $(R.id.tv_picture_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PictureViewerMorePopup(PictureViewerActivity.this, new PictureViewerMorePopup.OnSelectListener() {
                    @Override
                    public void onSaveSelected() {
                        savePhoto();
                    }
                }).show();
            }
        });
    }

    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + mPhotos.size());
    }

    /** Saves the photo on screen into the gallery. */
    private void savePhoto() {
        View page = null;
        // The pager's children are the current page plus the pages kept beside it, in no fixed
        // order, so a child's index is not its page position. The loop instead looks for the child
        // whose tag equals the current item.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            if (Integer.valueOf(mViewPager.getCurrentItem()).equals(mViewPager.getChildAt(i).getTag(R.id.vp_picture))) {
                page = mViewPager.getChildAt(i);
            }
        }
        Drawable drawable = page == null ? null : ((ImageView) page).getDrawable();
        String saved = null;
        // A drawable with no intrinsic size (a width or height of zero or -1) cannot size a
        // bitmap, so the save is reported as failed.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            // insertImage returns null when the gallery insert fails, which selects the failure
            // toast below. The title is "photo" plus the current time in milliseconds.
            saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "photo" + System.currentTimeMillis(), null);
        }
        toastShort(saved == null ? R.string.user_photo_save_failed : R.string.user_photo_saved);
    }
}
