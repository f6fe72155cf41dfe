package com.jallara.crm.jlrcrm.ui.login;

import com.google.gson.JsonObject;

import java.lang.reflect.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import stubserver.StubServer;

/** Reads what the in-process stand-in server now holds (its store is package-private). */
public final class Server {
    private Server() {
    }

    private static Object store(StubServer server, String method, String arg) {
        try {
            Field f = StubServer.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(server);
            Method m = store.getClass().getDeclaredMethod(method, String.class);
            m.setAccessible(true);
            return m.invoke(store, arg);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<JsonObject> table(StubServer server, String name) {
        return (List<JsonObject>) store(server, "t", name);
    }

    /** A seed file's object (for example "gateway"). */
    public static JsonObject seed(StubServer server, String name) {
        return (JsonObject) store(server, "s", name);
    }

    /** The HTTP status the server answers a GET of the path with the one header. */
    public static int status(StubServer server, String path, String header, String value) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestProperty(header, value);
        return c.getResponseCode();
    }

    public static JsonObject row(StubServer server, String table, String key, Object value) {
        return table(server, table).stream().filter(o -> o.has(key) && String.valueOf(value).equals(o.get(key).getAsString())).findFirst().orElse(null);
    }
}
