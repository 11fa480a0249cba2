// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.eventbus;

/**
 * The SDK's own event bus: a bus of its own, apart from de.greenrobot.event.EventBus.getDefault().
 */
public class EventBus extends de.greenrobot.event.EventBus {
    private static final EventBus defaultInstance = new EventBus();

    public static EventBus getDefault() {
        return defaultInstance;
    }
}
