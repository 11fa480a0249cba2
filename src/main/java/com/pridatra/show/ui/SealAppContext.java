/*
 * Connects the instant messaging SDK to the app through one shared instance and a set of static
 * helpers. The instance registers itself as the SDK's listener and provider for conversations,
 * messages, connection state, groups and location, and swaps the default input extension for the
 * app's own. Incoming chat room and system messages carry JSON, and dispatchMessage reads its
 * "type" field, turns it into a bean with Gson and posts an android.os.Message with a numeric
 * event code to every registered Handler. Other messages may raise a system notification while the
 * app is in the background. The static helpers share the current chat room id across join, rejoin,
 * quit and send. init(Context, String) must run first so the SDK is initialised before the
 * instance registers against it.
 */
package com.pridatra.show.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SendGiftMsg;
import com.pridatra.show.ui.data.bean.websocket.ShareMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemExit;
import com.pridatra.show.ui.data.bean.websocket.SystemFollow;
import com.pridatra.show.ui.data.bean.websocket.SystemLabaMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemPkMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.bean.websocket.UserPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.WsLoginMsg;
import com.pridatra.show.ui.data.bean.websocket.WsOfficialMsg;
import com.pridatra.show.ui.data.websocket.PkOfficialMsg;
import com.pridatra.show.ui.db.UserInfoManger;
import com.pridatra.show.ui.presentation.ui.chat.CamaraExtensionModule;
import com.pridatra.show.ui.presentation.ui.chat.ChatUiActivity;
import com.pridatra.show.ui.presentation.ui.chat.CustomTextMessageItemProvider;
import com.pridatra.show.ui.presentation.ui.chat.NewFansActivity;
import com.pridatra.show.ui.presentation.ui.chat.NotificationActivity;
import com.pridatra.show.ui.presentation.ui.chat.TipsMessage;
import com.pridatra.show.ui.presentation.ui.chat.TipsMessageItemProvider;
import com.pridatra.show.ui.presentation.ui.login.LoginSelectActivity;
import com.pridatra.show.ui.presentation.ui.login.splash.SplashPresenter;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.SharedPreferencesUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云相关监听类
 */
