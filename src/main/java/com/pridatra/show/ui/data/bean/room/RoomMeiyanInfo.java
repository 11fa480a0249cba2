/*
 * Holds seven integer beauty settings, a style plus two sets of beauty, white and ruddy levels,
 * and makes them Parcelable so Android can carry an instance in an Intent or Bundle. writeToParcel
 * writes the ints in a fixed order and the Parcel constructor reads them back in exactly that
 * order. CREATOR is the static hook Android calls to rebuild objects from a parcel.
 */
package com.pridatra.show.ui.data.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomMeiyanInfo implements Parcelable {
    private int beautyStyle;
    private int beautyLevelOne;
    private int whiteLevelOne;
    private int ruddyLevelOne;
    private int beautyLevelTwo;
    private int whiteLevelTwo;
    private int ruddyLevelTwo;

    /**
     * Arguments follow the same order as the parcel layout, which keeps the constructor, writer
     * and reader easy to check against each other.
     */
    public RoomMeiyanInfo(int beautyStyle, int beautyLevelOne, int whiteLevelOne, int ruddyLevelOne, int beautyLevelTwo, int whiteLevelTwo, int ruddyLevelTwo) {
        this.beautyStyle = beautyStyle;
        this.beautyLevelOne = beautyLevelOne;
        this.whiteLevelOne = whiteLevelOne;
        this.ruddyLevelOne = ruddyLevelOne;
        this.beautyLevelTwo = beautyLevelTwo;
        this.whiteLevelTwo = whiteLevelTwo;
        this.ruddyLevelTwo = ruddyLevelTwo;
    }

    /**
     * Reads must match writeToParcel one for one: swapping two lines, say whiteLevelOne and
     * ruddyLevelOne, silently exchanges their values, and adding a field on only one side shifts
     * every later value.
     */
    protected RoomMeiyanInfo(Parcel in) {
        this.beautyStyle = in.readInt();
        this.beautyLevelOne = in.readInt();
        this.whiteLevelOne = in.readInt();
        this.ruddyLevelOne = in.readInt();
        this.beautyLevelTwo = in.readInt();
        this.whiteLevelTwo = in.readInt();
        this.ruddyLevelTwo = in.readInt();
    }

    public int getBeautyStyle() {
        return beautyStyle;
    }

    public void setBeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public int getBeautyLevelOne() {
        return beautyLevelOne;
    }

    public void setBeautyLevelOne(int beautyLevelOne) {
        this.beautyLevelOne = beautyLevelOne;
    }

    public int getWhiteLevelOne() {
        return whiteLevelOne;
    }

    public void setWhiteLevelOne(int whiteLevelOne) {
        this.whiteLevelOne = whiteLevelOne;
    }

    public int getRuddyLevelOne() {
        return ruddyLevelOne;
    }

    public void setRuddyLevelOne(int ruddyLevelOne) {
        this.ruddyLevelOne = ruddyLevelOne;
    }

    public int getBeautyLevelTwo() {
        return beautyLevelTwo;
    }

    public void setBeautyLevelTwo(int beautyLevelTwo) {
        this.beautyLevelTwo = beautyLevelTwo;
    }

    public int getWhiteLevelTwo() {
        return whiteLevelTwo;
    }

    public void setWhiteLevelTwo(int whiteLevelTwo) {
        this.whiteLevelTwo = whiteLevelTwo;
    }

    public int getRuddyLevelTwo() {
        return ruddyLevelTwo;
    }

    public void setRuddyLevelTwo(int ruddyLevelTwo) {
        this.ruddyLevelTwo = ruddyLevelTwo;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; only these seven ints are written, in the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.beautyStyle);
        dest.writeInt(this.beautyLevelOne);
        dest.writeInt(this.whiteLevelOne);
        dest.writeInt(this.ruddyLevelOne);
        dest.writeInt(this.beautyLevelTwo);
        dest.writeInt(this.whiteLevelTwo);
        dest.writeInt(this.ruddyLevelTwo);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so renaming or
     * removing it makes reading fail at runtime.
     */
    public static final Parcelable.Creator<RoomMeiyanInfo> CREATOR = new Parcelable.Creator<RoomMeiyanInfo>() {
        @Override
        public RoomMeiyanInfo createFromParcel(Parcel source) {
            return new RoomMeiyanInfo(source);
        }

        @Override
        public RoomMeiyanInfo[] newArray(int size) {
            return new RoomMeiyanInfo[size];
        }
    };
}
