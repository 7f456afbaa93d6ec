/*
 * Shared base for the shelf and tab tests. It clears the app's singletons, seeds books straight
 * into the database and builds MainActivity through a Robolectric controller, which close() tears
 * down along with any server. Helpers reach the shelf fragment, pump the main looper until an
 * asynchronous condition holds, fetch laid-out RecyclerView rows and join book names for one-line
 * assertions.
 */
package com.gallarex.booker.fragment;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.MainActivity;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import db.AppDatabase;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets an empty database and preferences and opens the main screen; tests that talk to
 * the server start the stand-in, others reach none (api.base of the test run), so a sync fails at
 * once and shows the stored shelf.
 */
public abstract class ShelfTestSupport {
    StubServer server;
    /**
     * Kept so close() can take the activity through pause, stop and destroy in that order.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        // The app keeps these as singletons; each test's Application gets its own.
        PrefsHelper.instance = null;
        AppDatabase.instance = null;
    }

    void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("api.base", server.baseUrl());
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
            // Puts back the address the other tests use, so a later test that starts no server
            // again reaches none.
            System.setProperty("api.base", "http://127.0.0.1:9/");
        }
    }

    static PrefsHelper prefs() {
        return PrefsHelper.getInstance(JiSuApplication.instance);
    }

    static SelfBook store(String id, String name, String readTime, String chapterUpdateTime) {
        SelfBook book = new SelfBook();
        book._id = id;
        book.bookName = name;
        book.lastChapter = "第一章";
        book.readTime = readTime;
        book.chapterUpdateTime = chapterUpdateTime;
        // Both update times get the same value and lastChapter is fixed. Because of
        // insertOrReplace, storing an id twice overwrites the earlier book.
        book.novelUpdateTime = chapterUpdateTime;
        AppDatabase.getInstance().selfBookDao.insertOrReplace(book);
        return book;
    }

    MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    static BookselfFragment shelfTab(MainActivity main) {
        return (BookselfFragment) main.fragments[0];
    }

    static void waitFor(BooleanSupplier condition) {
        // Gives up after five seconds of wall-clock time. Each round advances the main looper by
        // 20 simulated ms and sleeps 10 real ms, so background work can post its results.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle lets whatever the satisfied condition triggered settle before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static View row(RecyclerView recyclerView, int position) {
        // Idling first lets the RecyclerView lay out its rows; for a position with no bound holder
        // the lookup returns null and the itemView access throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String names(java.util.List books) {
        StringBuilder sb = new StringBuilder();
        for (Object book : books) {
            // A comma goes before every name but the first, so two books give "深空信标,星河剑主". Every
            // element must be a SelfBook or the cast throws.
            sb.append(sb.length() == 0 ? "" : ",").append(((SelfBook) book).bookName);
        }
        return sb.toString();
    }
}
