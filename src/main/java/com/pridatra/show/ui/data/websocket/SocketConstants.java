/*
 * Holds the exact strings that the WebSocket code compares against a message's type field or sends
 * as event names; Java string equality is case-sensitive, so each value must match character for
 * character.
 */
package com.pridatra.show.ui.data.websocket;

/**
 * 功能描述：WebSocket 协议常量（events / rooms / errors）。
 */
public final class SocketConstants {

    // ---- Device
    public static final String DEVICE_ANDROID = "android";

    // ---- JSON field
    public static final String FIELD_TYPE = "type";


    /**
     * Names and values do not always line up (EVENT_ONLINE_CLIENT holds "join", EVENT_SYS_MSG
     * holds "exit"), so message handling must go by these values rather than by the constant
     * names.
     */
    public static final String EVENT_LOGIN = "login";
    public static final String EVENT_LOGOUT = "logout";
    public static final String EVENT_ONLINE_CLIENT = "join";
    public static final String EVENT_SYS_MSG = "exit";
    public static final String EVENT_PUB_MSG = "SendPubMsg";
    /**
     * Differs from EVENT_PUB_MSG only in letter case, so String.equals treats "SendPubMsg" and
     * "sendpubmsg" as two separate events; changing either casing would merge or break them.
     */
    public static final String EVENT_PUB_MSG_SENSITIVE = "sendpubmsg";

    // ---- Server push event
    public static final String EVENT_STOP = "stop";
    public static final String EVENT_STSTEM_FENGJIN = "system";
    public static final String EVENT_MANAGE = "Manage";
    public static final String EVENT_SEND_GIFT = "sendGift";

    // ---- Heartbeat
    public static final String EVENT_PING = "ping";
    public static final String EVENT_PONG = "pong";

    // ---- Rooms
    public static final String STSTEM_MSG = "promptContent";
    /**
     * Names with the STSTEM prefix are used as they stand; the values are mixed-case, for example
     * "promptContent" and "promptInfo", and are matched exactly as written.
     */
    public static final String STSTEM_DBMSG="promptInfo";
    public static final String STSTEM_CLOSED = "closed";
    public static final String STSTEM_CAVEAT = "caveat";
    public static final String STSTEM_PROMPT_MSG = "promptsysmsg";
    public static final String STSTEM_PROMPT_GIFT = "promptgift";
    public static final String STSTEM_PK_INFO = "pkStatusInfoType";
    public static final String STSTEM_PK_INVITE = "applyForConnectPk";
    public static final String STSTEM_PK_CANCEL_ALL = "cancelAllPk";
    public static final String STSTEM_PK_OTHER_GIFT = "pkOtherSendGift";
    public static final String STSTEM_LABA = "bigSpeaker";
    public static final String STSTEM_JINYAN = "shutUpUser";
    public static final String STSTEM_FOLLOW = "follow";
    public static final String STSTEM_SHARED = "ShareMsg";
    public static final String STSTEM_PK_END = "applyForConnectPkEnd";
    public static final String STSTEM_LIANMAI_USER_CONNECT = "cancelConnectVideo";
    public static final String STSTEM_PK_FAIL = "connectPkFail";
    public static final String STSTEM_PK_HUDONG = "entryInteractTime";
    /**
     * The video-connect values are apply, fail, success, close and cancel forms of "ConnectVideo";
     * STSTEM_LIANMAI_USER_CONNECT above holds "cancelConnectVideo".
     */
    public static final String STSTEM_LIANMAI_USER_APPLY = "applyForConnectVideo";
    public static final String STSTEM_LIANMAI_PUBLIC_FAIL = "connectVideoFail";
    public static final String STSTEM_LIANMAI_PUBLIC_SUCCRSS = "connectVideoSuccess";
    public static final String STSTEM_LIANMAI_CLOSE = "closeConnectVideo";
    public static final String STSTEM_PK_SUCCESS = "connectPkSuccess";
    public static final String STSTEM_MIKE_UP = "mikeUp";
    public static final String STSTEM_MIKE_DOWN = "mikeDown";
    public static final String STSTEM_MIKE_KICK = "mikeKick";
    public static final String STSTEM_MIX_MAN = "androidRoomMan";
    public static final String STSTEM_MIX_ALLSEND = "smfSend";

    /**
     * "shutup" is a separate key from STSTEM_JINYAN's "shutUpUser", and "shotOff" is separate from
     * "shotOffUser", so a prefix match would confuse each pair.
     */
    public static final String STSTEM_SHUTUP = "shutup";
    public static final String STSTEM_SHOTOFF = "shotOff";
    public static final String STSTEM_SHOTOFFUSER = "shotOffUser";

    public static final String STSTEM_ASK_UP = "askUp";
    public static final String STSTEM_ASK_INVITE = "askInvite";
    public static final String STSTEM_ASK_REFUSE = "askRefuse";
    public static final String STSTEM_ASK_DOWN = "askDown";

    // ---- System
    public static final String SYSTEM_BULLET = "bullet";
    public static final String SYSTEM_BLACK = "black";

    // ---- Errors
    public static final String ERROR_KICKED = "error.kicked";
    /**
     * "error" is a prefix of ERROR_KICKED's "error.kicked"; an equals check keeps them apart,
     * while startsWith("error") would match both.
     */
    public static final String EVENT_ERROR = "error";

}
