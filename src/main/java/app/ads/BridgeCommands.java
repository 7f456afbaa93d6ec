/*
 * Entry points that a command layer calls with an untyped positional argument list, each reading
 * its arguments through getArg. Listener setters share one shape: argument 0 is the View or
 * MediaPlayer, 1 the callback, and an optional boolean at index 2 decides whether the callback is
 * installed as is or through an adapter class. Task posters hand work to TaskExecutor, WebView
 * helpers go through WebViewTracker and WebViewHooks, and the overridden factories build command
 * objects bound to this instance, the session and the context, with argument 0 the AdNetworkRecord
 * and argument 1 an optional list of extra arguments.
 */
package app.ads;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u5e5;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;

public final class BridgeCommands extends AdUtils {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    /**
     * Returns the touch listener ViewListenerHooks reports for the View in argument 0;
     * setTouchListener relies on the same lookup to avoid wrapping twice.
     */
    public static View.OnTouchListener getTouchListener(ArrayList args) {
        return ViewListenerHooks.getTouchListener((View)getArg(args, 0, View.class));
    }

    public static View.OnClickListener getClickListener(ArrayList args) {
        return ViewListenerHooks.getClickListener((View)getArg(args, 0, View.class));
    }

    /**
     * Argument 1 is optional; its elements are copied into a new list for the runnable. The result
     * is null, not a runnable, when argument 0 gives a null record.
     */
    public static StackedRunnable createListCommand(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord rt = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        ArrayList commandArgs = new ArrayList();
        if (args.size() > 1) {
            commandArgs.addAll((Collection)getArg(args, 1, List.class));
        }

        return rt != null ? new StackedRunnable(commandArgs, rt, ctx, ses) : null;
    }

    /**
     * Unwraps a proxy built by createProxy through the ProxyTarget interface; a null from getArg
     * gives null.
     */
    public static Object getProxyTarget(ArrayList args) {
        ProxyTarget proxyTarget = (ProxyTarget)getArg(args, 0, ProxyTarget.class);
        return proxyTarget != null ? proxyTarget.getTarget() : null;
    }

    /**
     * The shared map holds its WebView keys weakly, so an entry does not by itself keep the
     * WebView alive, and the tracker stored for a view is returned on every later call.
     */
    public static WebViewTracker getWebViewHelper(ArrayList args) {
        WebView webView = (WebView)getArg(args, 0, WebView.class);
        String name = StringFog.decrypt("", "");
        // one tracker per WebView, created on first request
        WeakHashMap trackers = WebViewTracker.trackers;
        WebViewTracker tracker = (WebViewTracker)trackers.get(webView);
        if (tracker == null) {
            tracker = new WebViewTracker(webView, name);
            trackers.put(webView, tracker);
        }
        return tracker;
    }

    /**
     * Puts the given objects first and the extras after them, so objects [a, b] with extras [c]
     * give [a, b, c]; null extras add nothing. The getClass call throws if supr is null.
     */
    public static ArrayList buildArgs(BridgeCommands supr, List extraArgs, Object[] objects)
    {
        supr.getClass();
        ArrayList correctArgs = new ArrayList(Arrays.asList(objects));
        if(extraArgs != null)
        {
            correctArgs.addAll(extraArgs);
        }
        return correctArgs;
    }

    /**
     * True only when the index exists and getArg gives true there; for a two-element list the flag
     * at index 2 reads false without calling getArg.
     */
    public static boolean boolArg(ArrayList args, int index) {
        return args.size() > index && (Boolean)getArg(args, index, Boolean.class);
    }

    /**
     * Submits a ListenerRemover bound to the shared TaskScheduler and the TaskArg in argument 0;
     * the work runs on TaskExecutor, not in this call.
     */
    public static void postAdTask(ArrayList args) {
        TaskArg arg = (TaskArg)getArg(args, 0, TaskArg.class);
        TaskScheduler scheduler = TaskScheduler.getInstance();
        TaskExecutor.submit(new ListenerRemover(scheduler, arg));
    }

    /**
     * Only calls attachWebViewClient on the tracker in argument 0; no other step happens here.
     */
    public static void closeWebView(ArrayList args) {
        WebViewTracker holder = (WebViewTracker)getArg(args, 0, WebViewTracker.class);
        holder.attachWebViewClient();
    }

    /**
     * The WebView is reached through the holder's reference, which may already be cleared; a null
     * view skips the WebViewHooks step, and a failure there is logged rather than thrown.
     */
    public static void stopWebView(ArrayList args) {
        WebViewTracker holder = (WebViewTracker)getArg(args, 0, WebViewTracker.class);
        WebViewHolder webViewHolder = holder.webViewHolder;
        new WebViewListener2(holder);
        WebView webView = (WebView)webViewHolder.webViewRef.get();
        if (webView != null) {
            try {
                WebViewHooks.createWebChromeClient(webView);
            } catch (Exception e) {
                AdUtils.logError(e, WebViewHolder.LOG_TAG, false, StringFog.decrypt("", ""));
            }
        }
    }

