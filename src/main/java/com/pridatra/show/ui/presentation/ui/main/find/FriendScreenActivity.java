/*
 * Edits the make-friends filter and saves it per user. init reads the stored object, falls back to
 * defaults when none is stored or it belongs to another user, and turns it into a JsonObject so
 * each part can be read by its JSON name. Role checkboxes and the min/max fields are filled from
 * that copy. save reads them back, checks them through range and writes a new FriendScreenInfo
 * before posting the refresh event. The saved copy stays in the field so that "other" can be
 * carried over unchanged.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.FriendScreenInfo;
import com.pridatra.show.ui.data.bean.ResultCode;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.ObjectSaveUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The make-friends filter: roles and the age, height and weight ranges. Saving stores it as the
 * list reads it and tells the Find tab to reload (ResultCode 11).
 */
public class FriendScreenActivity extends BaseActivity {
    /**
     * One box per label in friend_screen_roles; the box at index i stands for role number i + 1.
     */
    private final List<CheckBox> roleBoxes = new ArrayList<>();
    private EditText etAgeMin, etAgeMax, etHeightMin, etHeightMax, etWeightMin, etWeightMax;
    /**
     * The loaded filter as JSON, kept so that field() can read any part by name and save() can
     * copy "other" back.
     */
    private JsonObject saved;

    public static Intent createIntent(Context context) {
        return new Intent(context, FriendScreenActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_screen;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        etAgeMin = $(R.id.et_screen_age_min);
        etAgeMax = $(R.id.et_screen_age_max);
        etHeightMin = $(R.id.et_screen_height_min);
        etHeightMax = $(R.id.et_screen_height_max);
        etWeightMin = $(R.id.et_screen_weight_min);
        etWeightMax = $(R.id.et_screen_weight_max);
        $(R.id.iv_screen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        Object info = ObjectSaveUtil.readObject(this);
        String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        // A stored filter of another user is ignored, so switching accounts starts from the
        // defaults.
        if (!(info instanceof FriendScreenInfo) || !uid.equals(((FriendScreenInfo) info).getUserId())) {
            info = new FriendScreenInfo(uid, "1,2,3,4", "18,60", "120,220", "30,200", "1,2,0");
        }
        saved = new Gson().toJsonTree(info).getAsJsonObject();
        // "1,2,3,4" becomes ["1","2","3","4"], which checks the first four boxes; a missing field
        // gives [""] and checks none.
        List<String> roles = Arrays.asList(field("role").split(","));
        LinearLayout roleGroup = $(R.id.ll_screen_roles);
        String[] labels = getResources().getStringArray(R.array.friend_screen_roles);
        for (int i = 0; i < labels.length; i++) {
            CheckBox box = new CheckBox(this);
            box.setText(labels[i]);
            box.setChecked(roles.contains(String.valueOf(i + 1)));
            roleGroup.addView(box);
            roleBoxes.add(box);
        }
        fill(field("age"), etAgeMin, etAgeMax);
        fill(field("height"), etHeightMin, etHeightMax);
        fill(field("weights"), etWeightMin, etWeightMax);
        $(R.id.tv_screen_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Returns the named JSON field as a string, or "" when the field is absent or null, so callers
     * can always split the result.
     */
    private String field(String name) {
        return saved.has(name) && !saved.get(name).isJsonNull() ? saved.get(name).getAsString() : "";
    }

    /**
     * Splits "min,max" into the two fields. "18,60" fills 18 and 60; "" fills both with empty
     * text, because splitting "" gives one empty part.
     */
    private static void fill(String range, EditText min, EditText max) {
        String[] parts = range.split(",");
        min.setText(parts[0]);
        max.setText(parts.length > 1 ? parts[1] : "");
    }

    /** "min,max" with the two in order, or null when either is not a number. */
    static String range(String min, String max) {
        try {
            // Empty or non-numeric text throws here and makes the whole range null.
            int a = Integer.parseInt(min.trim());
            int b = Integer.parseInt(max.trim());
            // Reversed input is swapped rather than rejected: "60" and "18" give "18,60".
            return Math.min(a, b) + "," + Math.max(a, b);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void save() {
        List<String> roles = new ArrayList<>();
        // Box i saves as role i + 1, so checking the first and third boxes gives "1,3".
        for (int i = 0; i < roleBoxes.size(); i++) {
            if (roleBoxes.get(i).isChecked()) {
                roles.add(String.valueOf(i + 1));
            }
        }
        String age = range(etAgeMin.getText().toString(), etAgeMax.getText().toString());
        String height = range(etHeightMin.getText().toString(), etHeightMax.getText().toString());
        String weight = range(etWeightMin.getText().toString(), etWeightMax.getText().toString());
        // Saving needs at least one role and three numeric ranges; otherwise nothing is stored and
        // the screen stays open.
        if (roles.isEmpty() || age == null || height == null || weight == null) {
            toastShort(R.string.friend_screen_invalid);
            return;
        }
        ObjectSaveUtil.saveObject(this, new FriendScreenInfo(LocalDataManager.getInstance().getLoginInfo().getUserId(),
                TextUtils.join(",", roles), age, height, weight, field("other")));
        EventBus.getDefault().post(new ResultCode(ResultCode.REFRESH_FIND_FRIEND));
        finish();
    }
}
