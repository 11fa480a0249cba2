/*
 * A Robolectric lifecycle plugin with one hook: it loads the native runtime and then runs one
 * small bitmap copy. Both happen on the thread that sets up the application, before any test code
 * runs.
 */
package com.pridatra.show.ui;

import android.graphics.Bitmap;

import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.nio.ByteBuffer;

/**
 * Test set-up: has Robolectric's native graphics look up their JNI class references once, on the test's own thread,
 * before any test starts a render or image thread. Left to the first such thread, the lookup failed now and then
 * ("JniConstants: Class not found: java/nio/FloatBuffer") and aborted the whole test JVM. It loads the native runtime
 * itself, as Robolectric does right after this call.
 */
public class NativeGraphicsWarmUp implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        DefaultNativeRuntimeLoader.injectAndLoad();
        // A 1 by 1 ARGB_8888 bitmap holds 1 × 4 = 4 bytes, so a 4-byte buffer is exactly big
        // enough for copyPixelsToBuffer; a smaller one would make the call throw.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }
}
