/*
 * Carries an int code, an int message count and an untyped Object payload, and defines twelve int
 * constants that can serve as codes.
 */
package com.pridatra.show.ui.data.bean;

/**
 * 结果码
 */
public class ResultCode {

    /**
     * 切换职位
     */
    public static final int SWITCH_POSITION = 999;


    /**
     * 刷新通知数量
     */
    public static final int REFRESH_NOTIFICATION_COUNT = 1;

    /**
     * 刷新新的粉丝数量
     */
    public static final int REFRESH_NEWFANS_COUNT = 4;
    /**刷新帖子列表数据**/
    public static final int REFRESH_COMMUNITY_DETAIL = 3;

    /**
     * The constants take the values 1, 3 to 12 and 999, each once, so a switch on getCode() can
     * tell every constant apart; a new constant needs a value not yet taken.
     */
    public static final int REFRESH_COMMUNITY_DETIAL_ZANCOUNT = 7;

    public static final int REFRESH_FIND_MATCHING= 8;

    /**
     * 录音成功
     */
    public static final int REFRESH_SOUND_RECORD_SUCCESS = 9;


    /**
     *  刷新位置距离变量
     */
    public static final int REFRESH_OTHERUSER_UPDATE_POS = 10;

    /**
     *  刷新没登录手机号变量
     */
    public static final int REFRESH_OTHERUSER_UPDATE_PHONE = 12;

    public static final int REFRESH_FIND_FRIEND = 11;

    /**
     * 刷新聊天信息数量
     */
    public static final int REFRESH_CHAT_COUNT = 5;


    /**
     *  刷新个人主页变量
     */
    public static final int REFRESH_OTHERUSER = 6;

    /**
     * Leaves code and msgCount at 0 and data null; 0 matches none of the constants.
     */
    public ResultCode() {
    }

    int code;

    public ResultCode(int code) {
        this.code = code;
    }

    public ResultCode(int code, int msgCount) {
        this.code = code;
        this.msgCount = msgCount;
    }

    /**
     * msgCount and code are package-private, so classes in this package can set them without the
     * setters.
     */
    int msgCount;

    /**
     * data is an Object, so the receiver must cast it back to whatever type the sender stored.
     */
    Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
