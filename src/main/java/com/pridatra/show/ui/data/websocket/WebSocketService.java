/*
 * Opens the room socket as soon as the service is created and keeps it for the service's life;
 * callers bind to get the instance, register per-type WsListeners and send requests. OkHttp calls
 * onOpen, onMessage and onFailure on its own threads; dispatch parses the frame there and posts
 * only the listener call to the main looper. The pending list also serves as the lock for open, so
 * queued requests are flushed once, in order, before any later send. prepareShutdown clears the
 * queue and all listeners and closes the socket; onDestroy calls it as well.
 */
package com.pridatra.show.ui.data.websocket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.show.ui.data.bean.websocket.WsRequest;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * The room socket: a bound Service holding one OkHttp WebSocket to ws://<SourceFactory.socketAddress()>/room.
 * Frames are JSON objects with a "type" field; an inbound frame goes to the WsListener registered for its type,
 * parsed with Gson into the listener's type argument, on the main thread. Requests sent before the socket is
 * open wait and go out when it opens.
 */
public class WebSocketService extends Service {

    public interface WebSocketListener {
        void onWebSocketCompleted();

        void onWebSocketError();
    }

    public class ServiceBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    private final ServiceBinder binder = new ServiceBinder();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read on OkHttp's thread in dispatch and written by callers, hence the concurrent map; it
     * holds one listener per type, and a later registration for the same type replaces the earlier
     * one.
     */
    private final Map<String, WsListener> listeners = new ConcurrentHashMap<>();
    private final List<String> pending = new ArrayList<>();
    private WebSocket webSocket;
    private boolean open;
    private WebSocketListener stateListener;

    public static Intent createIntent(Context context) {
        return new Intent(context, WebSocketService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Request request = new Request.Builder().url("ws://" + SourceFactory.socketAddress() + "/room").build();
        webSocket = new OkHttpClient().newWebSocket(request, new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // Setting open and flushing under the same lock as sendRequest means a concurrent
                // send either joins the queue before this flush or goes out after it, so the order
                // of requests is kept.
                synchronized (pending) {
                    open = true;
                    for (String text : pending) {
                        socket.send(text);
                    }
                    pending.clear();
                }
                mainHandler.post(() -> {
                    if (stateListener != null) {
                        stateListener.onWebSocketCompleted();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                dispatch(text);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // After a failure, sendRequest goes back to queueing into pending.
                open = false;
                mainHandler.post(() -> {
                    if (stateListener != null) {
                        stateListener.onWebSocketError();
                    }
                });
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        prepareShutdown();
        super.onDestroy();
    }

    /** Sets the listener told when the socket opens (at once if it is open already) or fails. */
    public void OnWebSocketLitener(WebSocketListener listener) {
        stateListener = listener;
        // When the socket is already open, the callback runs straight away on the caller's thread
        // rather than through mainHandler.
        if (open) {
            listener.onWebSocketCompleted();
        }
    }

    public void registerListener(String type, WsListener listener) {
        listeners.put(type, listener);
    }

    public void sendRequest(WsRequest request) {
        sendRequest(gson.toJson(request));
    }

    public void sendRequest(String json) {
        synchronized (pending) {
            if (open) {
                webSocket.send(json);
            } else {
                pending.add(json);
            }
        }
    }

    /** Closes the socket and forgets the listeners; called when the room is left. */
    public void prepareShutdown() {
        synchronized (pending) {
            open = false;
            pending.clear();
        }
        listeners.clear();
        stateListener = null;
        // 1000 is the WebSocket normal-closure code.
        webSocket.close(1000, null);
    }

    @SuppressWarnings("unchecked")
    private void dispatch(String text) {
        // A frame that is not a JSON object makes this throw on OkHttp's thread; a frame with no
        // type field, or with a type nobody registered, is dropped.
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        JsonElement type = frame.get(SocketConstants.FIELD_TYPE);
        final WsListener listener = type == null ? null : listeners.get(type.getAsString());
        if (listener == null) {
            return;
        }
        // Takes T from the listener's direct superclass: for a class declared as extends
        // WsListener<PkOfficialMsg>, dataType is PkOfficialMsg. The whole frame, type field
        // included, goes to Gson, so T's fields are matched against the frame's top-level keys.
        Type dataType = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final Object data = gson.fromJson(frame, dataType);
        mainHandler.post(() -> listener.handleData(data));
    }
}
