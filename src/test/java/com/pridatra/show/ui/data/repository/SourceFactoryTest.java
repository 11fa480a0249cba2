/*
 * Checks how SourceFactory turns relative paths into full URLs from the show.server setting, and
 * how it treats full URLs, empty input and null.
 */
package com.pridatra.show.ui.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Relative paths in the server's data resolve against the one backend setting, "show.server". */
@RunWith(RobolectricTestRunner.class)
public class SourceFactoryTest {

    @Before
    public void pointAtTestServer() {
        // Set before each test so both URL builders see the same host and port.
        System.setProperty("show.server", "127.0.0.1:40123");
    }

    @After
    public void clearSetting() {
        // Cleared afterwards so later tests in the same JVM don't pick up this port.
        System.clearProperty("show.server");
    }

    @Test
    public void wrapPathPrefixesRelativePathsWithTheApiBase() {
        assertEquals("http://127.0.0.1:40123/api/x.png", SourceFactory.wrapPath("api/x.png"));
        assertEquals("http://other/a.png", SourceFactory.wrapPath("http://other/a.png"));
        // An empty path stays empty instead of becoming the bare base URL.
        assertEquals("", SourceFactory.wrapPath(""));
        // wrapPath passes null through, while wrapUcloudPath below turns null into an empty
        // string.
        assertNull(SourceFactory.wrapPath(null));
    }

    @Test
    public void wrapUcloudPathPrefixesRelativePathsWithTheMediaBase() {
        // A leading slash is kept once after /media, with no doubled slash.
        assertEquals("http://127.0.0.1:40123/media/a.png", SourceFactory.wrapUcloudPath("/a.png"));
        assertEquals("https://cdn/a.png", SourceFactory.wrapUcloudPath("https://cdn/a.png"));
        assertEquals("", SourceFactory.wrapUcloudPath(""));
        assertEquals("", SourceFactory.wrapUcloudPath(null));
    }
}