public class SealAppContext implements RongIM.ConversationListBehaviorListener, RongIMClient.OnReceiveMessageListener, RongIM.UserInfoProvider, RongIM.GroupInfoProvider, RongIM.GroupUserInfoProvider, RongIM.LocationProvider,
        RongIMClient.ConnectionStatusListener, RongIM.ConversationBehaviorListener, RongIM.IGroupMembersProvider {

    private static final String TAG = "SealAppContext";
    /**
     * Set only by init; getInstance returns null until init has run.
     */
    private static SealAppContext mRongCloudInstance;
    /**
     * Held for as long as the instance lives, and used to build intents, reach the notification
     * service and clear preferences.
     */
    private Context mContext;
    private static final int CLICK_CONVERSATION_USER_PORTRAIT = 1;
    SplashPresenter presenter;

    /**
     * Written and read only through the setter and getter below.
     */
    private LocationCallback mLastLocationCallback;

    /**
     * The constructor registers every listener and provider straight away, so each new instance
     * replaces the registrations of the one before it; init keeps this to a single instance.
     */
    public SealAppContext(Context mContext) {
        this.mContext = mContext;
        initListener();
    }

    /**
     * Double-checked creation: only the first context passed here is stored, and later calls with
     * a different context change nothing.
     */
    public static void init(Context context) {
        if (mRongCloudInstance == null) {
            synchronized (SealAppContext.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new SealAppContext(context);
                }
            }
        }
    }

    public static SealAppContext getInstance() {
        return mRongCloudInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 开启用户信息和群组信息的提供者功能
     */

    private void initListener() {
        // Behaviour listeners and providers are registered first, then the input extension, read
        // receipts and unread indicators are set up; the message-receive listener is installed
        // inside setInputProvider.
        RongIM.setConversationBehaviorListener(this);//设置会话页面点击监听器。
        RongIM.setConversationListBehaviorListener(this);
        RongIM.setConnectionStatusListener(this);//设置连接状态变化的监听器
        RongIM.setUserInfoProvider(this, true);//设置用户信息提供者
        RongIM.setGroupInfoProvider(this, true);//设置群组信息提供者
        RongIM.setLocationProvider(this);//设置地理位置提供者, 不用位置信息功能可以不设置

        setInputProvider();
        setReadReceiptConversationType();

        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
        RongIM.getInstance().setGroupMembersProvider(this);//群组成员信息提供者

        // getUserInfo and getGroupInfo both call UserInfoManger.getInstance, so the manager has to
        // be initialised here before the SDK can ask those providers for data.
        UserInfoManger.init(mContext);
    }

    private void setReadReceiptConversationType() {
        //需要发送已读回执的会话类型
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM};
        // Read receipts are turned on for private, group and system conversations only; chat rooms
        // and other types are left out.
        RongIM.getInstance().setReadReceiptConversationTypeList(conversationTypes);
    }

    /*
      消息提供者刷新
     */
    private void setInputProvider() {
        // This is the only place onReceived is hooked up, so incoming messages reach this class
        // only after initListener has run.
        RongIM.setOnReceiveMessageListener(this);//设置接收消息的监听器。
        // Takes the first DefaultExtensionModule in the SDK's list. If the list is null or holds
        // no such module, nothing is swapped and CamaraExtensionModule is never registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                // Unregistering comes before registering, so only one input extension is active. A
                // second call finds no default module and does not add a duplicate.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CamaraExtensionModule());
            }
        }
    }

    /**
     * 接收广播公屏消息
     */
    @Override
    public boolean onReceived(Message message, int i) {

        // There are three paths. Chat room messages are always dispatched as JSON. Other non-group
        // messages may raise a notification, and system messages are dispatched as well. Group
        // messages do nothing here. The method always returns true.
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            TextMessage content = (TextMessage) message.getContent();
            // Non-empty text is copied into extra, so the text body is what gets dispatched. For
            // example, content {"type":"join"} becomes extra and is posted as EVENT_ONLINE_CLIENT.
            // When the text is empty, whatever extra the message already carried is dispatched
            // instead.
            if (!TextUtils.isEmpty(content.getContent())) {
                content.setExtra(content.getContent());
            }
            String jsonObject = content.getExtra();
            Log.e(TAG, "____111111dispatchMessage: "+content );
            // The second argument is passed through as-is; dispatchMessage never reads it.
            dispatchMessage(jsonObject, i);
        } else if (message.getConversationType() != Conversation.ConversationType.GROUP) {
            //应用在后台时弹出通知
            if (!BeautyLiveApplication.isApplicationInForeground()) {
                // A UIConversation is built from the message only to read its notification status,
                // type name and target id.
                UIConversation uiConversation = UIConversation.obtain(message, false);
                Conversation.ConversationNotificationStatus notificationStatus = uiConversation.getNotificationStatus();
                // Only conversations whose status equals NOTIFY raise a notification; a
                // conversation that has been muted ends here.
                if (notificationStatus.getValue() == Conversation.ConversationNotificationStatus.NOTIFY.getValue()) {
                    // Private conversations always notify. Every other non-group type notifies
                    // unless its target id is "02".
                    if (uiConversation.getConversationType().getName().equals("private")) {
                        sendNotification(message);
                    }
                    else {
                        if (!"02".equals(uiConversation.getConversationTargetId())){
                            sendNotification(message);
                        }
                    }
                }
            }
            //若是系统消息类型，则有弹框
            if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
                // Unlike the chat room path, the text is not copied into extra here, so a system
                // message is dispatched only when its extra already holds JSON with a type.
                TextMessage content = (TextMessage) message.getContent();
                dispatchMessage(content.getExtra(), i);
            }
        }
        return true;
    }

    /**
     * Picks a destination screen from the target id, wraps it in a PendingIntent, builds the
     * preview text and title, makes sure the channel exists, then posts the notification.
     */
    public void sendNotification(Message message) {
        UIConversation uiConversation = UIConversation.obtain(message, false);
        Intent intent = null;
        // A few fixed target ids open dedicated screens with no extras. Every other id falls
        // through to ChatUiActivity with the target id, conversation type and title attached.
        if ("11111".equals(uiConversation.getConversationTargetId())) {
            intent = new Intent(mContext, NewFansActivity.class);
        } else if ("666666".equals(uiConversation.getConversationTargetId())) {
            intent = new Intent(mContext, NotificationActivity.class);
        }else if("12346".equals(uiConversation.getConversationTargetId())){
            intent = new Intent(mContext, MainActivity.class);
        }

        else {
            intent = new Intent(mContext, ChatUiActivity.class);
            intent.putExtra("mTargetId", uiConversation.getConversationTargetId());
            intent.putExtra("conversationType", uiConversation.getConversationType());
            intent.putExtra("title", uiConversation.getUIConversationTitle());
        }
        // mContext is not necessarily an Activity, and starting an activity from a non-Activity
        // context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the target id's hash as the request code gives each conversation its own
        // PendingIntent. FLAG_UPDATE_CURRENT then refreshes the extras when the same conversation
        // notifies again, instead of reusing the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, uiConversation.getConversationTargetId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The preview is the text body for text messages and a bracketed placeholder for image,
        // voice or location. Any other content type shows the conversation title.
        String text;
        MessageContent mContent =  message.getContent();
        if(mContent instanceof TextMessage){
            TextMessage textMsg = (TextMessage) mContent;
            text = textMsg.getContent();
        }
        else if (mContent instanceof ImageMessage) {
            text = "[图片]";
        } else if (mContent instanceof VoiceMessage) {
            text = "[语音]";
        } else if (mContent instanceof LocationMessage) {
            text = "[位置]";
        } else {
            text = uiConversation.getUIConversationTitle();
        }
        // The title is overridden only after the intent extras are filled, so ChatUiActivity
        // receives the original title. The override affects only the notification's title and
        // ticker.
        if ("666666".equals(uiConversation.getConversationTargetId())) {
            uiConversation.setUIConversationTitle("动态通知");
        } else if ("11111".equals(uiConversation.getConversationTargetId())) {
            uiConversation.setUIConversationTitle("新的粉丝");
        }else if ("02".equals(uiConversation.getConversationTargetId())) {
            uiConversation.setUIConversationTitle("语音服务提醒");
        }else if ("12346".equals(uiConversation.getConversationTargetId())) {
            uiConversation.setUIConversationTitle("相亲交友@你");
        }
        else if ("12340".equals(uiConversation.getConversationTargetId())) {
            uiConversation.setUIConversationTitle("影视消息");
        }
            // On API 26 and above, the channel is created on every call before notify. Recreating
            // a channel with an existing id keeps the existing one, so repeating this does no
            // harm.
            NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            String id = "1991";
            CharSequence name = "panda";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
            mNotifyMgr.createNotificationChannel(notificationChannel);
        }
        // The notification id is the numeric target id, so a newer message from the same
        // conversation replaces the earlier notification rather than stacking.
        mNotifyMgr.notify(Integer.parseInt(uiConversation.getConversationTargetId()), createNotification(mContext, uiConversation.getUIConversationTitle(), pendingIntent,
                text, uiConversation.getUIConversationTitle()));
    }

    /**
     * The channel id set here has to match the one created in sendNotification, or the
     * notification has no channel on API 26 and above.
     */
    private static Notification createNotification(Context context, String title, PendingIntent pendingIntent, String contentText,
                                                   String ticker) {
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            String id = "1991";
            builder.setChannelId(id);
        }
        // The launcher icon is decoded as the large bitmap and also used as the small status bar
        // icon.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(bm);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        builder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification once the user taps it and the PendingIntent fires.
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        return notification;
    }
    /**
     * Used as the log tag by the chat room action listener; the other code logs under TAG.
     */
    private static String tag = "SealAppContext";

    //群组解散，若本地有该群的会话，则清空消息，并且移除该会话
    private void handleGroupDismiss(final String groupID) {
        // Runs get, clear and remove in that order, each inside the previous step's success
        // callback. The conversation is removed only after its messages are cleared, and an error
        // at any step silently ends the chain.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bool) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupID, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }


    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfoManger.getInstance().getUserInfo(userId);
        return null;
    }

    @Override
    public Group getGroupInfo(String groupId) {
        UserInfoManger.getInstance().getUserInfo(groupId);
        return null;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user) {
        // For conversation types other than customer service, public service, app public service
        // and system, the tap opens the user's profile. It returns true, consuming the tap, even
        // when user is null. For the excluded types it returns false, so the SDK's default
        // handling runs.
        if (conversationType != Conversation.ConversationType.CUSTOMER_SERVICE && conversationType != Conversation.ConversationType.PUBLIC_SERVICE && conversationType != Conversation.ConversationType.APP_PUBLIC_SERVICE && conversationType != Conversation.ConversationType.SYSTEM) {
            if (user != null)
                ActivityJumper.JumpToOtherUser(context,user.getUserId());
            return true;
        }
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    public LocationCallback getLastLocationCallback() {
        return mLastLocationCallback;
    }

    public void setLastLocationCallback(LocationCallback mLastLocationCallback) {
        this.mLastLocationCallback = mLastLocationCallback;
    }

    @Override
    public void onChanged(final ConnectionStatus connectionStatus) {
        // Only KICKED_OFFLINE_BY_OTHER_CLIENT leads to any action. The other listed states are
        // just logged, and states not listed fall through untouched.
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                Log.e("ConnectionStatus", "连接成功。");
                break;
            case DISCONNECTED://断开连接。
                Log.e("ConnectionStatus", "断开连接。");
                break;
            case CONNECTING://连接中。
                Log.e("ConnectionStatus", "连接中。");
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                Log.e("ConnectionStatus", "网络不可用。");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线。
                // Passing true adds the kicked and dialog extras, so the login screen can tell
                // this from an ordinary logout.
                quit(true);
                break;
        }
    }

    public RongIMClient.ConnectCallback getConnectCallback() {
        // Every call returns a new callback whose methods do nothing, for callers that need a
        // ConnectCallback but have no reaction of their own.
        return new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onTokenIncorrect() {
            }
        };
    }

    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {
    }

    /**
     * Copies only the keys that are present and appends array entries to the bean's lists. On bad
     * input it stops where the error occurs and returns the bean half filled. For example,
     * {"operatorNickname":"a","timestamp":"x"} sets the nickname, then getLong throws, so every
     * later key is skipped.
     */
    private GroupNotificationMessageData jsonToBean(String data){
        GroupNotificationMessageData bean = new GroupNotificationMessageData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if(jsonObject.has("operatorNickname")){
                bean.setOperatorNickname(jsonObject.getString("operatorNickname"));
            }
            if(jsonObject.has("targetGroupName")){
                bean.setTargetGroupName(jsonObject.getString("targetGroupName"));
            }
            if(jsonObject.has("timestamp")){
                bean.setTimestamp(jsonObject.getLong("timestamp"));
            }
            if(jsonObject.has("targetUserIds")){
                JSONArray jsonArray = jsonObject.getJSONArray("targetUserIds");
                for (int i=0;i<jsonArray.length();i++){
                    bean.getTargetUserIds().add(jsonArray.getString(i));
                }
            }
            if(jsonObject.has("targetUserDisplayNames")){
                JSONArray jsonArray = jsonObject.getJSONArray("targetUserDisplayNames");
                for (int i=0;i<jsonArray.length();i++){
                    bean.getTargetUserDisplayNames().add(jsonArray.getString(i));
                }
            }
            if(jsonObject.has("oldCreatorId")){
                bean.setOldCreatorId(jsonObject.getString("oldCreatorId"));
            }
            if(jsonObject.has("oldCreatorName")){
                bean.setOldCreatorName(jsonObject.getString("oldCreatorName"));
            }
            if(jsonObject.has("newCreatorId")){
                bean.setNewCreatorId(jsonObject.getString("newCreatorId"));
            }
            if(jsonObject.has("newCreatorName")){
                bean.setNewCreatorName(jsonObject.getString("newCreatorName"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }

    @Override
    public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
        //暂不实现
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    /**
     * Long-pressing a conversation portrait returns true, which consumes the event. The other list
     * and message callbacks here return false and leave handling to the SDK.
     */
    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return true;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * Logs out of the SDK, wipes the stored preferences, then restarts at the login screen.
     * Preferences are cleared before startActivity, so the login screen starts from an empty
     * stored state.
     */
    private void quit(final boolean isClearActivity) {
        RongIM.getInstance().logout();
        Intent intent = new Intent();
        intent.setClass(mContext, LoginSelectActivity.class);
        // NEW_TASK is needed because mContext may not be an Activity. Combined with CLEAR_TASK, it
        // removes every existing activity so Back cannot return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isClearActivity) {
            intent.putExtra("kickedByOtherClient", true);
            intent.putExtra("Eject_Dialog", true);
        }

        SharedPreferencesUtils.clear(mContext);

        mContext.startActivity(intent);
    }

    /**
     * Shared by every dispatchMessage call and by the send-error path that builds a shutUpUser
     * message.
     */
    private static Gson gson = new Gson();

    /**
     * 用于socket层面的事件分发
     * @param sentMessageErrorCode  如果是接收消息 那么这个参数是无用的
     */
    public static void dispatchMessage(String msg, int sentMessageErrorCode) {
        // A null message returns at once. Malformed JSON leaves type null, and a missing "type"
        // key gives an empty string; both return without posting anything. Unknown types reach
        // default and are ignored. For example, {"type":"mikeUp"} becomes a SystemWelcome posted
        // as STSTEM_MIKE_UP, 29.
        Log.e(TAG, "____dispatchMessage: "+msg );
        String type = null;
        if (msg == null) return;
        try {
            type = new JSONObject(msg).optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(type)) {
            return;
        } else {
            try {
                // The match is case-sensitive, so "SendPubMsg" and "sendpubmsg" are separate
                // events (1 and 16), and "shutup" and "shutUpUser" map to 19 and 20.
                switch (type) {
                    case "login": // 连接登录
                        handleEvent(EVENT_LOGIN, gson.fromJson(msg, WsLoginMsg.class));
                        break;
                    case "promptInfo": // 公告栏
                        handleEvent(STSTEM_DBMSG, gson.fromJson(msg, WsOfficialMsg.class));
                        break;
                    case "ShareMsg": // 分享消息
                        handleEvent(STSTEM_SHARED, gson.fromJson(msg, ShareMsg.class));
                        break;
                    case "SendPubMsg": // 公屏消息
                        handleEvent(EVENT_PUB_MSG, gson.fromJson(msg, UserPublicMsg.class));
                        break;
                    case "sendpubmsg": // 敏感字
                        handleEvent(EVENT_PUB_MSG_SENSITIVE, gson.fromJson(msg, UserPublicMsg.class));
                        break;
                    case "sendGift": // 群发礼物
                        handleEvent(EVENT_SEND_GIFT, gson.fromJson(msg, SendGiftMsg.class));
                        break;
                    case "join": // 用户加星
                        handleEvent(EVENT_ONLINE_CLIENT, gson.fromJson(msg, SystemWelcome.class));
                        break;
                    case "exit": // 用户减星
                        handleEvent(EVENT_SYS_MSG, gson.fromJson(msg, SystemExit.class));
                        break;
                    case "promptContent": // 推送广播房间消息
                        handleEvent(STSTEM_MSG, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "follow": // 用户关注
                        handleEvent(STSTEM_FOLLOW, gson.fromJson(msg, SystemFollow.class));
                        break;
                    case "stop": // 封禁
                        handleEvent(STSTEM_STOP, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "shotOff": // 剔出房间
                        handleEvent(STSTEM_SHOTOFF, gson.fromJson(msg, SystemExit.class));
                        break;
                    case "shotOffUser": // 踢人
                        handleEvent(STSTEM_SHOTOFFUSER, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "black": // 拉黑
                        handleEvent(STSTEM_BLACK, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "caveat": // 警告
                        handleEvent(STSTEM_CAVEAT, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "closed": // 关播
                        handleEvent(STSTEM_CLOSED, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "promptgift": //系统即将密送广播
                        handleEvent(STSTEM_PROMPT_GIFT, gson.fromJson(msg, NoticeSystemMsg.class));
                        break;
                    case "promptsysmsg"://系统拉流关播
                        handleEvent(STSTEM_PROMPT_MSG, gson.fromJson(msg, NoticeSystemMsg.class));
                        break;
                    case "shutup": // 禁言
                        handleEvent(STSTEM_SHUTUP, gson.fromJson(msg, SystemExit.class));
                        break;
                    case "shutUpUser": // 用户禁言
                        handleEvent(STSTEM_JINYAN, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "connectVideoFail": // 连麦失败
                        handleEvent(STSTEM_LIANMAI_PUBLIC_FAIL, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "connectVideoSuccess": // 连麦成功
                        handleEvent(STSTEM_LIANMAI_PUBLIC_SUCCRSS, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "cancelConnectVideo": // 用户取消连麦
                        handleEvent(STSTEM_LIANMAI_USER_CONNECT, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "applyForConnectVideo": // 用户申请连麦
                        handleEvent(STSTEM_LIANMAI_USER_APPLY, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "closeConnectVideo": // 主播关闭连麦
                        handleEvent(STSTEM_LIANMAI_CLOSE, gson.fromJson(msg, SystemMsg.class));
                        break;
                    case "bigSpeaker": //系统广播大喇叭
                        handleEvent(STSTEM_LABA, gson.fromJson(msg, SystemLabaMsg.class));
                        break;
                    case "askUp": // 用户申请排麦
                        handleEvent(STSTEM_ASK_UP, gson.fromJson(msg, SystemWelcome.class));
                        break;
                    case "mikeUp": // 用户上麦
                        handleEvent(STSTEM_MIKE_UP, gson.fromJson(msg, SystemWelcome.class));
                        break;
                    case "mikeKick": // 踢下麦
                        handleEvent(STSTEM_MIKE_KICK, gson.fromJson(msg, SystemWelcome.class));
                        break;
                    case "mikeDown": //自己下麦
                        handleEvent(STSTEM_MIKE_DOWN, gson.fromJson(msg, SystemWelcome.class));
                        break;
                    case "androidRoomMan" :
                        handleEvent(STSTEM_MIX_MAN, gson.fromJson(msg, SystemWelcome.class));
                        break;
                    case "askInvite":
                        handleEvent(STSTEM_ASK_INVITE, gson.fromJson(msg, SystemWelcome.class));
                        break;
                    case "askDown":
                        handleEvent(STSTEM_ASK_DOWN, gson.fromJson(msg, SystemWelcome.class));
                        break;
                    case "askRefuse":
                        handleEvent(STSTEM_ASK_REFUS, gson.fromJson(msg, SystemWelcome.class));
                        break;
                    case "applyForConnectPk":// 申请连接pk
                        handleEvent(STSTEM_PK_INVITE, gson.fromJson(msg, SystemPkMsg.class));
                        break;
                    case "connectPkSuccess":// 申请连接pk通过
                        handleEvent(STSTEM_PK_SUCCESS, gson.fromJson(msg, SystemPkMsg.class));
                        break;
                    case "applyForConnectPkEnd":// 关闭pk发送消息
                        handleEvent(STSTEM_PK_END, gson.fromJson(msg, SystemPkMsg.class));
                        break;
                    case "entryInteractTime":// 贡献值
                        handleEvent(STSTEM_PK_HUDONG, gson.fromJson(msg, SystemPkMsg.class));
                        break;
                    case "pkOtherSendGift":// 礼物
                        handleEvent(STSTEM_PK_OTHER_GIFT, gson.fromJson(msg, SendGiftMsg.class));
                        break;
                    case "pkStatusInfoType":// 官方消息
                        handleEvent(STSTEM_PK_INFO, gson.fromJson(msg, PkOfficialMsg.class));
                        break;
                    case "connectPkFail":// PK取消
                        handleEvent(STSTEM_PK_FAIL, gson.fromJson(msg, SystemPkMsg.class));
                        break;
                    case "cancelAllPk":// 取消全部PK
                        handleEvent(STSTEM_PK_CANCEL_ALL, gson.fromJson(msg, SystemPkMsg.class));
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters: the SDK is initialised with the database name first, then the shared instance
     * registers its listeners against it, then the custom message types and templates are added.
     * Registration errors are logged and swallowed, so startup carries on without them.
     */
    public static void init(Context context, String dbName) {
        RongIM.init(context, dbName);
        init(context);
        try {
            RongIM.registerMessageType(TextMessage.class);
            RongIM.registerMessageType(TipsMessage.class);
            RongIM.getInstance().registerMessageTemplate(new CustomTextMessageItemProvider());
            RongIM.getInstance().registerMessageTemplate(new TipsMessageItemProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A message class without the SDK's annotation only logs a stack trace and is not registered.
     */
    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        try {
            RongIMClient.registerMessageType(messageContentClass);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the token and callback as they are; getConnectCallback provides a do-nothing
     * callback for callers that have none.
     */
    public static void connect(String ranToken, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(ranToken, callback);
    }

    public static void logout() {
        RongIMClient.getInstance().logout();
    }


    /**
     * Set only by joinChatRoom(String, int, OperationCallback) and read by rejoin, quit and
     * sendMessage. It is null until the first join, and later calls always use the most recently
     * joined room.
     */
    private static String currentRoomId;

    public static void joinChatRoom(String roomId, int messageCount, RongIMClient.OperationCallback callback) {
        currentRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(currentRoomId, messageCount, callback);
    }

    /**
     * Rejoins the last stored room with -1 as the message count and no callback. It is used for
     * automatic recovery after a NOT_IN_CHATROOM error.
     */
    public static void joinChatRoom() {
        joinChatRoom(currentRoomId, -1, null);
    }

    /**
     * Leaves whichever room was last joined; currentRoomId itself is kept, so a later rejoin goes
     * back to the same room.
     */
    public static void quitChatRoom(RongIMClient.OperationCallback oprationCallBack) {
        RongIMClient.getInstance().quitChatRoom(currentRoomId, oprationCallBack);
    }

    public static void disconnect() {
        RongIM.getInstance().disconnect();
    }

    public static void setChatRoomActionListener() {

        // Apart from logging, the only reaction is to a NOT_IN_CHATROOM error, which triggers a
        // single rejoin of the stored room each time the error is reported.
        RongIMClient.getInstance().setChatRoomActionListener(new RongIMClient.ChatRoomActionListener(){

            @Override
            public void onJoining(String s) {
                Log.e(tag, "_____onJoining"+s );
            }

            @Override
            public void onJoined(String s) {
                Log.e(tag, "______onJoined"+s );

            }

            @Override
            public void onQuited(String s) {
                Log.e(tag, "____onQuited"+s );

            }

            @Override
            public void onError(String s, RongIMClient.ErrorCode errorCode) {

                Log.e(tag, "______onError"+s+"====" +errorCode);

                // 如果未加入聊天室成功加入一次
                if (RongIMClient.ErrorCode.NOT_IN_CHATROOM == errorCode){
                    joinChatRoom();
                }
            }


        });
    }

    public static void sendMessage(final MessageContent msgContent) {
        // The message always goes to currentRoomId as a chat room message, so joinChatRoom must
        // have run first.
        Message message = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, msgContent);
        RongIMClient.getInstance().sendMessage(message, null, null, new RongIMClient.SendMessageCallback() {


            @Override
            public void onSuccess(Integer resultMessage) {
                // Once the send succeeds, the sent text is fed back through dispatchMessage, so
                // local handlers see the user's own message as if it had come in. For example,
                // sending {"type":"SendPubMsg"} posts EVENT_PUB_MSG locally. msgContent has to be
                // a TextMessage for this cast.
                dispatchMessage(((TextMessage) msgContent).getContent(),resultMessage);
            }

            @Override
            public void onError(Integer message, RongIMClient.ErrorCode errorCode) {
                // NOT_IN_CHATROOM rejoins the room but does not resend the message.
                // FORBIDDEN_IN_CHATROOM builds a message of type "shutUpUser", which
                // dispatchMessage turns into STSTEM_JINYAN, 20, parsed as a SystemMsg. Other
                // errors are ignored.
                switch (errorCode) {
                    case NOT_IN_CHATROOM: {
                        joinChatRoom();
                    }
                        break;
                    case FORBIDDEN_IN_CHATROOM: {
                        UserPublicMsg userPublicMsg = new UserPublicMsg();
                        userPublicMsg.setType("shutUpUser");
                        dispatchMessage(gson.toJson(userPublicMsg), message);
                    }
                    break;
                    default:
                        break;
                }
            }
        }, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }


    /**
     * These codes become android.os.Message.what for the registered handlers. The values 6 and 43
     * are not assigned, and two names here share no value with any other.
     */
    public static final int EVENT_PUB_MSG = 1;
    public static final int EVENT_LOGIN = 2;
    public static final int STSTEM_DBMSG = 3;
    public static final int EVENT_SEND_GIFT = 4;
    public static final int EVENT_ONLINE_CLIENT = 5;

    public static final int EVENT_SYS_MSG = 7;
    public static final int STSTEM_MSG = 8;
    public static final int STSTEM_FOLLOW = 9;
    public static final int STSTEM_SHARED = 10;
    public static final int STSTEM_STOP = 11;
    public static final int STSTEM_SHOTOFF = 12;

    public static final int STSTEM_SHOTOFFUSER = 13;
    public static final int STSTEM_CAVEAT = 14;
    public static final int STSTEM_CLOSED = 15;
    public static final int EVENT_PUB_MSG_SENSITIVE = 16;
    public static final int STSTEM_PROMPT_GIFT = 17;
    public static final int STSTEM_PROMPT_MSG = 18;
    public static final int STSTEM_SHUTUP = 19;
    public static final int STSTEM_JINYAN = 20;
    public static final int STSTEM_LIANMAI_PUBLIC_FAIL = 21;
    public static final int STSTEM_LIANMAI_PUBLIC_SUCCRSS = 22;
    public static final int STSTEM_LIANMAI_USER_CONNECT = 23; //取消连麦
    public static final int STSTEM_LIANMAI_USER_APPLY = 24; // 申请连麦
    public static final int STSTEM_LIANMAI_CLOSE = 25; // 关闭连麦
    public static final int STSTEM_BLACK = 26;
    public static final int STSTEM_LABA = 27;           // 喇叭
    public static final int STSTEM_ASK_UP = 28;           // 申请上麦
    public static final int STSTEM_MIKE_UP = 29;        //上麦
    public static final int STSTEM_MIKE_DOWN = 30;      //下麦
    public static final int STSTEM_MIKE_KICK = 31;      //踢下麦
    public static final int STSTEM_ASK_INVITE = 32;
    public static final int STSTEM_ASK_DOWN = 33;
    public static final int STSTEM_ASK_REFUS = 34;
    public static final int STSTEM_PK_INVITE = 35;
    public static final int STSTEM_PK_SUCCESS = 36;
    public static final int STSTEM_PK_END = 37;
    public static final int STSTEM_PK_OTHER_GIFT = 38;
    public static final int STSTEM_PK_HUDONG = 39;
    public static final int STSTEM_PK_INFO = 40;
    public static final int STSTEM_PK_FAIL = 41;
    public static final int STSTEM_PK_CANCEL_ALL = 42;
    public static final int MESSAGE_SEND_ERROR = -1;
    public static final int STSTEM_MIX_MAN = 44;





    /**
     * Static, so a Handler stays referenced until removeEventHandler is called, and callers must
     * remove their handler when they are done with it. contains blocks duplicates, so each handler
     * receives each event once.
     */
    private static ArrayList<Handler> eventHandlerList = new ArrayList<>();

    public static void addEventHandler(Handler eventHandler) {
        if (!eventHandlerList.contains(eventHandler))
            eventHandlerList.add(eventHandler);
    }

    public static void removeEventHandler(Handler eventHandler) {
        eventHandlerList.remove(eventHandler);
    }

    private static void handleEvent(int type) {
        android.os.Message msg;
        // A new Message is obtained for each handler, because one Message cannot sit in two queues
        // at once. The handlers run on their own loopers.
        for (Handler eventHandler : eventHandlerList) {
            msg = android.os.Message.obtain();
            msg.what = type;
            eventHandler.sendMessage(msg);
        }
    }

    private static void handleEvent(int type, Object obj) {
        android.os.Message msg;
        // Every handler gets its own Message, but they all share the same obj instance. A handler
        // that changes the bean changes what the others see.
        for (Handler eventHandler : eventHandlerList) {
            msg = android.os.Message.obtain();
            msg.what = type;
            msg.obj = obj;
            eventHandler.sendMessage(msg);
        }
    }

    /**
     * Same fan-out as the other overloads, with code placed in arg1 and resultMsgID in arg2 next
     * to the event object.
     */
    private static void handleEvent(int eventType, int code, int resultMsgID, Object eventObj) {
        android.os.Message msg;
        for (Handler eventHandler : eventHandlerList) {
            msg = android.os.Message.obtain();
            msg.what = eventType;
            msg.arg1 = code;
            msg.arg2 = resultMsgID;
            msg.obj = eventObj;
            eventHandler.sendMessage(msg);
        }
    }


    private void joinRealTimeLocation(Context context, Conversation.ConversationType conversationType, String s) {
    }


    private void startRealTimeLocation(Context context, Conversation.ConversationType conversationType, String s) {
    }


    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return null;
    }


}
