/*
 * Reaches the private store field of a BackendServer by reflection and runs a function on one
 * named table while holding the Store's monitor. The function therefore never interleaves with
 * other code that synchronizes on the same Store.
 */
package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Function;

/** A test's own look into one table of the backend replacement's state (or change of it), under the store's lock. */
public final class StoreAccess {

    private StoreAccess() {
    }

    public static <T> T withTable(BackendServer server, String name, Function<List<JsonObject>, T> body) throws Exception {
        Field f = BackendServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Store store = (Store) f.get(server);
        synchronized (store) {
            return body.apply(store.table(name));
        }
    }
}
