package com.gallarex.booker.activity;

import android.os.Looper;

import com.gallarex.booker.utils.AppUtils;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at a stand-in server for each test, and waits for the answers to reach the
 * screen.
 */
public abstract class ServerTest {
    StubServer server;
    String oldBase;

    /** The app's texts as stored, in simplified Chinese. */
    @Before
    public void simplifiedChinese() {
        AppUtils.language = "zh_cn";
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        if (oldBase == null) {
            oldBase = System.getProperty("api.base");
        }
        System.setProperty("api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        if (oldBase == null) {
            System.clearProperty("api.base");
        } else {
            System.setProperty("api.base", oldBase);
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
