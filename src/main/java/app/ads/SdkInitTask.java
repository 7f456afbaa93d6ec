/*
 * One-shot SDK initialization, run as a Task. It first copies the configuration into the shared
 * ConfigSingleton: log level, test mode, keys and session info. It then sets up device keys and
 * builds the component graph in dependency order: task manager, persistent store, config manager,
 * report sender, session manager, event processor and facade. Next it posts a config refresh and
 * an init step to the config controller's handler, starts a session with a resolved user id and
 * fires the singleton's init callbacks. Any Throwable stops the remaining steps, is reported
 * through AdUtils.reportError and reaches initCallbacks listeners as EXCEPTION_ON_INIT.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u725;

import java.util.Map;
import java.util.UUID;

import actions.SessionAction;
import callbacks.ConfigCallback;
import callbacks.SessionCallback;
import dispatch.LanguageListener;
import handlers.InitHandler;

public final class SdkInitTask extends Task {

    public final ConfigSingleton sdkState;
    public final ISAdQualityConfig config;
    /**
     * appKey takes precedence; defaultKey is used wherever appKey is empty.
     */
    public final String appKey;
    public final String defaultKey;
    public final Application application;
    public final Activity activity;

    public SdkInitTask(ConfigSingleton sdkState, ISAdQualityConfig config, String appKey, String defaultKey, Application application, Activity activity) {
        this.sdkState = sdkState;
        this.config = config;
        this.appKey = appKey;
        this.defaultKey = defaultKey;
        this.application = application;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        String userId;
        try {
            // This is the configured id; it is replaced below when the config reports no user id
            // set.
            userId = config.getUserId();

            ISAdQualityLogLevel logLevel = config.getLogLevel();
            // The level is written under the singleton's lock, matching
            // AdQualityLogger.getLogLevel, so the logging calls that follow already use it.
            synchronized (sdkState) {
                sdkState.logLevel = logLevel;
            }
            sdkState.prepare();
            // This one flag picks the key that is logged, stored in session info and passed to
            // AdQualitySdkHolder. For example, an appKey of null or "" sends defaultKey to all
            // three.
            boolean noAppKey = TextUtils.isEmpty(appKey);
            if (!noAppKey) {
                String tag = StringFog.decrypt("", "");
                AdQualityLogger.info(tag, tag, StringFog.decrypt("", "") + appKey, true);
            } else {
                String tag = StringFog.decrypt("", "");
                AdQualityLogger.info(tag, tag, StringFog.decrypt("", "") + defaultKey, true);
            }
            ContextHelper.getInstance(application.getApplicationContext()).init();

            ConfigSingleton.setTestMode(sdkState, config.isTestMode());
            if (config.isTestMode()) {
                AdQualityLogger.errorForced(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            }

            // This is a presence probe for a class, and any failure is swallowed so initialization
            // carries on either way.
            try {
                Class.forName(StringFog.decrypt("", ""));
            } catch (Throwable ignored) {
            }

            // An activity is preferred; without one, device keys are set up from the application
            // context.
            if (activity != null) {
                DeviceKeys.initWithActivity(activity);
            } else {
                Context appContext = application;
                String prefsName = DeviceKeys.prefsName;
                if (appContext != null) {
                    DeviceKeys.initWithContext(appContext.getApplicationContext());
                }
            }

            if (!noAppKey) {
                ConfigSingleton.getSessionInfo(sdkState).appKey = appKey;
            } else {
                ConfigSingleton.getSessionInfo(sdkState).defaultKey = defaultKey;
            }

            ConfigSingleton.getSessionInfo(sdkState).initSource = config.getInitializationSource();
            ConfigSingleton.getSessionInfo(sdkState).coppa = config.getCoppa();
            ConfigSingleton.getSessionInfo(sdkState).deviceIdType = config.getDeviceIdType();
            if (config.getMetaData() != null) {
                SessionInfo sessionInfo2 = ConfigSingleton.getSessionInfo(sdkState);
                Map<String, String> metaData = config.getMetaData();
                // The stored metadata is cleared and then replaced as a whole, so entries from an
                // earlier call do not linger.
                sessionInfo2.metaData.clear();
                if (metaData != null) {
                    sessionInfo2.metaData.putAll(metaData);
                }
                // One specific key is also copied into metaDataValue when it is present.
                if (config.getMetaData().containsKey(StringFog.decrypt("", ""))) {
                    ConfigSingleton.getSessionInfo(sdkState).metaDataValue = config.getMetaData().get(StringFog.decrypt("", ""));
                }
            }

            Context context = application.getApplicationContext();
            sdkState.context = context;
            AdQualitySdkHolder.INSTANCE.init(context, !noAppKey ? appKey : defaultKey);
            // The task manager must exist before ConfigManager.init and ReportSender receive it
            // below.
            sdkState.taskManager = new TaskManager(context);
            sdkState.store = new PersistentStore(context, sdkState.keys.storeName, new String(new char[]{}));

            ConfigManager.getInstance().init(context, sdkState.taskManager, sdkState.keys, new ConfigCallback(this), ConfigSingleton.getConfigListener(sdkState));

            sdkState.reportSender = new ReportSender(context, sdkState.taskManager, sdkState.keys.cacheName);
            String pkg = PackageKeys.forContext(context);

            ConfigController controller = ConfigManager.getInstance();
            ConfigRefreshTask refreshTask = new ConfigRefreshTask(this, pkg);
            Handler handler = controller.handler;
            // Each post happens only when the controller has a handler; without one, the refresh
            // or init step is skipped with no error.
            if (handler != null) {
                handler.post(new ControllerRefreshRunnable(controller, refreshTask));
            }
            ConfigController controller1 = ConfigManager.getInstance();
            InitStepTask step = new InitStepTask(this, 1);
            Handler handler1 = controller1.handler;
            if (handler1 != null) {
                handler1.post(new ControllerStepRunnable(controller1, step));
            }

            ConfigSingleton.attachContext(sdkState, context);

            // The session manager is told whether an activity was supplied, and this manager is
            // needed by every step below.
            sdkState.sessionManager = new AdSessionManager(context, ConfigSingleton.getSessionInfo(sdkState), sdkState.keys, activity != null, pkg, new SessionCallback(this));

            // With no configured user id, the id is marked generated and loaded from the stored
            // install id. That value is decrypted with an IdCipher keyed on the package name, the
            // device id, the timestamp tag and AdUtils.ID_KEY.
            if (!config.isUserIdSet()) {
                ConfigSingleton.getSessionInfo(sdkState).userIdGenerated = true;

                AdSessionManager sessionManager = sdkState.sessionManager;
                String tagName = AdSessionManager.TAG_COUNT;
                String tagtime = AdSessionManager.TAG_TIMESTAMP;

                Context context1 = sessionManager.context.getApplicationContext();
                TrackingDatabase trackingDatabase = new TrackingDatabase(context1, tagName);
                Object cipherLock = IdCipher.LOCK;

                IdCipher idCryptoHelper = new IdCipher(context1.getPackageName(), DeviceIdProvider.getDeviceId(context1), tagtime, AdUtils.ID_KEY);

                try {
                    userId = trackingDatabase.read(AdSessionManager.KEY_INSTALL_ID);
                    if (userId != null && !TextUtils.isEmpty(userId)) {
                        try {
                            // A u725 decrypt failure becomes an empty id and any other failure
                            // becomes null, and both lead to a fresh UUID below.
                            userId = idCryptoHelper.decrypt(userId);
                        } catch (u725 decryptError) {
                            userId = "";
                        }
                    }
                } catch (Throwable ignored) {
                    userId = null;
                }

                // no stored id could be read: create one and persist it encrypted
                if (TextUtils.isEmpty(userId)) {
                    userId = UUID.randomUUID().toString();
                    try {
                        // If this write fails, the error is swallowed and the fresh id is still
                        // used for this session.
                        trackingDatabase.write(AdSessionManager.KEY_INSTALL_ID, idCryptoHelper.encrypt(userId));
                    } catch (Throwable t) {
                    }
                }

            }


            // The tracker is added only when shouldTrack() allows it; the init listener is always
            // added.
            if (sdkState.shouldTrack()) {
                sdkState.sessionManager.addTracker(new ServiceHolder(this));
            }
            sdkState.sessionManager.addListener(new InitSessionListener(this));

            WorkerHolder scheduler = new WorkerHolder(new LanguageListener(this));

            // The event processor depends on the report sender and session manager created above,
            // so it cannot be built any earlier.
            sdkState.eventProcessor = new EventProcessor(
                    sdkState.reportSender,
                    sdkState.sessionManager,
                    pkg,
                    scheduler,
                    new InitEventCallback(this)
            );

            // The dispatcher's handler is replaced after construction, before the facade and
            // session action are built on top of the processor.
            sdkState.eventProcessor.dispatcher.handler = new InitHandler(this, 3);
            sdkState.eventFacade = new EventFacade(sdkState.eventProcessor);
            sdkState.sessionAction = new SessionAction(sdkState.sessionManager, 4);

            AdQualityLogger.debugForced(StringFog.decrypt("", ""), StringFog.decrypt("", "") + sdkState.keys.label);
            // The session starts with the activity when one exists, otherwise with the application
            // context, and uses the userId resolved above.
            sdkState.startSession(activity != null ? activity : context, userId, true, false, true);

            // These three notifications run in this order, after every component is in place.
            ConfigSingleton.onInitContext(sdkState, context);
            ConfigSingleton.onInitDone(sdkState);
            ConfigSingleton.onInitComplete(sdkState);
        } catch (Throwable e) {
            String message = StringFog.decrypt("", "");
            AdUtils.reportError(StringFog.decrypt("", ""), message, e, true, false, true);
            InitCallbacks callbacks = sdkState.initCallbacks;
            // The same message that was reported is forwarded to the listeners along with
            // EXCEPTION_ON_INIT.
            callbacks.notifyInitError(callbacks.listeners, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
        }
    }
}
