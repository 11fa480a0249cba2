/*
 * Stand-in for the RongCloud IM server (not served; see README): the relay that the io.rong stand-in in stubs/im
 * talks to. It is a handler, not a server: the backend replacement's WebSocketServer hands it the connections made
 * to ws://host:port+1/im?token=<rong token>, and the API side pushes room events and notices through
 * sendToChatRoom / sendToUser, and bars users from chat rooms through restrict.
 *
 * Frames are JSON text objects with an "op".
 *
 * Relay -> client, on opening:
 *   {"op":"connected","userId":"<id>","time":<relay ms>}   the token names a user (the Function given)
 *   {"op":"refused","error":"TOKEN_INCORRECT"}             it names none; the relay then closes (client: onTokenIncorrect)
 *   {"op":"kicked"}                                        the same user connected again elsewhere; the relay closes
 *                                                          this older connection (client: KICKED_OFFLINE_BY_OTHER_CLIENT)
 * Client -> relay requests carry "seq" (int); the relay answers each with
 *   {"op":"reply","seq":n}, plus "error":"<RongIMClient.ErrorCode name>" on failure, plus the op's result fields:
 *   {"op":"join","seq":n,"roomId":r}        error REJECTED_BY_BLACKLIST or KICKED_FROM_CHATROOM when restricted
 *   {"op":"quit","seq":n,"roomId":r}
 *   {"op":"send","seq":n,"conversationType":"CHATROOM"|"PRIVATE"|"SYSTEM"|...,"targetId":t,"objectName":"RC:TxtMsg",
 *    "content":{...}}                        result "message":M (the sender's copy). CHATROOM: error NOT_IN_CHATROOM
 *                                           for a non-member, FORBIDDEN_IN_CHATROOM for a muted one; else every
 *                                           other member gets it (not the sender: the app shows its own line on
 *                                           the send's success). Other types: the target gets it (unread + 1) and
 *                                           both sides keep it in their history.
 *   {"op":"conversations","seq":n}          result "conversations":[{"conversationType","targetId","unread",
 *                                           "latest":[M] or []}], latest first; chat rooms are not conversations
 *   {"op":"history","seq":n,"conversationType","targetId","count":k}   result "messages":[M...], the last k, oldest first
 *   {"op":"read"|"clear"|"remove","seq":n,"conversationType","targetId"}   unread to 0 / messages emptied / conversation dropped
 *   {"op":"delete","seq":n,"ids":[id...]}  drops those messages from the caller's history
 *   {"op":"recall","seq":n,"messageId":id} drops one's own message from both sides (error UNKNOWN if not one's own)
 * Relay -> client push: {"op":"msg","message":M}.
 * M = {"messageId":int,"conversationType","targetId" (seen from the receiver: the room, or the other user),
 *      "senderUserId","objectName","content":{...},"sentTime":ms}; for RC:TxtMsg content is {"content":"...","extra":"..."}.
 */
