// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The IM client: one OkHttp WebSocket to ws://host:port+1/im?token=..., host:port from the system property
 * "show.server" (default 127.0.0.1:8765). The frames are those documented in com.pridatra.show.server.ImRelay.
 * Every callback and listener runs on the main Looper.
 */
public class RongIMClient {

    /**
     * Only a few codes here, and without the numeric values that the SDK's ErrorCode carries.
     */
    public enum ErrorCode {
        UNKNOWN, NOT_CONNECTED, NOT_IN_CHATROOM, FORBIDDEN_IN_CHATROOM, REJECTED_BY_BLACKLIST, KICKED_FROM_CHATROOM
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT}

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ChatRoomActionListener {
        void onJoining(String roomId);

        void onJoined(String roomId);

        void onQuited(String roomId);

        void onError(String roomId, ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    private interface Reply {
        void onReply(JsonObject frame, ErrorCode error);
    }

    private static final RongIMClient instance = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static ConnectionStatusListener statusListener;
    private static OnReceiveMessageListener receiveListener;

    static {
        for (Class<? extends MessageContent> c : new Class[]{TextMessage.class, ImageMessage.class, VoiceMessage.class, LocationMessage.class}) {
            messageTypes.put(c.getAnnotation(MessageTag.class).value(), c);
        }
    }

    private OkHttpClient http;
    private Handler mainHandler;
    private WebSocket socket;
    private String userId;
    private long deltaTime;
    private int seq;
    private final Map<Integer, Reply> pending = new HashMap<>();
    private ChatRoomActionListener chatRoomActionListener;

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        synchronized (messageTypes) {
            messageTypes.put(tag.value(), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        instance.open(token, callback);
        return instance;
    }

    private synchronized void open(String token, final ConnectCallback callback) {
        if (http == null) {
            http = new OkHttpClient();
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (socket != null) {
            drop().close(1000, null);
        }
        userId = null;
        String server = System.getProperty("show.server", "127.0.0.1:8765");
        int colon = server.lastIndexOf(':');
        HttpUrl url = new HttpUrl.Builder().scheme("http").host(server.substring(0, colon))
                .port(Integer.parseInt(server.substring(colon + 1)) + 1)
                .addPathSegment("im").addQueryParameter("token", token).build();
        socket = http.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onFrame(webSocket, JsonParser.parseString(text).getAsJsonObject(), callback);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                lost(webSocket, callback);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                lost(webSocket, callback);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                lost(webSocket, callback);
            }
        });
        status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
    }

    private void onFrame(WebSocket ws, JsonObject frame, final ConnectCallback callback) {
        String op = frame.get("op").getAsString();
        synchronized (this) {
            if (ws != socket) {
                return;
            }
            if ("connected".equals(op)) {
                userId = frame.get("userId").getAsString();
                deltaTime = System.currentTimeMillis() - frame.get("time").getAsLong();
                final String id = userId;
                post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(id);
                        }
                    }
                });
                status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            } else if ("refused".equals(op)) {
                drop();
                post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onTokenIncorrect();
                        }
                    }
                });
            } else if ("kicked".equals(op)) {
                drop();
                userId = null;
                status(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            } else if ("reply".equals(op)) {
                final Reply reply = pending.remove(frame.get("seq").getAsInt());
                final JsonObject f = frame;
                final ErrorCode error = frame.has("error") ? ErrorCode.valueOf(frame.get("error").getAsString()) : null;
                if (reply != null) {
                    post(new Runnable() {
                        public void run() {
                            reply.onReply(f, error);
                        }
                    });
                }
            } else if ("msg".equals(op)) {
                final Message message = toMessage(frame.getAsJsonObject("message"));
                if (message != null) {
                    post(new Runnable() {
                        public void run() {
                            if (receiveListener != null) {
                                // left is always 0 here, while the SDK passes the number of
                                // messages of the same batch still to come.
                                receiveListener.onReceived(message, 0);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * No reconnect is tried here: after a lost link the stub stays offline until connect is called
     * again, while the SDK reconnects on its own.
     */
    private synchronized void lost(WebSocket ws, final ConnectCallback callback) {
        if (ws != socket) {
            return;
        }
        drop();
        if (userId == null) {
            post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onError(ErrorCode.NOT_CONNECTED);
                    }
                }
            });
            status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
        } else {
            userId = null;
            status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    /** Forgets the socket and fails the requests still waiting for their reply; returns the socket. */
    private WebSocket drop() {
        WebSocket ws = socket;
        socket = null;
        for (final Reply reply : pending.values()) {
            post(new Runnable() {
                public void run() {
                    reply.onReply(null, ErrorCode.NOT_CONNECTED);
                }
            });
        }
        pending.clear();
        return ws;
    }

    private void status(final ConnectionStatusListener.ConnectionStatus status) {
        post(new Runnable() {
            public void run() {
                if (statusListener != null) {
                    statusListener.onChanged(status);
                }
            }
        });
    }

    private void post(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    private synchronized void request(String op, JsonObject frame, final Reply reply) {
        if (socket == null) {
            post(new Runnable() {
                public void run() {
                    reply.onReply(null, ErrorCode.NOT_CONNECTED);
                }
            });
            return;
        }
        seq++;
        frame.addProperty("op", op);
        frame.addProperty("seq", seq);
        pending.put(seq, reply);
        socket.send(frame.toString());
    }

    private static JsonObject conversationFrame(Conversation.ConversationType type, String targetId) {
        JsonObject frame = new JsonObject();
        frame.addProperty("conversationType", type.name());
        frame.addProperty("targetId", targetId);
        return frame;
    }

    private Message toMessage(JsonObject json) {
        Class<? extends MessageContent> type;
        synchronized (messageTypes) {
            type = messageTypes.get(json.get("objectName").getAsString());
        }
        if (type == null) {
            return null;
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance(json.get("content").toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
        Message message = Message.obtain(json.get("targetId").getAsString(),
                Conversation.ConversationType.valueOf(json.get("conversationType").getAsString()), content);
        fill(message, json);
        return message;
    }

    private void fill(Message message, JsonObject json) {
        message.setMessageId(json.get("messageId").getAsInt());
        message.setSenderUserId(json.get("senderUserId").getAsString());
        message.setSentTime(json.get("sentTime").getAsLong());
        message.setSentStatus(Message.SentStatus.SENT);
        message.setMessageDirection(message.getSenderUserId().equals(getCurrentUserId())
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
    }

    private List<Message> toMessages(JsonArray array) {
        List<Message> messages = new ArrayList<>();
        for (JsonElement e : array) {
            Message m = toMessage(e.getAsJsonObject());
            if (m != null) {
                messages.add(m);
            }
        }
        return messages;
    }

    private static Reply operation(final OperationCallback callback) {
        return new Reply() {
            public void onReply(JsonObject frame, ErrorCode error) {
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        };
    }

    private static Reply done(final ResultCallback<Boolean> callback) {
        return new Reply() {
            public void onReply(JsonObject frame, ErrorCode error) {
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(error);
                }
            }
        };
    }

    public synchronized String getCurrentUserId() {
        return userId;
    }

    /** Local clock minus the relay's clock, measured when the connection was made. */
    public long getDeltaTime() {
        return deltaTime;
    }

    public void setChatRoomActionListener(ChatRoomActionListener listener) {
        chatRoomActionListener = listener;
    }

    /**
     * defMessageCount is ignored here, while the SDK fetches that many recent room messages on
     * joining.
     */
    public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
        final ChatRoomActionListener listener = chatRoomActionListener;
        if (listener != null) {
            listener.onJoining(roomId);
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("roomId", roomId);
        request("join", frame, new Reply() {
            public void onReply(JsonObject f, ErrorCode error) {
                if (listener != null) {
                    if (error == null) {
                        listener.onJoined(roomId);
                    } else {
                        listener.onError(roomId, error);
                    }
                }
                operation(callback).onReply(f, error);
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        final ChatRoomActionListener listener = chatRoomActionListener;
        JsonObject frame = new JsonObject();
        frame.addProperty("roomId", roomId);
        request("quit", frame, new Reply() {
            public void onReply(JsonObject f, ErrorCode error) {
                if (listener != null && error == null) {
                    listener.onQuited(roomId);
                }
                operation(callback).onReply(f, error);
            }
        });
    }

    /**
     * Sends a PRIVATE, SYSTEM or CHATROOM message. resultCallback hears of the message once it is made (before the
     * relay answers); callback hears the relay's answer.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final SendMessageCallback callback, ResultCallback<Message> resultCallback) {
        // pushContent and pushData are ignored here, while the SDK uses them for the push notice
        // an offline receiver gets.
        message.setSenderUserId(getCurrentUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis() - deltaTime);
        if (resultCallback != null) {
            resultCallback.onSuccess(message);
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        JsonObject frame = conversationFrame(message.getConversationType(), message.getTargetId());
        frame.addProperty("objectName", tag == null ? null : tag.value());
        frame.add("content", JsonParser.parseString(new String(message.getContent().encode(), StandardCharsets.UTF_8)));
        request("send", frame, new Reply() {
            public void onReply(JsonObject f, ErrorCode error) {
                if (error == null) {
                    fill(message, f.getAsJsonObject("message"));
                } else {
                    message.setSentStatus(Message.SentStatus.FAILED);
                }
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess(message.getMessageId());
                } else {
                    callback.onError(message.getMessageId(), error);
                }
            }
        });
    }

    /** The connected user's conversations (chat rooms aside), latest first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        request("conversations", new JsonObject(), new Reply() {
            public void onReply(JsonObject f, ErrorCode error) {
                if (error != null) {
                    callback.onError(error);
                    return;
                }
                List<Conversation> list = new ArrayList<>();
                for (JsonElement e : f.getAsJsonArray("conversations")) {
                    JsonObject c = e.getAsJsonObject();
                    List<Message> latest = toMessages(c.getAsJsonArray("latest"));
                    list.add(new Conversation(Conversation.ConversationType.valueOf(c.get("conversationType").getAsString()),
                            c.get("targetId").getAsString(), c.get("unread").getAsInt(), latest.isEmpty() ? null : latest.get(0)));
                }
                callback.onSuccess(list);
            }
        });
    }

    /** One conversation of the list, or null when there is none. */
    public void getConversation(final Conversation.ConversationType type, final String targetId, final ResultCallback<Conversation> callback) {
        getConversationList(new ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation c : conversations) {
                    if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                        callback.onSuccess(c);
                        return;
                    }
                }
                callback.onSuccess(null);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /** The last count messages of a conversation, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int count, final ResultCallback<List<Message>> callback) {
        JsonObject frame = conversationFrame(type, targetId);
        frame.addProperty("count", count);
        request("history", frame, new Reply() {
            public void onReply(JsonObject f, ErrorCode error) {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(toMessages(f.getAsJsonArray("messages")));
                }
            }
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        request("read", conversationFrame(type, targetId), done(callback));
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        request("clear", conversationFrame(type, targetId), done(callback));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        request("remove", conversationFrame(type, targetId), done(callback));
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        JsonObject frame = new JsonObject();
        JsonArray ids = new JsonArray();
        for (int id : messageIds) {
            ids.add(id);
        }
        frame.add("ids", ids);
        request("delete", frame, done(callback));
    }

    /** Takes back one's own message from both sides of the conversation. */
    public void recallMessage(Message message, ResultCallback<Boolean> callback) {
        JsonObject frame = new JsonObject();
        frame.addProperty("messageId", message.getMessageId());
        request("recall", frame, done(callback));
    }

    public void logout() {
        // logout does the same as disconnect here; in the SDK, disconnect keeps push notices
        // coming while logout stops them.
        disconnect();
    }

    public void disconnect() {
        WebSocket ws;
        synchronized (this) {
            ws = drop();
            userId = null;
        }
        if (ws != null) {
            ws.close(1000, null);
            status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }
}
