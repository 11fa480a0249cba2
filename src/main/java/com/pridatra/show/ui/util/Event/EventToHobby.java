/*
 * Passes hobby data when a preference is followed or unfollowed: a list of HobbyInfo, a list of
 * HobbyInfoContents and an int type, all given at construction.
 */
package com.pridatra.show.ui.util.Event;

import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;

import java.util.List;

/**
 * 取消或者关注喜好传值
 */

public class EventToHobby {
    private List<HobbyInfo> hobbyInfoContentsesList;
    private List<HobbyInfoContents> likeTypeInfoList;
    private int type;


    /**
     * Both lists are stored by reference, so later changes the sender makes to them are seen by
     * whoever reads this event.
     */
    public EventToHobby(List<HobbyInfo> mTypeInfo, List<HobbyInfoContents> likeTypeInfoList,int type) {
        this.hobbyInfoContentsesList = mTypeInfo;
        this.likeTypeInfoList = likeTypeInfoList;
        this.type = type;
    }

    public List<HobbyInfoContents> getLikeTypeInfoList() {
        return likeTypeInfoList;
    }

    public void setLikeTypeInfoList(List<HobbyInfoContents> likeTypeInfoList) {
        this.likeTypeInfoList = likeTypeInfoList;
    }

    public List<HobbyInfo> getHobbyInfoContentsesList() {
        return hobbyInfoContentsesList;
    }

    public void setHobbyInfoContentsesList(List<HobbyInfo> hobbyInfoContentsesList) {
        this.hobbyInfoContentsesList = hobbyInfoContentsesList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
