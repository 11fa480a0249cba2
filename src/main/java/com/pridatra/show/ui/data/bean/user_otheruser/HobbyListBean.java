/*
 * Parcels a colour, an image and a list of nested DataBean entries. writeToParcel writes two
 * strings then a typed list, and the Parcel constructor reads them back in the same order, using
 * DataBean.CREATOR to rebuild each element.
 */
package com.pridatra.show.ui.data.bean.user_otheruser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A hobby group on a user's profile with its chosen items; Parcelable because UserInforBean parcels it. */
public class HobbyListBean implements Parcelable {

    private String colour;
    private String image;
    private List<DataBean> data;

    protected HobbyListBean(Parcel in) {
        colour = in.readString();
        image = in.readString();
        // createTypedArrayList reads what writeTypedList wrote: a list written as null comes back
        // null, and an empty list comes back as an empty ArrayList.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<HobbyListBean> CREATOR = new Creator<HobbyListBean>() {
        @Override
        public HobbyListBean createFromParcel(Parcel in) {
            return new HobbyListBean(in);
        }

        @Override
        public HobbyListBean[] newArray(int size) {
            return new HobbyListBean[size];
        }
    };

    public String getColour() {
        return colour;
    }

    public String getImage() {
        return image;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colour);
        dest.writeString(image);
        // Each element goes through DataBean.writeToParcel, so DataBean's read order must match
        // its write order too.
        dest.writeTypedList(data);
    }

    /**
     * Static nested Parcelable with an int is_same and a string name, parcelled int first, then
     * string.
     */
    public static class DataBean implements Parcelable {

        private int is_same;
        private String name;

        protected DataBean(Parcel in) {
            is_same = in.readInt();
            name = in.readString();
        }

        /**
         * HobbyListBean passes this CREATOR to createTypedArrayList, so renaming or removing it
         * breaks reading the outer list.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getIs_same() {
            return is_same;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(is_same);
            dest.writeString(name);
        }
    }
}
