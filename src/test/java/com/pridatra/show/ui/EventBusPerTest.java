package com.pridatra.show.ui;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * Test set-up: each test starts with a fresh default EventBus. Robolectric keeps one sandbox for the whole run and
 * does not destroy the activities a test leaves open, so their fragments stayed subscribed and answered the next
 * test's events (a share's EventRoom had every earlier anchor room start its live again with its old login).
 */
public class EventBusPerTest implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
