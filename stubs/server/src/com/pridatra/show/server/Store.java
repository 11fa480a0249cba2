/*
 * Backend replacement (stand-in for the app's unreachable backend; see README): the in-memory state of
 * the server, seeded from seed.json next to this class on the class path. Records keep the field names
 * of the app's beans so that answers are built by copying them; media names are made absolute per request.
 */
package com.pridatra.show.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /** Collections of records by seed name: users, gifts, mounts, posts, comments, movies, ... */
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final JsonObject splash;
    final JsonObject appVersion;
    /** "fanId>anchorId" in the order the follows were made. */
    final Set<String> follows = new LinkedHashSet<>();
    /** "userId>blockedId". */
    final Set<String> blacklist = new LinkedHashSet<>();
    final Map<String, String> tokens = new HashMap<>();       // login token -> user id
    /** IM token -> user id; concurrent, as ImRelay reads it while holding its own lock. */
    final Map<String, String> rongTokens = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, String> captchas = new HashMap<>();     // phone -> code last sent
    final Map<String, Set<String>> audience = new HashMap<>(); // room -> user ids inside
    final Map<String, Set<String>> gagged = new HashMap<>();   // room -> muted user ids
    final Map<String, byte[]> media = new HashMap<>();         // uploaded files by name
    private final SecureRandom random = new SecureRandom();
    private long seq = 100000;

    Store() {
        JsonObject seed;
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found on the class path", e);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                if (el.isJsonObject()) rows.add(el.getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
        for (JsonElement f : seed.getAsJsonArray("follows")) {
            JsonArray pair = f.getAsJsonArray();
            follows.add(pair.get(0).getAsString() + ">" + pair.get(1).getAsString());
        }
        splash = seed.getAsJsonObject("splash");
        appVersion = seed.getAsJsonObject("appVersion");
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : table(table)) {
            if (value.equals(str(o, key))) return o;
        }
        return null;
    }

    JsonObject user(String id) {
        return find("users", "id", id);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String newSecret() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    String newCaptcha() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    /** Issues a fresh login token for the user. */
    String login(JsonObject u) {
        String token = newSecret();
        tokens.put(token, str(u, "id"));
        return token;
    }

    /** The IM token of a user, made once and kept. */
    String rongToken(String uid) {
        for (Map.Entry<String, String> e : rongTokens.entrySet()) {
            if (e.getValue().equals(uid)) return e.getKey();
        }
        String t = "rt" + newSecret();
        rongTokens.put(t, uid);
        return t;
    }

    boolean follows(String fan, String anchor) {
        return follows.contains(fan + ">" + anchor);
    }

    List<String> followingOf(String fan) {
        List<String> out = new ArrayList<>();
        for (String f : follows) {
            if (f.startsWith(fan + ">")) out.add(f.substring(fan.length() + 1));
        }
        return out;
    }

    List<String> fansOf(String anchor) {
        List<String> out = new ArrayList<>();
        for (String f : follows) {
            if (f.endsWith(">" + anchor)) out.add(f.substring(0, f.length() - anchor.length() - 1));
        }
        return out;
    }

    Set<String> audienceOf(String room) {
        return audience.computeIfAbsent(room, k -> new LinkedHashSet<>());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
