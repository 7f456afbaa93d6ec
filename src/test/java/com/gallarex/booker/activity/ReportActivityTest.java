/*
 * Runs ReportActivity in feedback mode (KEY_FEED_BACK) against a StubServer started fresh for each
 * test, with api.base pointed at it and reset in @After. open() builds the activity, waits for the
 * reason list to load, and then measures and lays out the RecyclerView, so that getChildAt returns
 * rows that can be clicked. The tests check what reaches /api/report/upload, which toast is shown,
 * and how the reason list falls back to the ObjectDiskCache entry CACHE_REPORT when the server
 * cannot be reached.
 */
package com.gallarex.booker.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gallarex.booker.beans.ReportDatas;
import com.gallarex.booker.beans.Reports;
import com.gallarex.booker.utils.ObjectDiskCache;
import com.jisuxs.jsrdapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.setProperty("api.base", "http://127.0.0.1:9/");
    }

    /**
     * Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper each round so
     * posted callbacks run. It returns quietly on timeout, so callers make their own assertion
     * afterwards.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    ReportActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("KEY_FEED_BACK", true);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        waitUntil(() -> activity.adapter.getItemCount() > 0);
        // Without an explicit measure and a 1080x2000 layout, the RecyclerView has no attached
        // children, and getChildAt would return null.
        activity.recyclerReport.measure(0, 0);
        activity.recyclerReport.layout(0, 0, 1080, 2000);
        return activity;
    }

    @Test
    public void pickedReasonAndTextAreUploadedAndScreenCloses() throws Exception {
        ReportActivity activity = open();
        assertEquals("闪退卡顿", activity.adapter.data.get(0).name);
        // The reasons loaded from the server are also written to the disk cache, which a later
        // failed load reads back.
        assertTrue(ObjectDiskCache.getInstance().getObject("CACHE_REPORT") instanceof ReportDatas);

        activity.recyclerReport.getChildAt(1).performClick();
        // Row 1 carries id 12. It is kept as the string reasonId, is marked checked in the
        // adapter, and is later sent as type.
        assertEquals("12", activity.reasonId);
        assertTrue(activity.adapter.data.get(1).isChecked);
        ((EditText) activity.findViewById(R.id.etReport)).setText("广告弹得太频繁");
        activity.findViewById(R.id.tvSubmit).performClick();
        waitUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        StubServer.Posted upload = server.posted("/api/report/upload").get(0);
        assertEquals("12", upload.params.get("type"));
        assertEquals("广告弹得太频繁", upload.params.get("content"));
        assertEquals(activity.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingReasonOrTextIsRefused() throws Exception {
        ReportActivity activity = open();
        ((EditText) activity.findViewById(R.id.etReport)).setText("内容");
        activity.findViewById(R.id.tvSubmit).performClick();
        // Text without a picked reason is refused with report_choose.
        assertEquals(activity.getString(R.string.report_choose), ShadowToast.getTextOfLatestToast());

        activity.recyclerReport.getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.etReport)).setText("  ");
        activity.findViewById(R.id.tvSubmit).performClick();
        assertEquals(activity.getString(R.string.report_input), ShadowToast.getTextOfLatestToast());
        // The sleep gives any stray upload time to arrive before the test asserts that nothing was
        // posted.
        Thread.sleep(200);
        assertTrue(server.posted("/api/report/upload").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unreachableServerShowsCachedReasonsOrNetworkError() throws Exception {
        // The server is stopped before the activity is built, so the first reason request fails
        // with network_error.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("KEY_FEED_BACK", true);
        Robolectric.buildActivity(ReportActivity.class, intent).setup();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

        ReportDatas cached = new ReportDatas();
        cached.types = new ArrayList<>();
        Reports report = new Reports();
        report.id = 3;
        report.name = "缓存的原因";
        cached.types.add(report);
        // The cache entry is written after the failure, so only the second activity can find it.
        ObjectDiskCache.getInstance().putObject("CACHE_REPORT", cached);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // A fixed sleep lets the failed request return, and a single idle then runs its callbacks
        // before the cached reason is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("缓存的原因", activity.adapter.data.get(0).name);
    }
}