package com.pridatra.show.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class ImRelay {

    private static class Conv {
        final String type;
        final String targetId;
        int unread;
        final List<JsonObject> messages = new ArrayList<>();

        Conv(String type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        long latest() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).get("sentTime").getAsLong();
        }
    }

    private final Function<String, String> userIdOfRongToken;
    private final Map<WebSocket, String> users = new HashMap<>();
    private final Map<String, WebSocket> connections = new HashMap<>();
    private final Map<String, Set<String>> rooms = new HashMap<>();
    private final Map<String, Map<String, String>> restrictions = new HashMap<>();
    private final Map<String, Map<String, Conv>> conversations = new HashMap<>();
    private int lastMessageId;

    public ImRelay(Function<String, String> userIdOfRongToken) {
        this.userIdOfRongToken = userIdOfRongToken;
    }

    public void onOpen(WebSocket conn, String token) {
        WebSocket closing = opened(conn, token);
        // Closed outside the relay's lock: the socket library holds the connection's own lock when it calls onClose.
        if (closing != null) closing.close();
    }

    /** Registers the connection; answers the connection to close (a refused one, or the user's older one), if any. */
    private synchronized WebSocket opened(WebSocket conn, String token) {
        String userId = token == null ? null : userIdOfRongToken.apply(token);
        if (userId == null) {
            JsonObject refused = frame("refused");
            refused.addProperty("error", "TOKEN_INCORRECT");
            send(conn, refused);
            return conn;
        }
        WebSocket old = connections.put(userId, conn);
        if (old != null) {
            users.remove(old);
            leaveRooms(userId);
            send(old, frame("kicked"));
        }
        users.put(conn, userId);
        JsonObject connected = frame("connected");
        connected.addProperty("userId", userId);
        connected.addProperty("time", System.currentTimeMillis());
        send(conn, connected);
        return old;
    }

    public synchronized void onClose(WebSocket conn) {
        String userId = users.remove(conn);
        if (userId != null && connections.get(userId) == conn) {
            connections.remove(userId);
            leaveRooms(userId);
        }
    }

    public synchronized void onMessage(WebSocket conn, String text) {
        String userId = users.get(conn);
        if (userId == null) {
            return;
        }
        JsonObject in = JsonParser.parseString(text).getAsJsonObject();
        JsonObject reply = frame("reply");
        reply.add("seq", in.get("seq"));
        String error = null;
        String op = in.get("op").getAsString();
        Conv conv = in.has("targetId") ? conversation(userId, string(in, "conversationType"), string(in, "targetId"), false) : null;
        if ("join".equals(op)) {
            String restriction = restriction(string(in, "roomId"), userId);
            if ("REJECTED_BY_BLACKLIST".equals(restriction) || "KICKED_FROM_CHATROOM".equals(restriction)) {
                error = restriction;
            } else {
                members(string(in, "roomId")).add(userId);
            }
        } else if ("quit".equals(op)) {
            members(string(in, "roomId")).remove(userId);
        } else if ("send".equals(op)) {
            error = send(userId, in, reply);
        } else if ("conversations".equals(op)) {
            List<Conv> list = new ArrayList<>(conversations(userId).values());
            list.sort((a, b) -> Long.compare(b.latest(), a.latest()));
            JsonArray array = new JsonArray();
            for (Conv c : list) {
                JsonObject o = new JsonObject();
                o.addProperty("conversationType", c.type);
                o.addProperty("targetId", c.targetId);
                o.addProperty("unread", c.unread);
                JsonArray latest = new JsonArray();
                if (!c.messages.isEmpty()) {
                    latest.add(c.messages.get(c.messages.size() - 1));
                }
                o.add("latest", latest);
                array.add(o);
            }
            reply.add("conversations", array);
        } else if ("history".equals(op)) {
            JsonArray array = new JsonArray();
            if (conv != null) {
                int count = in.get("count").getAsInt();
                int from = count <= 0 ? 0 : Math.max(0, conv.messages.size() - count);
                for (JsonObject m : conv.messages.subList(from, conv.messages.size())) {
                    array.add(m);
                }
            }
            reply.add("messages", array);
        } else if ("read".equals(op)) {
            if (conv != null) {
                conv.unread = 0;
            }
        } else if ("clear".equals(op)) {
            if (conv != null) {
                conv.messages.clear();
                conv.unread = 0;
            }
        } else if ("remove".equals(op)) {
            conversations(userId).remove(key(string(in, "conversationType"), string(in, "targetId")));
        } else if ("delete".equals(op)) {
            Set<Integer> ids = new HashSet<>();
            for (JsonElement e : in.getAsJsonArray("ids")) {
                ids.add(e.getAsInt());
            }
            for (Conv c : conversations(userId).values()) {
                c.messages.removeIf(m -> ids.contains(m.get("messageId").getAsInt()));
            }
        } else if ("recall".equals(op)) {
            error = recall(userId, in.get("messageId").getAsInt()) ? null : "UNKNOWN";
        } else {
            error = "UNKNOWN";
        }
        if (error != null) {
            reply.addProperty("error", error);
        }
        send(conn, reply);
    }

    /** A room event from the API side: every member of the room gets it, the acting user too. */
    public synchronized void sendToChatRoom(String roomId, String senderUserId, String objectName, String contentJson) {
        fanOut(roomId, message("CHATROOM", roomId, senderUserId, objectName, JsonParser.parseString(contentJson)), null);
    }

    /** A message from the API side to one user, kept in both users' history like a sent one. */
    public synchronized void sendToUser(String targetUserId, String senderUserId, String conversationType, String objectName, String contentJson) {
        deliver(senderUserId, targetUserId, conversationType, objectName, JsonParser.parseString(contentJson));
    }

    /**
     * Bars a user in a chat room, errorCode being KICKED_FROM_CHATROOM or REJECTED_BY_BLACKLIST (out of the room,
     * joins refused) or FORBIDDEN_IN_CHATROOM (muted: sends refused); null lifts the bar.
     */
    public synchronized void restrict(String roomId, String userId, String errorCode) {
        Map<String, String> room = restrictions.computeIfAbsent(roomId, k -> new HashMap<>());
        if (errorCode == null) {
            room.remove(userId);
            return;
        }
        room.put(userId, errorCode);
        if (!"FORBIDDEN_IN_CHATROOM".equals(errorCode)) {
            members(roomId).remove(userId);
        }
    }

    private String send(String userId, JsonObject in, JsonObject reply) {
        String type = string(in, "conversationType");
        String targetId = string(in, "targetId");
        String objectName = string(in, "objectName");
        if (type == null || targetId == null || objectName == null || !in.has("content")) {
            return "UNKNOWN";
        }
        if ("CHATROOM".equals(type)) {
            if (!members(targetId).contains(userId)) {
                return "NOT_IN_CHATROOM";
            }
            if ("FORBIDDEN_IN_CHATROOM".equals(restriction(targetId, userId))) {
                return "FORBIDDEN_IN_CHATROOM";
            }
            JsonObject m = message(type, targetId, userId, objectName, in.get("content"));
            fanOut(targetId, m, userId);
            reply.add("message", m);
        } else {
            reply.add("message", deliver(userId, targetId, type, objectName, in.get("content")));
        }
        return null;
    }

    /** Keeps a 1:1 message on both sides, pushes it to the target; gives the sender's copy. */
    private JsonObject deliver(String from, String to, String type, String objectName, JsonElement content) {
        JsonObject toCopy = message(type, from, from, objectName, content);
        Conv target = conversation(to, type, from, true);
        target.messages.add(toCopy);
        target.unread++;
        WebSocket conn = connections.get(to);
        if (conn != null) {
            JsonObject push = frame("msg");
            push.add("message", toCopy);
            send(conn, push);
        }
        if (from.equals(to)) {
            return toCopy;
        }
        JsonObject fromCopy = toCopy.deepCopy();
        fromCopy.addProperty("targetId", to);
        conversation(from, type, to, true).messages.add(fromCopy);
        return fromCopy;
    }

    private boolean recall(String userId, int messageId) {
        for (Conv c : conversations(userId).values()) {
            for (Iterator<JsonObject> it = c.messages.iterator(); it.hasNext(); ) {
                JsonObject m = it.next();
                if (m.get("messageId").getAsInt() == messageId && userId.equals(string(m, "senderUserId"))) {
                    it.remove();
                    Conv peer = conversation(c.targetId, c.type, userId, false);
                    if (peer != null) {
                        peer.messages.removeIf(p -> p.get("messageId").getAsInt() == messageId);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void fanOut(String roomId, JsonObject message, String except) {
        JsonObject push = frame("msg");
        push.add("message", message);
        for (String member : members(roomId)) {
            WebSocket conn = connections.get(member);
            if (!member.equals(except) && conn != null) {
                send(conn, push);
            }
        }
    }

    private JsonObject message(String type, String targetId, String senderUserId, String objectName, JsonElement content) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", ++lastMessageId);
        m.addProperty("conversationType", type);
        m.addProperty("targetId", targetId);
        m.addProperty("senderUserId", senderUserId);
        m.addProperty("objectName", objectName);
        m.add("content", content);
        m.addProperty("sentTime", System.currentTimeMillis());
        return m;
    }

    private Set<String> members(String roomId) {
        return rooms.computeIfAbsent(roomId, k -> new HashSet<>());
    }

    private void leaveRooms(String userId) {
        for (Set<String> members : rooms.values()) {
            members.remove(userId);
        }
    }

    private String restriction(String roomId, String userId) {
        Map<String, String> room = restrictions.get(roomId);
        return room == null ? null : room.get(userId);
    }

    private Map<String, Conv> conversations(String userId) {
        return conversations.computeIfAbsent(userId, k -> new HashMap<>());
    }

    private Conv conversation(String userId, String type, String targetId, boolean create) {
        String key = key(type, targetId);
        Conv c = conversations(userId).get(key);
        if (c == null && create) {
            c = new Conv(type, targetId);
            conversations(userId).put(key, c);
        }
        return c;
    }

    private static String key(String type, String targetId) {
        return type + ":" + targetId;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject frame(String op) {
        JsonObject f = new JsonObject();
        f.addProperty("op", op);
        return f;
    }

    private static void send(WebSocket conn, JsonObject frame) {
        if (conn.isOpen()) {
            conn.send(frame.toString());
        }
    }
}
