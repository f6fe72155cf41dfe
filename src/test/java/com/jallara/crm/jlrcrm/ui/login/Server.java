package com.jallara.crm.jlrcrm.ui.login;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import stubserver.StubServer;

/** Reads what the in-process stand-in server now holds (its tables are package-private). */
public final class Server {
    private Server() {
    }

    @SuppressWarnings("unchecked")
    public static List<JsonObject> table(StubServer server, String name) {
        try {
            Field f = StubServer.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(server);
            Method t = store.getClass().getDeclaredMethod("t", String.class);
            t.setAccessible(true);
            return (List<JsonObject>) t.invoke(store, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static JsonObject row(StubServer server, String table, String key, Object value) {
        for (JsonObject o : table(server, table)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }
}
