/*
 * Runs the app's start-up network calls against a local StubServer. Its base URL is passed through
 * the api.base system property, which is pointed back at another local address after each test.
 * The tests wait for the splash screen's calls to land in prefs and the disk cache, follow a
 * clipboard token to the device-copy call, and drive SignErrorInterceptor with a fixed 1001 answer
 * to check that it shows one toast.
 */
package app.net;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.MainActivity;
import com.gallarex.booker.activity.SplashActivity;
import com.gallarex.booker.data.UninsLocal;
import com.gallarex.booker.utils.ObjectDiskCache;
import com.gallarex.booker.utils.PrefsHelper;
import com.jisuxs.jsrdapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.intercept.SignErrorInterceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartCallsTest {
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
     * Polls up to 200 times at 25 ms, about five seconds, and runs queued main-thread work each
     * round so callbacks posted from network threads are delivered; it fails if the condition
     * still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void signedStartCallsStoreTheServersConfig() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SharedPreferences prefs = PrefsHelper.getInstance(JiSuApplication.instance).prefs;
        // The server answers an unsigned or wrongly signed call with code 1001 and no data.
        waitFor(() -> prefs.contains("AppSync") && ObjectDiskCache.getInstance().getObject("CACHE_UNINS") != null);
        // These prefs hold what the stub's answers carried; the resource URL is built on the
        // stub's own base URL.
        assertEquals(50200, prefs.getInt("KEY_CLOULDVC", 0));
        assertEquals(30, prefs.getInt("MAX_TURN_PAGE", 0));
        assertEquals("https://play.google.com/store/apps/details?id=com.jisuxs.jsrdapp", prefs.getString("KEY_URL_SHARE", ""));
        assertEquals(server.baseUrl() + "static/tts/resources.zip", prefs.getString("listen_resource_url", ""));
        // The object cached under CACHE_UNINS holds the package list the stub sent.
        UninsLocal unins = (UninsLocal) ObjectDiskCache.getInstance().getObject("CACHE_UNINS");
        assertTrue(unins.data.list.contains("com.example.oldreader"));
        // The calls' parameters (device id, token) and answers stay out of the device log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("token=") || item.msg.contains("com.example.oldreader"));
        }
    }

    @Test
    public void clipboardTokenOfAnotherDeviceIsSubmittedAtFirstStart() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) JiSuApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the clip text after its leading "qa2z4*" marker reaches /api/device/copy, as the
        // path parameter.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "qa2z4*old-device-7"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping toMain sends the clipboard token and moves on to MainActivity; the test waits
        // for the post first, then for the start.
        splash.findViewById(R.id.toMain).performClick();
        waitFor(() -> !server.posted("/api/device/copy").isEmpty());
        assertEquals("old-device-7", server.posted("/api/device/copy").get(0).params.get("path"));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signErrorToastsAtMostOnceInFiveSeconds() throws Exception {
        // Interceptors run in the order added, so SignErrorInterceptor wraps the second one, which
        // answers every call itself with a 1001 body and never reaches the server.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignErrorInterceptor(JiSuApplication.instance))
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create("{\"code\":1001,\"msg\":\"签名错误\"}", MediaType.get("application/json"))).build())
                .build();
        Request request = new Request.Builder().url(server.baseUrl() + "api/app/switch").build();
        // With the last toast time reset, the first 1001 answer toasts at once; the second call
        // comes within five seconds and adds none.
        SignErrorInterceptor.lastSignErrorTime = 0;
        // The body still reaches the caller unchanged after the interceptor has read it.
        assertEquals("{\"code\":1001,\"msg\":\"签名错误\"}", client.newCall(request).execute().body().string());
        client.newCall(request).execute().close();
        // Queued main-thread work is run before the toasts are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignErrorInterceptor.signInvalid);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
    }
}
