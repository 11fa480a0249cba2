/*
 * Copies each view of one matching-list row into the row holder's fields, and clears them again.
 * bind finds every view by its resource id in source through the finder, casts it to the field's
 * declared type and stores it on target. unbind sets the same twenty fields back to null.
 * ButterKnife.bind in the holder's constructor runs this binder, so all fields are set before any
 * row is bound; the quoted strings only name the field in error messages.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

/**
 * T is bounded by BigManHolder so bind can write the holder's package-private fields directly,
 * which needs this binder to stay in the same package as MatchingAdapter.
 */
public class MatchingAdapter$BigManHolder$$ViewBinder<T extends MatchingAdapter.BigManHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: a missing id makes findRequiredView throw an error naming the
     * field, and castView throws the same way if the view has another type, so the row layout must
     * contain each id used here with a matching view class.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rl_content = (android.widget.RelativeLayout) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'"),
                R.id.rl_content, "field 'rl_content'");
        target.rl_user_photo = (android.widget.RelativeLayout) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.rl_user_photo, "field 'rl_user_photo'"),
                R.id.rl_user_photo, "field 'rl_user_photo'");
        // Field name and id differ here, user_photo against image_user_photo; the lookup uses the
        // id, while the message names the field so an error points at the holder member.
        target.user_photo = (android.widget.ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.image_user_photo, "field 'user_photo'"),
                R.id.image_user_photo, "field 'user_photo'");
        target.image_report = (android.widget.ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.image_report, "field 'image_report'"),
                R.id.image_report, "field 'image_report'");
        target.not_like = (android.widget.ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.not_like, "field 'not_like'"),
                R.id.not_like, "field 'not_like'");
        target.like = (android.widget.ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.like, "field 'like'"), R.id.like,
                "field 'like'");
        target.image_sex = (android.widget.ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.image_sex, "field 'image_sex'"),
                R.id.image_sex, "field 'image_sex'");
        target.image_bigman = (android.widget.ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.image_bigman, "field 'image_bigman'"),
                R.id.image_bigman, "field 'image_bigman'");
        target.image_vip = (android.widget.ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'"),
                R.id.image_vip, "field 'image_vip'");
        // The camel-case field rlVoice is filled from id rl_voice; renaming either side means
        // changing both the id argument and the message string.
        target.rlVoice = (android.widget.RelativeLayout) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.rl_voice, "field 'rlVoice'"),
                R.id.rl_voice, "field 'rlVoice'");
        target.tv_name = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"),
                R.id.tv_name, "field 'tv_name'");
        target.tv_distance = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'"),
                R.id.tv_distance, "field 'tv_distance'");
        target.tv_info = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'"),
                R.id.tv_info, "field 'tv_info'");
        target.ll_like_kiss = (android.widget.LinearLayout) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.ll_like_kiss, "field 'll_like_kiss'"),
                R.id.ll_like_kiss, "field 'll_like_kiss'");
        target.tv_tape_time = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tv_tape_time, "field 'tv_tape_time'"),
                R.id.tv_tape_time, "field 'tv_tape_time'");
        // iv_voice is bound as an ImageView because the adapter later swaps its image for an
        // animation and reads the drawable back.
        target.iv_voice = (android.widget.ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.iv_voice, "field 'iv_voice'"),
                R.id.iv_voice, "field 'iv_voice'");
        target.tv_like_count = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tv_like_count, "field 'tv_like_count'"),
                R.id.tv_like_count, "field 'tv_like_count'");
        target.tv_voice = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tv_voice, "field 'tv_voice'"),
                R.id.tv_voice, "field 'tv_voice'");
        target.ll_phone_num = (android.widget.LinearLayout) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.ll_phone_num, "field 'll_phone_num'"),
                R.id.ll_phone_num, "field 'll_phone_num'");
        target.tv_phone_num = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tv_phone_num, "field 'tv_phone_num'"),
                R.id.tv_phone_num, "field 'tv_phone_num'");
    }

    /**
     * Undoes bind field by field so the holder drops its view references; a field added to bind
     * needs the matching null line here.
     */
    @Override public void unbind(T target) {
        target.rl_content = null;
        target.rl_user_photo = null;
        target.user_photo = null;
        target.image_report = null;
        target.not_like = null;
        target.like = null;
        target.image_sex = null;
        target.image_bigman = null;
        target.image_vip = null;
        target.rlVoice = null;
        target.tv_name = null;
        target.tv_distance = null;
        target.tv_info = null;
        target.ll_like_kiss = null;
        target.tv_tape_time = null;
        target.iv_voice = null;
        target.tv_like_count = null;
        target.tv_voice = null;
        target.ll_phone_num = null;
        target.tv_phone_num = null;
    }
}
