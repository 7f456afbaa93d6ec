package host;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSeekBar;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, with Robolectric as the host: the Application named in the
 * manifest, then its launcher activity, then the steps given on the command line. After each step
 * it prints the foreground screen and the texts on it; at the end it saves the screen as a PNG.
 * The app's files (preferences, databases) are kept between runs in the state folder. The stand-in
 * server from stubs/ is started first and the app pointed at it.
 *
 * Steps: NAME taps the view with that id name or text; long:NAME long-presses it; type:NAME=TEXT
 * types into a field; seek:NAME=N moves a seek bar; tap:NAME@X,Y touches the view at a point and
 * swipe:NAME@X,Y,X2,Y2 drags across it (fractions of its size); back presses back; home sends the
 * app to the background and brings it back; allow answers the last permission request; offline and
 * online take the device's network away and give it back; key:NAME presses a headset's media key
 * (KEYCODE_MEDIA_NAME, e.g. key:NEXT); wait:MS waits. A text given as -Dhost.clipboard is put on the
 * clipboard before the start; -Dhost.notifications=off starts with the app's notifications off.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppHost {
    static final String PACKAGE = "com.jisuxs.jsrdapp";
    /** The app's running services by class name. */
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    int startId;
    /** Toasts printed so far. */
    int toasts;
    /** The network that offline took away. */
    NetworkInfo network;
    static final java.util.logging.Logger OKHTTP_LOG = java.util.logging.Logger.getLogger("okhttp3");

    public static void main(String[] args) throws IOException {
        System.setProperty("host.steps", String.join(" ", args));
        // The app logs every HTTP body; the run shows the stand-in server's log instead.
        OKHTTP_LOG.setLevel(java.util.logging.Level.WARNING);
        // The app's server is the stand-in from stubs/, on this machine; -Dserver=off runs without it.
        StubServer server = null;
        if (!"off".equals(System.getProperty("server"))) {
            server = StubServer.start(Integer.getInteger("server.port", 0));
            System.setProperty("api.base", server.baseUrl());
            System.out.println("stand-in server: " + server.baseUrl());
        }
        Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        if (server != null) {
            server.stop();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();

    @Test
    public void run() throws Exception {
        Path state = Path.of(System.getProperty("host.state", "target/app-state"));
        Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir");
        if (Boolean.getBoolean("host.fresh")) {
            delete(state);
        }
        copy(state, dataDir);
        Application app = RuntimeEnvironment.getApplication();
        // The device's own id, as a phone has one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c3e9b7d2468");
        // The device is on a validated Wi-Fi network while the stand-in server runs.
        if (System.getProperty("api.base") != null) {
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        }
        if ("off".equals(System.getProperty("host.notifications"))) {
            shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
            shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
            // As after the user declined the start's request once: the app may ask again.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS", true);
        }
        // Android creates the manifest's content providers as the app starts.
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(PACKAGE, PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        String clip = System.getProperty("host.clipboard", "");
        if (!clip.isEmpty()) {
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", clip));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(PACKAGE, info.activityInfo.name);
        open(launcher);
        print("start");
        String steps = System.getProperty("host.steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            perform(step);
            print(step);
        }
        File png = new File(System.getProperty("host.png", "target/screen.png"));
        savePng(png);
        delete(state);
        copy(dataDir, state);
    }

    void perform(String step) throws InterruptedException {
        if (step.equals("back")) {
            top().onBackPressed();
        } else if (step.equals("home")) {
            // The launcher covers the app, then the app is picked again from the recent apps.
            ActivityController<? extends Activity> screen = screens.peek();
            screen.pause().stop();
            settle(Duration.ZERO);
            screen.restart().resume();
        } else if (step.startsWith("wait:")) {
            long end = System.currentTimeMillis() + Long.parseLong(step.substring(5));
            while (System.currentTimeMillis() < end) {
                Thread.sleep(50);
                settle(Duration.ofMillis(50));
            }
        } else if (step.equals("allow")) {
            // The user taps Allow on the app's last permission request.
            ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
            if (request != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                if (java.util.Arrays.asList(request.requestedPermissions).contains("android.permission.POST_NOTIFICATIONS")) {
                    shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
                }
                top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            }
        } else if (step.startsWith("tap:") || step.startsWith("swipe:")) {
            // tap:NAME@X,Y touches the view there; swipe:NAME@X,Y,X2,Y2 drags from the one point to
            // the other. Points are fractions of the view's width and height.
            String[] at = step.substring(step.indexOf(':') + 1).split("@", 2);
            View view = find(at[0]);
            String[] p = at[1].split(",");
            float x = view.getWidth() * Float.parseFloat(p[0]);
            float y = view.getHeight() * Float.parseFloat(p[1]);
            float x2 = p.length > 2 ? view.getWidth() * Float.parseFloat(p[2]) : x;
            float y2 = p.length > 3 ? view.getHeight() * Float.parseFloat(p[3]) : y;
            long time = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 4 && p.length > 2; i++) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                        x + (x2 - x) * i / 4, y + (y2 - y) * i / 4, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x2, y2, 0));
        } else if (step.equals("offline") || step.equals("online")) {
            network(step.equals("online"));
        } else if (step.startsWith("key:")) {
            // A headset's key: down, then up, to the app's media button receiver.
            int code;
            try {
                code = KeyEvent.class.getField("KEYCODE_MEDIA_" + step.substring(4)).getInt(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no media key " + step, e);
            }
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                        .setPackage(PACKAGE).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
            }
        } else if (step.startsWith("notice:")) {
            // notice: taps the app's notification, notice:NAME the view with that id name on it.
            notice(step.substring(7));
        } else if (step.startsWith("long:")) {
            find(step.substring(5)).performLongClick();
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) find(kv[0])).setText(kv[1]);
        } else if (step.startsWith("seek:")) {
            String[] kv = step.substring(5).split("=", 2);
            SeekBar bar = (SeekBar) find(kv[0]);
            ShadowSeekBar shadow = shadowOf(bar);
            SeekBar.OnSeekBarChangeListener listener = shadow.getOnSeekBarChangeListener();
            bar.setProgress(Integer.parseInt(kv[1]));
            if (listener != null) {
                listener.onStartTrackingTouch(bar);
                listener.onProgressChanged(bar, bar.getProgress(), true);
                listener.onStopTrackingTouch(bar);
            }
        } else {
            find(step).performClick();
        }
        settle(Duration.ZERO);
    }

    /** Takes the device's network away (the app's network callbacks hear it lost) or gives it back. */
    void network(boolean on) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(connectivity);
        if (on == (network == null)) {
            return;
        }
        Network lost = connectivity.getActiveNetwork();
        if (!on) {
            network = connectivity.getActiveNetworkInfo();
        }
        shadow.setActiveNetworkInfo(on ? network : null);
        if (on) {
            network = null;
        }
        Network active = connectivity.getActiveNetwork();
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadow.getNetworkCallbacks())) {
            if (on) {
                callback.onAvailable(active);
                callback.onCapabilitiesChanged(active, connectivity.getNetworkCapabilities(active));
            } else {
                callback.onLost(lost);
            }
        }
    }

    /**
     * Runs what is due on the main looper, then follows started and finished activities in the
     * order Android calls them: the screen below stops only after the new one shows, and comes
     * back before a closing screen stops.
     */
    void settle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            if (services()) {
                shadowOf(Looper.getMainLooper()).idle();
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ActivityController<? extends Activity> shown = screens.peek();
                if (shown != null && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && next.getComponent() != null
                        && shown.get().getClass().getName().equals(next.getComponent().getClassName())) {
                    // A single-top screen already in front takes the intent itself.
                    shown.newIntent(next);
                } else if (next.getComponent() != null && PACKAGE.equals(next.getComponent().getPackageName())) {
                    ActivityController<? extends Activity> below = screens.peek();
                    if (below != null && !stopped.contains(below)) {
                        below.pause();
                    }
                    push(next);
                    shadowOf(Looper.getMainLooper()).idle();
                    // A screen that closes at once leaves the one below running.
                    if (below != null && !top().isFinishing() && stopped.add(below)) {
                        below.stop();
                    }
                } else {
                    System.out.println("  (started outside the app: " + next + ")");
                }
            } else if (!screens.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> gone = screens.pop();
                gone.pause();
                ActivityController<? extends Activity> below = screens.peek();
                if (below != null) {
                    if (stopped.remove(below)) {
                        below.restart();
                    }
                    below.resume();
                }
                if (!stopped.remove(gone)) {
                    gone.stop();
                }
                gone.destroy();
            } else {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A screen that finished while covered (e.g. one that opened another and closed) goes too.
        screens.removeIf(screen -> {
            if (screen != screens.peek() && screen.get().isFinishing()) {
                stopped.remove(screen);
                screen.destroy();
                return true;
            }
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app's services the way Android does (create once, then a start command per
     * start) and destroys those that stopped; true when anything changed.
     */
    @SuppressWarnings("unchecked")
    boolean services() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = false;
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            String name = start.getComponent() == null ? null : start.getComponent().getClassName();
            if (name == null || !PACKAGE.equals(start.getComponent().getPackageName())) {
                continue;
            }
            ServiceController<? extends Service> service = services.get(name);
            try {
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), start).create();
                    services.put(name, service);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service.withIntent(start).startCommand(0, ++startId);
            changed = true;
        }
        Intent stop;
        while ((stop = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = stop.getComponent() == null ? null : services.get(stop.getComponent().getClassName());
            if (service != null) {
                service.get().stopSelf();
            }
        }
        for (String name : new ArrayList<>(services.keySet())) {
            ServiceController<? extends Service> service = services.get(name);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                services.remove(name);
                service.destroy();
                changed = true;
            }
        }
        return changed;
    }

    /** The app's newest notification; none while its notifications are off. */
    Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.isEmpty() || !manager.areNotificationsEnabled() ? null : all.get(all.size() - 1);
    }

    void notice(String name) throws InterruptedException {
        Notification notification = notification();
        if (notification == null) {
            throw new IllegalStateException("no notification");
        }
        try {
            if (name.isEmpty()) {
                notification.contentIntent.send();
            } else {
                View view = notification.contentView.apply(RuntimeEnvironment.getApplication(), null);
                View target = view.findViewById(view.getResources().getIdentifier(name, "id", PACKAGE));
                if (target == null) {
                    throw new IllegalStateException("no view " + name + " on the notification");
                }
                target.performClick();
            }
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    void open(Intent intent) {
        push(intent);
        settle(Duration.ZERO);
    }

    @SuppressWarnings("unchecked")
    void push(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent);
            // Only the first screen of the task is its root.
            shadowOf(screen.get()).setIsTaskRoot(screens.isEmpty());
            screens.push(screen.setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    Activity top() {
        if (screens.isEmpty()) {
            throw new IllegalStateException("no screen is open");
        }
        return screens.peek().get();
    }

    /** The window roots, the topmost (a dialog or popup over the activity) last. */
    List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object view : (List<?>) views.get(instance)) {
                if (((View) view).isShown() && !screens.isEmpty() && owner((View) view) == top()) {
                    roots.add((View) view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (roots.isEmpty() && !screens.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** The activity a window belongs to. */
    static Activity owner(View root) {
        android.content.Context context = root.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    View find(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", PACKAGE);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View byId = id == 0 ? null : findShown(roots.get(i), id);
            if (byId != null) {
                return byId;
            }
            View byText = findText(roots.get(i), name);
            if (byText != null) {
                return byText;
            }
        }
        throw new IllegalArgumentException("no view '" + name + "' on screen");
    }

    /** The first shown view with that id (a hidden twin is passed over). */
    static View findShown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return clickable(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself, or the nearest parent that takes taps. */
    static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v != null && v.isClickable() ? v : view;
    }

    void print(String step) {
        List<View> roots = roots();
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(step).append(" -> ");
        sb.append(screens.isEmpty() ? "(no screen)" : top().getClass().getSimpleName());
        if (roots.size() > 1) {
            sb.append(" + ").append(roots.size() - 1).append(" window(s) over it");
        }
        System.out.println(sb);
        List<String> texts = new ArrayList<>();
        for (View root : roots) {
            collect(root, texts);
        }
        System.out.println("   " + String.join(" | ", texts));
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            ShadowToast toast = Shadow.extract(shown.get(toasts));
            System.out.println("   [toast] " + org.robolectric.util.ReflectionHelpers.getField(toast, "text"));
        }
        Notification notification = notification();
        if (notification != null) {
            List<String> lines = new ArrayList<>();
            if (notification.contentView != null) {
                collectAll(notification.contentView.apply(RuntimeEnvironment.getApplication(), null), lines);
            } else {
                lines.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
                lines.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
            System.out.println("   [notification] " + String.join(" | ", lines));
        }
    }

    /** The texts of a view tree that is not on a window (a notification's views). */
    static void collectAll(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString().replace('\n', ' ') + (view.isSelected() ? " [selected]" : ""));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    void savePng(File file) throws IOException {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            System.out.println("(the app has no screen open; nothing to save)");
            return;
        }
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }

    static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path path : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path path : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        }
    }
}
