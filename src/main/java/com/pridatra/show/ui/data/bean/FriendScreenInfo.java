/*
 * The constructor is the only place the six values are set, and only userId has a getter, so the
 * others can be read back only through Java serialization or reflection.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

/** The friend filter saved per user: role list and age/height/weight ranges as "min,max", and the last choice list. */
public class FriendScreenInfo implements Serializable {

    private String userId;
    private String role;
    private String age;
    private String height;
    private String weights;
    private String other;

    /**
     * Stores each argument as given, with no check; an age of "18,30" is kept as that one string,
     * not split.
     */
    public FriendScreenInfo(String userId, String role, String age, String height, String weights, String other) {
        this.userId = userId;
        this.role = role;
        this.age = age;
        this.height = height;
        this.weights = weights;
        this.other = other;
    }

    public String getUserId() {
        return userId;
    }
}
