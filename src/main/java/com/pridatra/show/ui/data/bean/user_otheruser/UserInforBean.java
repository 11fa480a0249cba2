/*
 * Holds the profile data shown for a user, as strings plus lists of nested beans, and lets it
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor work
 * as a pair: the constructor reads back ten strings and then four typed lists in exactly the order
 * they were written. CREATOR hands each incoming Parcel to that constructor. The nested
 * ApproveInfoBean and Contribute classes follow the same write-then-read pattern for their two
 * strings each, and some fields of the outer class are reachable only through setters and never
 * enter the parcel.
 */
package com.pridatra.show.ui.data.bean.user_otheruser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserInforBean implements Parcelable {

    private String id;
    private String intro;
    private String nickname;
    private String vip;
    private String avatartime;
    private String emceelevel;
    private String spendcoin;
    private String total_contribution;
    private String is_vip;
    private String anchorBalance;
    /**
     * fans_status, fans_admin_status and fans_number are neither written in writeToParcel nor read
     * in the Parcel constructor, so an instance rebuilt from a Parcel has all three null whatever
     * the sender held.
     */
    private String fans_status;
    private String fans_admin_status;
    private String fans_number;
    private List<FavorableBean> favorable;
    private List<HobbyListBean> hobbyList;
    private List<FavorableBean> usermy;
    private List<Contribute> contribute;
    /**
     * Like the fans_ fields, approveInfo is left out of the parcel even though ApproveInfoBean is
     * Parcelable, so after a round trip through a Parcel this list is null.
     */
    private List<ApproveInfoBean> approveInfo;

    /**
     * Reads must mirror writeToParcel one for one. Here spendcoin comes before emceelevel and
     * is_vip before total_contribution, unlike the field declarations, because only the parcel
     * order counts. Adding or moving one read without the matching write shifts every later value
     * into the wrong field.
     */
    protected UserInforBean(Parcel in) {
        id = in.readString();
        intro = in.readString();
        nickname = in.readString();
        vip = in.readString();
        avatartime = in.readString();
        spendcoin = in.readString();
        emceelevel = in.readString();
        is_vip = in.readString();
        total_contribution = in.readString();
        anchorBalance = in.readString();
        // createTypedArrayList expects the count-then-elements layout that writeTypedList
        // produces, and a null list written there comes back as null rather than as an empty list.
        favorable = in.createTypedArrayList(FavorableBean.CREATOR);
        hobbyList = in.createTypedArrayList(HobbyListBean.CREATOR);
        // usermy has the same element type as favorable, so it reuses FavorableBean.CREATOR; only
        // its position in the parcel keeps the two lists apart.
        usermy = in.createTypedArrayList(FavorableBean.CREATOR);
        contribute = in.createTypedArrayList(Contribute.CREATOR);
    }

    /**
     * Android finds this factory through the static field named CREATOR when unparcelling.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<UserInforBean> CREATOR = new Creator<UserInforBean>() {
        @Override
        public UserInforBean createFromParcel(Parcel in) {
            return new UserInforBean(in);
        }

        @Override
        public UserInforBean[] newArray(int size) {
            return new UserInforBean[size];
        }
    };


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getAvatartime() {
        return avatartime;
    }

    public void setAvatartime(String avatartime) {
        this.avatartime = avatartime;
    }

    public String getSpendcoin() {
        return spendcoin;
    }

    public void setSpendcoin(String spendcoin) {
        this.spendcoin = spendcoin;
    }

    public String getEmceelevel() {
        return emceelevel;
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getTotal_contribution() {
        return total_contribution;
    }

    public void setTotal_contribution(String total_contribution) {
        this.total_contribution = total_contribution;
    }

    public String getAnchorBalance() {
        return anchorBalance;
    }

    public void setAnchorBalance(String anchorBalance) {
        this.anchorBalance = anchorBalance;
    }

    public String getFans_status() {
        return fans_status;
    }

    public void setFans_status(String fans_status) {
        this.fans_status = fans_status;
    }

    public String getFans_admin_status() {
        return fans_admin_status;
    }

    public void setFans_admin_status(String fans_admin_status) {
        this.fans_admin_status = fans_admin_status;
    }

    public String getFans_number() {
        return fans_number;
    }

    public void setFans_number(String fans_number) {
        this.fans_number = fans_number;
    }

    public List<FavorableBean> getFavorable() {
        return favorable;
    }

    public void setFavorable(List<FavorableBean> favorable) {
        this.favorable = favorable;
    }

    public List<FavorableBean> getUsermy() {
        return usermy;
    }

    public void setUsermy(List<FavorableBean> usermy) {
        this.usermy = usermy;
    }

    public List<HobbyListBean> getHobbyList() {
        return hobbyList;
    }

    public void setHobbyList(List<HobbyListBean> hobbyList) {
        this.hobbyList = hobbyList;
    }

    /**
     * These accessors are named ApproveInfoList but read and write the field approveInfo.
     */
    public List<ApproveInfoBean> getApproveInfoList() {
        return approveInfo;
    }

    public void setApproveInfoList(List<ApproveInfoBean> ApproveInfoList) {
        this.approveInfo = ApproveInfoList;
    }

    public List<Contribute> getContribute() {
        return contribute;
    }

    public void setContribute(List<Contribute> contribute) {
        this.contribute = contribute;
    }

    /**
     * Returning 0 declares that no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(intro);
        dest.writeString(nickname);
        dest.writeString(vip);
        dest.writeString(avatartime);
        dest.writeString(spendcoin);
        dest.writeString(emceelevel);
        dest.writeString(is_vip);
        dest.writeString(total_contribution);
        dest.writeString(anchorBalance);
        dest.writeTypedList(favorable);
        dest.writeTypedList(hobbyList);
        dest.writeTypedList(usermy);
        dest.writeTypedList(contribute);
    }

    /**
     * Nested record of two strings: writeToParcel writes authtype and then authname, and the
     * constructor reads them back in that same order.
     */
    public static class ApproveInfoBean implements Parcelable {

        private String authtype;
        private String authname;

        protected ApproveInfoBean(Parcel in) {
            authtype = in.readString();
            authname = in.readString();
        }

        public static final Creator<ApproveInfoBean> CREATOR = new Creator<ApproveInfoBean>() {
            @Override
            public ApproveInfoBean createFromParcel(Parcel in) {
                return new ApproveInfoBean(in);
            }

            @Override
            public ApproveInfoBean[] newArray(int size) {
                return new ApproveInfoBean[size];
            }
        };

        public String getAuthtype() {
            return authtype;
        }

        public void setAuthtype(String authtype) {
            this.authtype = authtype;
        }

        public String getAuthname() {
            return authname;
        }

        public void setAuthname(String authname) {
            this.authname = authname;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(authtype);
            dest.writeString(authname);
        }
    }


    /**
     * Nested record pairing ali_contribute_avatar with contribute_vip, whose constructor and
     * writeToParcel must keep the same two-string order; UserInforBean reads its contribute list
     * through this CREATOR.
     */
    public static class Contribute implements Parcelable {

        private String ali_contribute_avatar;
        private String contribute_vip;

        protected Contribute(Parcel in) {
            ali_contribute_avatar = in.readString();
            contribute_vip = in.readString();
        }

        public static final Creator<Contribute> CREATOR = new Creator<Contribute>() {
            @Override
            public Contribute createFromParcel(Parcel in) {
                return new Contribute(in);
            }

            @Override
            public Contribute[] newArray(int size) {
                return new Contribute[size];
            }
        };

        public String getAli_contribute_avatar() {
            return ali_contribute_avatar;
        }

        public void setAli_contribute_avatar(String ali_contribute_avatar) {
            this.ali_contribute_avatar = ali_contribute_avatar;
        }

        public String getContribute_vip() {
            return contribute_vip;
        }

        public void setContribute_vip(String contribute_vip) {
            this.contribute_vip = contribute_vip;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ali_contribute_avatar);
            dest.writeString(contribute_vip);
        }
    }
}
