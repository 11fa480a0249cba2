/*
 * Builds a signed user token from the user id, the current time in seconds and a fixed validity.
 * The fields are signed with HMAC-SHA256, then the fields and the Base64 signature are wrapped in
 * a JSON text that is Base64-encoded again. The class keeps no state, and every call stamps a
 * fresh time.
 */
package com.pridatra.show.ui.presentation.ui.room.trtc;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The user signature that entering a TRTC room needs: the user id, the app id, the time and the validity, signed
 * with the app's secret (HMAC-SHA256), all Base64 in one token. The app id is 0 and the key a local placeholder,
 * as no TRTC account is configured.
 */
public class GenerateTestUserSig {

    private static final int SDKAPPID = 0;

    /**
     * Validity in seconds: 7 × 24 × 3600 = 604800, one week from the stamped time.
     */
    private static final long EXPIRETIME = 604800;

    private static final String SECRETKEY = "show-local-trtc-key";

    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        // The signed text is each field followed by a newline, in this order. The token below
        // repeats the same time and validity values, so the signature and the token describe the
        // same fields.
        String content = userId + "\n" + SDKAPPID + "\n" + time + "\n" + EXPIRETIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
            String token = "{\"identifier\":\"" + userId + "\",\"sdkappid\":" + SDKAPPID + ",\"time\":" + time
                    + ",\"expire\":" + EXPIRETIME + ",\"sig\":\"" + sig + "\"}";
            return Base64.encodeToString(token.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure while computing the MAC returns an empty token instead of throwing, so
            // callers get no exception here.
            return "";
        }
    }
}
