/*
 * Checks MD5.md5 on three inputs, which pins the result to 32 lowercase hex digits computed over
 * the string's UTF-8 bytes.
 */
package com.pridatra.show.ui.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MD5Test {

    @Test
    public void givesLowercaseHexDigestOfUtf8Bytes() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5("abc"));
        // Non-ASCII text is hashed as UTF-8 ("中" is E4 B8 AD).
        assertEquals("aed1dfbc31703955e64806b799b67645", MD5.md5("中"));
    }
}
