/*
 * Connects the eleven view fields of RoomMeiyanView to views found by id under the source it is
 * given. bind looks up each id with findRequiredView, casts the view to the field's type and
 * assigns it, so a layout missing any id fails at binding time with an error naming the field.
 * RoomMeiyanView calls ButterKnife.bind(this) in onFinishInflate, which passes the view itself as
 * source, so lookups search its inflated children. unbind sets the same eleven fields to null.
 */
package com.pridatra.show.ui.presentation.ui.room.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class RoomMeiyanView$$ViewBinder<T extends RoomMeiyanView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every field is set before RoomMeiyanView reads the stored settings into the sliders, because
     * that code comes after the bind call in onFinishInflate.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.image_meiyan_type_one = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_meiyan_type_one, "field 'image_meiyan_type_one'"), R.id.image_meiyan_type_one, "field 'image_meiyan_type_one'");
        target.image_meiyan_type_two = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_meiyan_type_two, "field 'image_meiyan_type_two'"), R.id.image_meiyan_type_two, "field 'image_meiyan_type_two'");
        target.room_create_meiyan_bottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.room_create_meiyan_bottom, "field 'room_create_meiyan_bottom'"), R.id.room_create_meiyan_bottom, "field 'room_create_meiyan_bottom'");
        target.room_create_meiyan_two = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.room_create_meiyan_two, "field 'room_create_meiyan_two'"), R.id.room_create_meiyan_two, "field 'room_create_meiyan_two'");
        target.room_create_meiyan_one = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.room_create_meiyan_one, "field 'room_create_meiyan_one'"), R.id.room_create_meiyan_one, "field 'room_create_meiyan_one'");
        target.seekbar_one_one = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekbar_one_one, "field 'seekbar_one_one'"), R.id.seekbar_one_one, "field 'seekbar_one_one'");
        target.seekbar_one_two = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekbar_one_two, "field 'seekbar_one_two'"), R.id.seekbar_one_two, "field 'seekbar_one_two'");
        target.seekbar_one_three = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekbar_one_three, "field 'seekbar_one_three'"), R.id.seekbar_one_three, "field 'seekbar_one_three'");
        target.seekbar_two_one = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekbar_two_one, "field 'seekbar_two_one'"), R.id.seekbar_two_one, "field 'seekbar_two_one'");
        target.seekbar_two_two = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekbar_two_two, "field 'seekbar_two_two'"), R.id.seekbar_two_two, "field 'seekbar_two_two'");
        target.seekbar_two_three = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekbar_two_three, "field 'seekbar_two_three'"), R.id.seekbar_two_three, "field 'seekbar_two_three'");
    }

    /**
     * After this, the slider listener's identity checks no longer match any SeekBar, and click
     * handlers that touch these fields would dereference null.
     */
    @Override
    public void unbind(T target) {
        target.image_meiyan_type_one = null;
        target.image_meiyan_type_two = null;
        target.room_create_meiyan_bottom = null;
        target.room_create_meiyan_two = null;
        target.room_create_meiyan_one = null;
        target.seekbar_one_one = null;
        target.seekbar_one_two = null;
        target.seekbar_one_three = null;
        target.seekbar_two_one = null;
        target.seekbar_two_two = null;
        target.seekbar_two_three = null;
    }
}
