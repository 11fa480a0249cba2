/*
 * Binds the five fields of a VodItemdRecommenHolder to the row layout's views by resource id; the
 * holder's constructor triggers it through ButterKnife.bind. findRequiredView raises an error if
 * the layout lacks any of these ids, and castView converts each view to the field's type.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class MixRoomApplyItemAdapter$VodItemdRecommenHolder$$ViewBinder<T extends MixRoomApplyItemAdapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.tv_type_desc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_desc, "field 'tv_type_desc'"), R.id.tv_type_desc, "field 'tv_type_desc'");
		target.image_user_phone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_user_phone, "field 'image_user_phone'"), R.id.image_user_phone, "field 'image_user_phone'");
		target.image_level = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_level, "field 'image_level'"), R.id.image_level, "field 'image_level'");
		target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
		target.tv_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'"), R.id.tv_id, "field 'tv_id'");
	}

	/**
	 * Clears every bound field so the holder drops its references to the row's views.
	 */
	@Override public void unbind(T target) {
		target.tv_type_desc = null;
		target.image_user_phone = null;
		target.image_level = null;
		target.tv_name = null;
		target.tv_id = null;
	}
}
