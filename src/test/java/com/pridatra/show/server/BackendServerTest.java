/*
 * Starts one backend server on a free port for the whole class and drives it with form-encoded
 * POSTs to /api/<method>, reading the code and data of each JSON body. call builds the request and
 * login turns a phone and password into a token. Each test checks one flow: password and token
 * checks, one-time captchas, circle paging, following and unfollowing, and gift payments. All
 * tests share the server and its seed data, so a test that posts or spends changes what the others
 * see.
 */
package com.pridatra.show.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The backend replacement over HTTP, as RetrofitSource calls it (seed users from seed.json). */
public class BackendServerTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system choose a free port, which call reads back through server.port().
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static JsonObject call(String token, String method, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        // kv holds name, value pairs, so its length must be even; values are URL-encoded, while
        // names are sent as given.
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The token travels as a request header, not as a form field.
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so every outcome, even 401, is expected
        // back with a success status and the result in code.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String login(String phone, String password) throws IOException {
        JsonObject r = call(null, "passwordLogin", "phone", phone, "password", password);
        // The response text is the failure message, so a failed login shows the server's whole
        // answer.
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void passwordLoginChecksThePasswordAndTheTokenGuardsCalls() throws IOException {
        // A wrong password gives code 1 and an unknown token gives 401.
        assertEquals(1, call(null, "passwordLogin", "phone", "13900000005", "password", "wrong").get("code").getAsInt());
        assertEquals(401, call("nonsense", "getUserInfo", "otherid", "10005").get("code").getAsInt());
        String token = login("13900000005", "ann12345");
        JsonObject me = call(token, "getUserInfo", "otherid", "10005");
        assertEquals("Ann", me.getAsJsonObject("data").get("nickname").getAsString());
        // autoLogin accepts the token as deviceId and resolves it to user 10005.
        assertEquals("10005", call(null, "autoLogin", "deviceId", token).getAsJsonObject("data").get("id").getAsString());
    }

    @Test
    public void captchaLoginTakesTheCodeSentOnce() throws IOException {
        assertEquals(0, call(null, "sendCaptcha", "phone", "13700000009", "codeType", "0086", "captcha", "x").get("code").getAsInt());
        // captchaOf reads the code the server stored for this phone.
        String code = server.captchaOf("13700000009");
        JsonObject first = call(null, "loginByCaptcha", "phone", "13700000009", "captcha", code);
        assertEquals(0, first.get("code").getAsInt());
        assertNotEquals("", first.getAsJsonObject("data").get("token").getAsString());
        // The same code used a second time gives 1, so a code works only once.
        assertEquals(1, call(null, "loginByCaptcha", "phone", "13700000009", "captcha", code).get("code").getAsInt());
    }

    @Test
    public void circleFeedPagesNewestFirst() throws IOException {
        String token = login("13800000002", "marco123");
        for (int i = 0; i < 7; i++) {
            // Seven posts on top of the seed ones; pages of 10 and 1 below mean 11 posts in all,
            // 10 per page.
            assertEquals(0, call(token, "PushCircleList", "dubbings", "[]", "lrcData", "post " + i).get("code").getAsInt());
        }
        JsonArray first = call(token, "PullAllCircleList", "p_start", "1").getAsJsonArray("data");
        JsonArray second = call(token, "PullAllCircleList", "p_start", "2").getAsJsonArray("data");
        assertEquals(10, first.size());
        assertEquals(1, second.size());
        // The last post made comes first.
        assertEquals("post 6", first.get(0).getAsJsonObject().get("p_content").getAsString());
    }

    @Test
    public void followShowsInBothUsersListsUntilUnfollowed() throws IOException {
        String token = login("13800000003", "yuki1234");
        assertEquals(0, call(token, "starUser", "user_id", "10002").get("code").getAsInt());
        // The whole response is searched as text for the other user's id.
        assertTrue(call(token, "getUserStars", "userId", "10003", "page", "1").toString().contains("\"id\":\"10002\""));
        assertTrue(call(token, "getUserFans", "userId", "10002", "page", "1").toString().contains("\"id\":\"10003\""));
        // Unfollowing restores the seed state for the other tests.
        call(token, "unStarUser", "user_id", "10002");
        assertFalse(call(token, "getUserFans", "userId", "10002", "page", "1").toString().contains("\"id\":\"10003\""));
    }

    @Test
    public void giftMovesCoinsAndIsRefusedWhenShort() throws IOException {
        String ann = login("13900000005", "ann12345");
        JsonObject refused = call(ann, "sendGift", "roomId", "10005", "userId", "10002", "giftId", "3");
        // Code 2: a balance of 30 is too small for gift 3, and the check below shows nothing was
        // taken.
        assertEquals(2, refused.get("code").getAsInt());
        assertEquals("30", call(ann, "getUserInfo", "otherid", "10005").getAsJsonObject("data").get("coinbalance").getAsString());

        String tom = login("13900000004", "tom12345");
        long before = call(tom, "getUserInfo", "otherid", "10002").getAsJsonObject("data").get("anchorBalance").getAsLong();
        JsonObject sent = call(tom, "sendGift", "roomId", "10004", "userId", "10002", "giftId", "3");
        assertEquals(0, sent.get("code").getAsInt());
        // The sender's new balance comes back with the answer, and the anchor's balance rises by
        // 100.
        assertEquals("4900", sent.getAsJsonObject("data").get("coinbalance").getAsString());
        assertEquals(before + 100, call(tom, "getUserInfo", "otherid", "10002").getAsJsonObject("data").get("anchorBalance").getAsLong());
    }
}
