/*
 * Carries colour, is_same and name and moves them through a Parcel: writeToParcel writes string,
 * int, string, and the protected constructor reads them back in that same order.
 */
package com.pridatra.show.ui.data.bean.user_otheruser;

import android.os.Parcel;
import android.os.Parcelable;

/** A tag on a user's profile; Parcelable because UserInforBean parcels its lists of them. */
public class FavorableBean implements Parcelable {

    private String colour;
    private int is_same;
    private String name;

    /**
     * Reads must mirror writeToParcel exactly; reordering or adding a field on only one side
     * shifts every later value.
     */
    protected FavorableBean(Parcel in) {
        colour = in.readString();
        is_same = in.readInt();
        name = in.readString();
    }

    /**
     * Parcel looks up this public static final field by the name CREATOR to rebuild instances;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<FavorableBean> CREATOR = new Creator<FavorableBean>() {
        @Override
        public FavorableBean createFromParcel(Parcel in) {
            return new FavorableBean(in);
        }

        @Override
        public FavorableBean[] newArray(int size) {
            return new FavorableBean[size];
        }
    };

    public String getColour() {
        return colour;
    }

    public int getIs_same() {
        return is_same;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colour);
        dest.writeInt(is_same);
        dest.writeString(name);
    }
}