    /**
     * A true flag wraps the TouchArg as is; otherwise it first goes through a ClickDispatcher. The
     * view's existing listener is kept inside a TouchListenerWrapper, and a view whose listener is
     * already such a wrapper is left unchanged, so a second call does not stack wrappers and its
     * callback is not installed.
     */
    public static void setTouchListener(ArrayList args) {
        View view = (View)getArg(args, 0, View.class);
        TouchArg listener = (TouchArg)getArg(args, 1, TouchArg.class);
        if (boolArg(args, 2)) {
            View.OnTouchListener existing = ViewListenerHooks.getTouchListener(view);
            if (!(existing instanceof TouchListenerWrapper)) {
                view.setOnTouchListener(new TouchListenerWrapper(existing, listener));
            }
        } else {
            ClickDispatcher dispatcher = new ClickDispatcher(listener, 0);
            View.OnTouchListener existing = ViewListenerHooks.getTouchListener(view);
            if (!(existing instanceof TouchListenerWrapper)) {
                view.setOnTouchListener(new TouchListenerWrapper(existing, dispatcher));
            }
        }
    }

    /**
     * A true flag installs the listener directly through wrapSeekCompleteListener; otherwise
     * MediaPlayerListenerWrapper adapts it first.
     */
    public static void setMediaCompletionListener(ArrayList args) {
        MediaPlayer player;
        MediaPlayerListener listener;
        player = (MediaPlayer) getArg(args, 0, MediaPlayer.class);
        listener = (MediaPlayerListener) getArg(args, 1, MediaPlayerListener.class);
        if (boolArg(args, 2)) {
            ViewListenerHooks.wrapSeekCompleteListener(player, listener);
        } else {
            ViewListenerHooks.wrapSeekCompleteListener(player, new MediaPlayerListenerWrapper(listener));
        }
    }

    /**
     * Same flag rule, routed through wrapPreparedListener with MediaErrorWrapper as the adapter.
     */
    public static void setMediaErrorListener(ArrayList args) {
        MediaPlayer player;
        MediaErrorArg listener;
        player = (MediaPlayer) getArg(args, 0, MediaPlayer.class);
        listener = (MediaErrorArg) getArg(args, 1, MediaErrorArg.class);
        if (boolArg(args, 2)) {
            ViewListenerHooks.wrapPreparedListener(player, listener);
        } else {
            ViewListenerHooks.wrapPreparedListener(player, new MediaErrorWrapper(listener));
        }
    }

    /**
     * Same flag rule, routed through wrapInfoListener with MediaPlayerErrorForwarder as the
     * adapter.
     */
    public static void setMediaInfoListener(ArrayList args) {
        MediaPlayer player;
        InfoCallback listener;
        player = (MediaPlayer) getArg(args, 0, MediaPlayer.class);
        listener = (InfoCallback) getArg(args, 1, InfoCallback.class);
        if (boolArg(args, 2)) {
            ViewListenerHooks.wrapInfoListener(player, listener);
        } else {
            ViewListenerHooks.wrapInfoListener(player, new MediaPlayerErrorForwarder(listener));
        }
    }

    /**
     * Same flag rule, routed through wrapCompletionListener with MainThreadListenerWrapper as the
     * adapter.
     */
    public static void setMediaSeekListener(ArrayList args) {
        MediaPlayer player;
        CompletionCallback listener;
        player = (MediaPlayer) getArg(args, 0, MediaPlayer.class);
        listener = (CompletionCallback) getArg(args, 1, CompletionCallback.class);
        if (boolArg(args, 2)) {
            ViewListenerHooks.wrapCompletionListener(player, listener);
        } else {
            ViewListenerHooks.wrapCompletionListener(player, new MainThreadListenerWrapper(listener));
        }
    }

    /**
     * Mirrors setTouchListener for clicks: ClickDispatcherImpl adapts the callback when the flag
     * is false, and a view already holding a ClickWrapper keeps it.
     */
    public static void setClickListener(ArrayList args) {
        View view;
        ClickArg listener;
        view = (View) getArg(args, 0, View.class);
        listener = (ClickArg) getArg(args, 1, ClickArg.class);
        if (boolArg(args, 2)) {
            View.OnClickListener existing = ViewListenerHooks.getClickListener(view);
            if (!(existing instanceof ClickWrapper)) {
                view.setOnClickListener(new ClickWrapper(existing, listener));
            }
        } else {
            ClickDispatcherImpl dispatcher = new ClickDispatcherImpl(listener);
            View.OnClickListener existing = ViewListenerHooks.getClickListener(view);
            if (!(existing instanceof ClickWrapper)) {
                view.setOnClickListener(new ClickWrapper(existing, dispatcher));
            }
        }
    }

