package com.jallara.crm.jlrcrm;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server in-process and points the app at it through crm.server. */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    /** A fresh server (fresh seeded state) for each test class that asks for one. */
    public static StubServer restart() {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        System.setProperty("crm.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