    /**
     * Like postAdTask but submits a RegisterTask for the TaskArg in argument 0.
     */
    public static void postRegisterTask(ArrayList args) {
        TaskArg arg = (TaskArg)getArg(args, 0, TaskArg.class);
        TaskScheduler scheduler = TaskScheduler.getInstance();
        TaskExecutor.submit(new RegisterTask(scheduler, arg));
    }

    /**
     * All three checks must pass: non-null, a class generated by java.lang.reflect.Proxy, and
     * implementing ProxyTarget, as createProxy's proxies do; a plain ProxyTarget implementation
     * that is not a generated proxy gives false.
     */
    public static boolean isProxy(ArrayList args) {
        Object obj = getArg(args, 0, Object.class);
        String tag = ProxyUtils.TAG;
        if (obj != null && Proxy.isProxyClass(obj.getClass()) && obj instanceof ProxyTarget) {
            return true;
        }
        return false;
    }

    /**
     * Both getters delegate to WebViewHooks for the WebView in argument 0.
     */
    public static WebViewClient getWebViewClient(ArrayList args) {
        return WebViewHooks.createWebViewClient((WebView)getArg(args, 0, WebView.class));
    }

    public static WebChromeClient getWebChromeClient(ArrayList args) {
        return WebViewHooks.createWebChromeClient((WebView)getArg(args, 0, WebView.class));
    }

    @Override
    public final MediaEventDispatcher createMediaEventDispatcher(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord rt = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        List extraArgs = getListArg(args, 1);
        return new MediaEventDispatcher(this, rt, ctx, ses, extraArgs);
    }

    @Override
    public final u5e5 createSdkCommand(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord rt = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        List extraArgs = getListArg(args, 1);
        boolean flag = boolArg(args, 2);
        return new u5e5(this, rt, ses, ctx, extraArgs, flag);
    }

    @Override
    public final Object createProxy(Session ses, ArrayList args) {
        Class iface = (Class)getArg(args, 0, Class.class);
        Object target = getArg(args, 1, Object.class);
        boolean active = false;
        if (args.size() > 2) {
            active = (Boolean)getArg(args, 2, Boolean.class);
        }

        String name;
        if (args.size() > 3) {
            name = (String) getArg(args, 3, String.class);
        } else {
            name = iface.getSimpleName();
        }

        CacheEditor editor = new CacheEditor(this, name, active, ses);
        String tag = ProxyUtils.TAG;

        // try the context class loader first, then the interface's own loader
        try {
            target = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{iface, ProxyTarget.class}, new ProxyInvocationHandler(target, editor));
        } catch (Throwable e) {
            AdUtils.logError(e, ProxyUtils.TAG, true, StringFog.decrypt("", ""));
            try {
                target = Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface, ProxyTarget.class}, new ProxyInvocationHandler(target, editor));
            } catch (Throwable e1) {
                AdUtils.logError(e1, ProxyUtils.TAG, true, StringFog.decrypt("", ""));
            }
        }

        return target;
    }

    @Override
    public final ArgsCommand createArgsCommand(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord rt = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        List extraArgs = getListArg(args, 1);
        return new ArgsCommand(this, rt, ctx, ses, extraArgs);
    }

    @Override
    public final ViewEventHandler createViewEventHandler(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord rt = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        List extraArgs = getListArg(args, 1);
        return new ViewEventHandler(this, rt, ctx, ses, extraArgs);
    }

    @Override
    public final LayoutChangeListener createLayoutChangeListener(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord rt = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        List extraArgs = getListArg(args, 1);
        boolean flag = boolArg(args, 2);
        return new LayoutChangeListener(this, rt, ses, ctx, extraArgs, flag);
    }

    @Override
    public final DualRecordCommand createDualRecordCommand(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord first = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        AdNetworkRecord second = (AdNetworkRecord)getArg(args, 1, AdNetworkRecord.class);
        List extraArgs = getListArg(args, 2);
        boolean flag = boolArg(args, 3);
        return new DualRecordCommand(this, first, second, extraArgs, flag, ctx, ses);
    }

    @Override
    public final SessionCommand createSessionCommand(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord rt = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        List extraArgs = getListArg(args, 1);
        return new SessionCommand(this, rt, ctx, ses, extraArgs);
    }

    @Override
    public final ContextCommand createContextCommand(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord rt = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        List extraArgs = getListArg(args, 1);
        return new ContextCommand(this, rt, ctx, ses, extraArgs);
    }

    @Override
    public final RecordCommand createRecordCommand(Session ses, Context2 ctx, ArrayList args) {
        AdNetworkRecord rt = (AdNetworkRecord)getArg(args, 0, AdNetworkRecord.class);
        List extraArgs = getListArg(args, 1);
        return new RecordCommand(this, rt, ctx, ses, extraArgs);
    }

    /**
     * The code is passed to AdUtils unchanged.
     */
    public BridgeCommands(int code) {
        super(code);
    }
}
