/*
 * Routes named commands to helper routines and returns each command's result as a plain Object.
 * dispatch switches on the command name's hash and confirms the match with equals against a
 * StringFog.decrypt value. It then calls a static helper, calls an instance method on
 * playerHelper, or runs short inline logic such as reflective method lookup, list filtering or
 * config reads. Commands that exist only for their side effects return null. A name that matches
 * no case falls out of the switch and ends in a thrown exception carrying the caller's dispatcher,
 * context2, dispatcherName and the name.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.VideoView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements CommandHandler through the single dispatch entry point. Its only fields are final
 * references set when the object is constructed. Beyond its arguments, each call reads only these
 * helpers and process-wide singletons such as ConfigManager and CommandRegistry.
 */
public final class CommandDispatcher implements CommandHandler {
    /**
     * Passed into the exception thrown for unknown command names, so that failure identifies this
     * dispatcher; it is computed once, when the class is initialised.
     */
    public static final String dispatcherName = StringFog.decrypt("", "");

    /**
     * Each helper below is built once per dispatcher with the same constructor argument 18. Most
     * cases touch a helper only through a getClass() call followed by a static call on its class.
     * playerHelper is also the receiver of the create*Command, createProxy and splitList calls.
     */
    public final JsonArgs listHelper = new JsonArgs(18);
    public final ByteHelper byteHelper = new ByteHelper(18);
    public final SettingsHelper settingsHelper = new SettingsHelper(18);
    public final TimerHelper timerHelper = new TimerHelper(18);
    public final CallbackHelper callbackHelper = new CallbackHelper(18);
    public final ScriptFunctions configHelper = new ScriptFunctions(18);
    public final BridgeCommands playerHelper = new BridgeCommands(18);
    public final LogHelper logHelper = new LogHelper(18);
    public final AdQualityHelpers networkHelper = new AdQualityHelpers(18);
    public final ReflectiveInstantiator typeHelper = new ReflectiveInstantiator(18);
    public final FileHelper fileHelper = new FileHelper(18);
    public final PairFunctions receiverHelper = new PairFunctions(18);
    public final ArgumentMapper eventHelper = new ArgumentMapper(18);

    /**
     * Arguments in args are positional and are read with AdUtils.getArg(args, index, type) or
     * AdUtils.getArgList(args, fromIndex). callbacks is forwarded to most helpers and supplies
     * settings and callbacks for some inline cases. The return value is whatever the chosen
     * command produces, or null for side-effect commands. Names with no matching case throw
     * instead of returning.
     */
    @Override
    public final Object dispatch(AdEventDispatcher callbacks, String name, ArrayList args,
                                 RequestContext context, Context2 context2) {
        // The hash only narrows the choice to one case, and the equals check inside it confirms
        // the exact name. Another string with the same hashCode lands in that case, fails equals,
        // breaks out of the switch and reaches the throw at the end, exactly like an unknown name.
        switch (name.hashCode()) {
            case -2004702861:
                if (name.equals(StringFog.decrypt("", ""))) {
                    // The command object is built by playerHelper from the caller's dispatcher,
                    // context2 and args, and is returned to the caller unchanged.
                    return playerHelper.createClickCommand(callbacks, context2, args);
                }
                break;
            case -2004586504:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    // Side-effect commands like this one return null, so every handled name still
                    // yields a value and does not reach the final throw.
                    BridgeCommands.removeTouchListener(args);
                    return null;
                }
                break;
            case -1940880443:
                if (name.equals(StringFog.decrypt("", ""))) {
                    callbackHelper.getClass();
                    // Layout: index 0 is the bind target (any object), index 1 the CommandSpec,
                    // and everything from index 2 onward becomes the invoker's argument list.
                    Object target = AdUtils.getArg(args, 0, Object.class);
                    CommandSpec spec = (CommandSpec) AdUtils.getArg(args, 1, CommandSpec.class);
                    List specArgs = AdUtils.getArgList(args, 2);
                    // Without a spec there is nothing to build, so this command yields null
                    // instead of failing.
                    if (spec != null) {
                        // The invoker captures the spec, context2, the dispatcher and the extra
                        // arguments. The spec's own factory then turns it into a handle using the
                        // spec's type and flags, so the handle's behaviour is decided by the spec
                        // rather than by this class.
                        CommandInvoker invoker = new CommandInvoker(spec, context2, callbacks, specArgs, 1);
                        CommandHandle handle = spec.factory.create(invoker, spec.type, spec.flags);
                        // Binding goes through the instance field of the CommandRegistry
                        // singleton, cast to CommandRegistry. Whatever bind returns is the
                        // command's result.
                        return ((CommandRegistry) CommandRegistry.get().instance).bind(target, handle);
                    }
                    return null;
                }
                break;
            case -1935452010:
                if (name.equals(StringFog.decrypt("", ""))) {
                    configHelper.getClass();
                    return ScriptFunctions.findAllMatches(args);
                }
                break;
            case -1926335428:
                if (name.equals(StringFog.decrypt("", ""))) {
                    callbackHelper.getClass();
                    return CallbackHelper.addCallbackWithContext(callbacks, context2, args);
                }
                break;
            case -1862527602:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    return BridgeCommands.unwrapCallback(args);
                }
                break;
            case -1811057601:
                if (name.equals(StringFog.decrypt("", ""))) {
                    listHelper.getClass();
                    // Stores data against the caller's dispatcher. The getCachedJson case further
                    // down also takes only that dispatcher, so both work on the same callbacks
                    // object.
                    JsonArgs.setCachedJson(callbacks, args);
                    return null;
                }
                break;
            case -1784213698:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    return BridgeCommands.wrapCallback(args);
                }
                break;
            case -1759122910:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    BridgeCommands.removeMediaListeners(args);
                    return null;
                }
                break;
            case -1673354837:
                if (name.equals(StringFog.decrypt("", ""))) {
                    callbackHelper.getClass();
                    return CallbackHelper.hasCallback(args);
                }
                break;
            case -1654145783:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getAdTypeName(args);
                }
                break;
            case -1475737971:
                if (name.equals(StringFog.decrypt("", ""))) {
                    fileHelper.getClass();
                    // The FileHelper.resolveFile result feeds several TaskExecutor entry points
                    // across the cases: post here, then postWithDelay and scheduleWithDelay with
                    // FileHelper.getDelay(args), cancel, submit and schedule. Each of those
                    // returns null; one further case returns the resolved object itself.
                    TaskExecutor.post(FileHelper.resolveFile(callbacks, context2, args));
                    return null;
                }
                break;
            case -1424907981:
                if (name.equals(StringFog.decrypt("", ""))) {
                    typeHelper.getClass();
                    // The class argument is the element type of the array class built below.
                    Class<?> cls = (Class<?>) AdUtils.getArg(args, 0, Class.class);
                    // Allocates a zero-length array only to obtain its class; for example,
                    // String.class yields String[].class and int.class yields int[].class.
                    return Array.newInstance(cls, 0).getClass();
                }
                break;
            case -1412269250:
                if (name.equals(StringFog.decrypt("", ""))) {
                    return playerHelper.createProxy(callbacks, args);
                }
                break;
            case -1333092465:
                if (name.equals(StringFog.decrypt("", ""))) {
                    callbackHelper.getClass();
                    return CallbackHelper.extractAll(args);
                }
                break;
            case -1296960936:
                if (name.equals(StringFog.decrypt("", ""))) {
                    configHelper.getClass();
                    return ScriptFunctions.findFirstMatch(args);
                }
                break;
            case -1296887564:
                if (name.equals(StringFog.decrypt("", ""))) {
                    receiverHelper.getClass();
                    Context context3 = (Context) AdUtils.getArg(args, 0, Context.class);
                    BroadcastReceiver receiver = (BroadcastReceiver) AdUtils.getArg(args, 1, BroadcastReceiver.class);
                    // The object that ServiceLocator.locate finds for the context is the target of
                    // the reflective call. findMethod matches the method by name against a
                    // one-element argument list holding the receiver.
                    Object service = ServiceLocator.locate(context3);
                    try {
                        Method method = ReflectionUtils.findMethod(service, StringFog.decrypt("", ""), Arrays.asList(new Object[]{receiver}));
                        method.invoke(service, receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        return null;
                    }
                    return null;
                }
                break;
            case -1274492040:
                if (name.equals(StringFog.decrypt("", ""))) {
                    eventHelper.getClass();
                    // Index 0 holds the candidates to filter and index 1 the AdNetworkRecord that
                    // decides which of them match.
                    List<?> targets = (List<?>) AdUtils.getArg(args, 0, List.class);
                    AdNetworkRecord record = (AdNetworkRecord) AdUtils.getArg(args, 1, AdNetworkRecord.class);
                    AdEventDispatcher cb = callbacks;
                    List<Object> condArgs = new ArrayList<>();
                    // Argument layouts: [targets, record] uses this call's dispatcher and no extra
                    // condition arguments. [targets, record, dispatcher, extras...] switches to
                    // the given dispatcher and takes the extras from index 3. [targets, record,
                    // extras...] takes the extras from index 2. Only an AdEventDispatcher at index
                    // 2 selects the second form.
                    if (args.size() > 2) {
                        if (AdUtils.hasArg(args, 2, AdEventDispatcher.class)) {
                            cb = (AdEventDispatcher) AdUtils.getArg(args, 2, AdEventDispatcher.class);
                            // With a dispatcher and nothing after it, condArgs stays the empty
                            // list created above.
                            if (args.size() > 3) {
                                condArgs = AdUtils.getArgList(args, 3);
                            }
                        } else {
                            condArgs = AdUtils.getArgList(args, 2);
                        }
                    }
                    ArrayList<Object> matched = new ArrayList<>();
                    // Each target is put at the front of the condition arguments, evaluated, and
                    // then removed again, so every evaluation sees the same tail. For targets [a,
                    // b] and extras [x], evaluate receives [a, x] and then [b, x].
                    for (int i = 0; i < targets.size(); i++) {
                        condArgs.add(0, targets.get(i));
                        // The record is evaluated with the chosen dispatcher's callbacks field,
                        // the dispatcher itself and the current argument list. Only targets whose
                        // result reports a match are kept.
                        ActionResult result = record.evaluate(cb.callbacks, cb, condArgs);
                        if (result.isMatch()) {
                            matched.add(targets.get(i));
                        }
                        condArgs.remove(0);
                    }
                    // Matching targets keep their original order. An empty targets list gives an
                    // empty list, not null.
                    return matched;
                }
                break;
            case -1253789331:
                if (name.equals(StringFog.decrypt("", ""))) {
                    receiverHelper.getClass();
                    Context context4 = (Context) AdUtils.getArg(args, 0, Context.class);
                    BroadcastReceiver receiver2 = (BroadcastReceiver) AdUtils.getArg(args, 1, BroadcastReceiver.class);
                    IntentFilter filter = (IntentFilter) AdUtils.getArg(args, 2, IntentFilter.class);
                    Object service2 = ServiceLocator.locate(context4);
                    try {
                        // Same reflective pattern as the single-receiver case, but the method is
                        // matched and invoked with both the receiver and the IntentFilter, in that
                        // order.
                        Method method2 = ReflectionUtils.findMethod(service2, StringFog.decrypt("", ""), Arrays.asList(new Object[]{receiver2, filter}));
                        method2.invoke(service2, receiver2, filter);
                    } catch (IllegalAccessException | InvocationTargetException e2) {
                        return null;
                    }
                    return null;
                }
                break;
            case -1242814655:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getAdUnitId(callbacks);
                }
                break;
            case -1214823651:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    BridgeCommands.postAdTask(args);
                    return null;
                }
                break;
            case -1198560170:
                if (name.equals(StringFog.decrypt("", ""))) {
                    fileHelper.getClass();
                    // The delay comes from FileHelper.getDelay on the same args that resolveFile
                    // consumed.
                    TaskExecutor.postWithDelay(FileHelper.resolveFile(callbacks, context2, args), FileHelper.getDelay(args));
                    return null;
                }
                break;
            case -1145074375:
                if (name.equals(StringFog.decrypt("", ""))) {
                    return playerHelper.createSeekCommand(callbacks, context2, args);
                }
                break;
            case -1124602405:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    // Single-key lookup in the remote config metadata. JSONObject.opt yields null
                    // for an absent key, and missing metadata also gives null, so the caller
                    // cannot tell the two cases apart.
                    String key = (String) AdUtils.getArg(args, 0, String.class);
                    JSONObject metadata = ConfigManager.getInstance().remoteConfig.getMetadata();
                    return metadata != null ? metadata.opt(key) : null;
                }
                break;
            case -1071201617:
                if (name.equals(StringFog.decrypt("", ""))) {
                    receiverHelper.getClass();
                    // Index 0 must be a VideoView. The field is looked up on the VideoView class
                    // and read from this instance.
                    VideoView videoView = (VideoView) AdUtils.getArg(args, 0, VideoView.class);
                    try {
                        Field f = ViewListenerHooks.findField(VideoView.class, ViewListenerHooks.unusedFieldNameK);
                        // A field that cannot be found gives null. Otherwise the field's value is
                        // cast to MediaPlayer and returned.
                        return f != null ? (MediaPlayer) f.get(videoView) : null;
                    } catch (Exception e3) {
                        AdUtils.logError(e3, ViewListenerHooks.logTag, false, StringFog.decrypt("", ""));
                        return null;
                    }
                }
                break;
            case -1029444991:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    BridgeCommands.setMediaSeekListener(args);
                    return null;
                }
                break;
            case -1029356152:
                if (name.equals(StringFog.decrypt("", ""))) {
                    byteHelper.getClass();
                    // Byte commands such as xorBytes, toHex, fromHex and getBytes take all their
                    // input from args and return the helper's result unchanged.
                    return ByteHelper.xorBytes(args);
                }
                break;
            case -1013936139:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getSessionId(callbacks);
                }
                break;
            case -997695964:
                if (name.equals(StringFog.decrypt("", ""))) {
                    fileHelper.getClass();
                    TaskExecutor.scheduleWithDelay(FileHelper.resolveFile(callbacks, context2, args), FileHelper.getDelay(args));
                    return null;
                }
                break;
            case -992018155:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getPlatformInfo();
                }
                break;
            case -952854909:
                if (name.equals(StringFog.decrypt("", ""))) {
                    byteHelper.getClass();
                    return ByteHelper.toHex(args);
                }
                break;
            case -924373867:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getReferenceValue();
                }
                break;
            case -899502102:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    AdQualityHelpers.reportEvent(callbacks, args);
                    return null;
                }
                break;
            case -834290483:
                if (name.equals(StringFog.decrypt("", ""))) {
                    return playerHelper.createErrorCommand(callbacks, context2, args);
                }
                break;
            case -788426345:
                if (name.equals(StringFog.decrypt("", ""))) {
                    configHelper.getClass();
                    return ScriptFunctions.queryObjects(args);
                }
                break;
            case -764989270:
                if (name.equals(StringFog.decrypt("", ""))) {
                    return playerHelper.createInfoCommand(callbacks, context2, args);
                }
                break;
            case -678635926:
                if (name.equals(StringFog.decrypt("", ""))) {
                    eventHelper.getClass();
                    // Runs the same ArgumentMapper.mapAll as the case at hash 107868 but discards
                    // its result and returns null.
                    ArgumentMapper.mapAll(callbacks, args);
                    return null;
                }
                break;
            case -633198692:
                if (name.equals(StringFog.decrypt("", ""))) {
                    typeHelper.getClass();
                    Object val = AdUtils.getArg(args, 0, Object.class);
                    String methodName = (String) AdUtils.getArg(args, 1, String.class);
                    List<Object> argTypes = (List<Object>) AdUtils.getArg(args, 2, List.class);
                    // Only checks whether a method with this name matches the listed argument
                    // types on the value. Nothing is invoked, and the boolean is boxed into the
                    // Object result.
                    Method m = ReflectionUtils.findMethod(val, methodName, argTypes);
                    return m != null;
                }
                break;
            case -622788386:
                if (name.equals(StringFog.decrypt("", ""))) {
                    callbackHelper.getClass();
                    return CallbackHelper.registerCallback(args);
                }
                break;
            case -588814953:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getHandler(callbacks);
                }
                break;
            case -525192167:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.createTracker();
                }
                break;
            case -502936072:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    // Returns the whole metadata object as is. Unlike the keyed lookup case,
                    // nothing here guards against it being null.
                    return ConfigManager.getInstance().remoteConfig.getMetadata();
                }
                break;
            case -429121350:
                if (name.equals(StringFog.decrypt("", ""))) {
                    callbackHelper.getClass();
                    return CallbackHelper.unregisterCallback(args);
                }
                break;
            case -264400535:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    BridgeCommands.setTouchListener(args);
                    return null;
                }
                break;
            case -227926573:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.isTrackingEnabled();
                }
                break;
            case -100132040:
                if (name.equals(StringFog.decrypt("", ""))) {
                    settingsHelper.getClass();
                    return SettingsHelper.getSettingBool(args);
                }
                break;
            case -75121853:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getCurrentTimeMillis();
                }
                break;
            case -75062501:
                if (name.equals(StringFog.decrypt("", ""))) {
                    byteHelper.getClass();
                    return ByteHelper.fromHex(args);
                }
                break;
            case -39321397:
                if (name.equals(StringFog.decrypt("", ""))) {
                    listHelper.getClass();
                    return JsonArgs.getCachedJson(callbacks);
                }
                break;
            case -37751474:
                if (name.equals(StringFog.decrypt("", ""))) {
                    callbackHelper.getClass();
                    return CallbackHelper.createMutableListCommand(callbacks, context2, args);
                }
                break;
            case -20195056:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    return BridgeCommands.isProxy(args);
                }
                break;
            case 107868:
                if (name.equals(StringFog.decrypt("", ""))) {
                    eventHelper.getClass();
                    // Same call as the earlier mapAll case, but the mapped result goes back to the
                    // caller.
                    return ArgumentMapper.mapAll(callbacks, args);
                }
                break;
            case 108960:
                if (name.equals(StringFog.decrypt("", ""))) {
                    typeHelper.getClass();
                    return ReflectiveInstantiator.createInstance(callbacks, args);
                }
                break;
            case 1820707:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getAppVersion(callbacks);
                }
                break;
            case 2656096:
                if (name.equals(StringFog.decrypt("", ""))) {
                    logHelper.getClass();
                    LogHelper.logEvent(callbacks, args);
                    return null;
                }
                break;
            case 3052374:
                if (name.equals(StringFog.decrypt("", ""))) {
                    typeHelper.getClass();
                    // Converts a number to a char through intValue, which keeps only the low 16
                    // bits: 65 gives 'A', and 65601 (65536 + 65) also gives 'A'. Fractional values
                    // are truncated by intValue first, so 65.9 also gives 'A'.
                    return Character.valueOf((char) ((Number) AdUtils.getArg(args, 0, Number.class)).intValue());
                }
                break;
            case 15484010:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.isDebugMode();
                }
                break;
            case 134176114:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getCurrentActivity();
                }
                break;
            case 151150886:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.createDeviceInfo();
                }
                break;
            case 171861489:
                if (name.equals(StringFog.decrypt("", ""))) {
                    settingsHelper.getClass();
                    return SettingsHelper.getSettingString(args);
                }
                break;
            case 186649624:
                if (name.equals(StringFog.decrypt("", ""))) {
                    fileHelper.getClass();
                    TaskExecutor.cancel(FileHelper.resolveFile(callbacks, context2, args));
                    return null;
                }
                break;
            case 190032796:
                if (name.equals(StringFog.decrypt("", ""))) {
                    listHelper.getClass();
                    return JsonArgs.mergeJson(args);
                }
                break;
            case 317728381:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    // Served by the dispatcher itself rather than by a helper.
                    return callbacks.buildBaseParams();
                }
                break;
            case 370758723:
                if (name.equals(StringFog.decrypt("", ""))) {
                    receiverHelper.getClass();
                    return PairFunctions.getFirst(args);
                }
                break;
            case 383897184:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    AdQualityHelpers.registerListener(callbacks, context2, args);
                    return null;
                }
                break;
            case 386145701:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    return BridgeCommands.createListCommand(callbacks, context2, args);
                }
                break;
            case 398700013:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.createPool();
                }
                break;
            case 404330675:
                if (name.equals(StringFog.decrypt("", ""))) {
                    timerHelper.getClass();
                    // Timer commands (startTimer, cancelTimer, cancelAllTimers) pass TimerHelper's
                    // return value back unchanged.
                    return TimerHelper.cancelAllTimers();
                }
                break;
            case 413143991:
                if (name.equals(StringFog.decrypt("", ""))) {
                    callbackHelper.getClass();
                    return CallbackHelper.notifyCallbackWithContext(callbacks, context2, args);
                }
                break;
            case 421306799:
                if (name.equals(StringFog.decrypt("", ""))) {
                    settingsHelper.getClass();
                    return SettingsHelper.getSettingInt(args);
                }
                break;
            case 449440345:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    AdQualityHelpers.setSdkVersion(args);
                    return null;
                }
                break;
            case 451302467:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getSampleRate();
                }
                break;
            case 468780064:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    BridgeCommands.setClickListener(args);
                    return null;
                }
                break;
            case 496987426:
                if (name.equals(StringFog.decrypt("", ""))) {
                    fileHelper.getClass();
                    TaskExecutor.submit(FileHelper.resolveFile(callbacks, context2, args));
                    return null;
                }
                break;
            case 502192375:
                if (name.equals(StringFog.decrypt("", ""))) {
                    configHelper.getClass();
                    return ScriptFunctions.decompressGzipBase64(args);
                }
                break;
            case 518569412:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    BridgeCommands.removeClickListener(args);
                    return null;
                }
                break;
            case 526577620:
                if (name.equals(StringFog.decrypt("", ""))) {
                    settingsHelper.getClass();
                    return SettingsHelper.getSettingsMap();
                }
                break;
            case 600996866:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    BridgeCommands.openWebView(args);
                    return null;
                }
                break;
            case 618460119:
                if (name.equals(StringFog.decrypt("", ""))) {
                    timerHelper.getClass();
                    return TimerHelper.startTimer(args);
                }
                break;
            case 622025239:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getAppKey();
                }
                break;
            case 660677592:
                if (name.equals(StringFog.decrypt("", ""))) {
                    return playerHelper.createCompletionCommand(callbacks, context2, args);
                }
                break;
            case 672646709:
                if (name.equals(StringFog.decrypt("", ""))) {
                    callbackHelper.getClass();
                    return CallbackHelper.scheduleTimer(args);
                }
                break;
            case 675563679:
                if (name.equals(StringFog.decrypt("", ""))) {
                    receiverHelper.getClass();
                    return PairFunctions.getSecond(args);
                }
                break;
            case 759503924:
                if (name.equals(StringFog.decrypt("", ""))) {
                    return playerHelper.splitList(callbacks, context2, args);
                }
                break;
            case 776628755:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    BridgeCommands.setMediaInfoListener(args);
                    return null;
                }
                break;
            case 791624502:
                if (name.equals(StringFog.decrypt("", ""))) {
                    receiverHelper.getClass();
                    Context context5 = (Context) AdUtils.getArg(args, 0, Context.class);
                    // Returns the same object that the two reflective receiver cases invoke
                    // methods on for a given context.
                    return ServiceLocator.locate(context5);
                }
                break;
            case 861400366:
                if (name.equals(StringFog.decrypt("", ""))) {
                    configHelper.getClass();
                    return ScriptFunctions.buildMetadata(args);
                }
                break;
            case 929957753:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getConfig();
                }
                break;
            case 956170787:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    return BridgeCommands.getAppContext(args);
                }
                break;
            case 1057201549:
                if (name.equals(StringFog.decrypt("", ""))) {
                    fileHelper.getClass();
                    TaskExecutor.schedule(FileHelper.resolveFile(callbacks, context2, args));
                    return null;
                }
                break;
            case 1076958445:
                if (name.equals(StringFog.decrypt("", ""))) {
                    configHelper.getClass();
                    return ScriptFunctions.compare(args);
                }
                break;
            case 1107904233:
                if (name.equals(StringFog.decrypt("", ""))) {
                    return playerHelper.createPreparedCommand(callbacks, context2, args);
                }
                break;
            case 1125810632:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getSessionInfo();
                }
                break;
            case 1414080697:
                if (name.equals(StringFog.decrypt("", ""))) {
                    byteHelper.getClass();
                    return ByteHelper.getBytes(args);
                }
                break;
            case 1444942133:
                if (name.equals(StringFog.decrypt("", ""))) {
                    return playerHelper.createProgressCommand(callbacks, context2, args);
                }
                break;
            case 1521072706:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    // Reads the title from the dispatcher's settings payload. This case requires
                    // the payload to be an AdUnitConfig; any other type causes a
                    // ClassCastException.
                    return ((AdUnitConfig) callbacks.settings.payload).title;
                }
                break;
            case 1525623361:
                if (name.equals(StringFog.decrypt("", ""))) {
                    receiverHelper.getClass();
                    String tag = TimeUtils.tag;
                    // Milliseconds since boot, including deep sleep, boxed as a Long. The clock is
                    // monotonic, so the difference between two results measures elapsed time even
                    // if the wall clock is changed.
                    return Long.valueOf(SystemClock.elapsedRealtime());
                }
                break;
            case 1546196954:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return ConfigManager.getInstance().isVideoEnabled();
                }
                break;
            case 1557083836:
                if (name.equals(StringFog.decrypt("", ""))) {
                    return playerHelper.createTouchCommand(callbacks, context2, args);
                }
                break;
            case 1590874683:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return ConfigManager.getInstance().remoteConfig.getConfigJson();
                }
                break;
            case 1622498214:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    return BridgeCommands.getProxyTarget(args);
                }
                break;
            case 1626942661:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    ConfigState state = ConfigManager.getInstance();
                    JSONObject settings;
                    synchronized (state) {
                        // The config reference is read while holding the ConfigState monitor. The
                        // flag lookup below then uses that reference outside the lock.
                        settings = state.config;
                    }
                    // Headers are returned only when the flag named by headersFlagKey is true and
                    // headers exist; optBoolean treats a missing key as false.
                    if (settings.optBoolean(state.headersFlagKey) && state.videoHeaders != null) {
                        // A new HashMap is built from the stored entries, so adding or removing
                        // keys in the returned map does not change the stored headers.
                        return new HashMap<>(state.videoHeaders.entries);
                    }
                    return null;
                }
                break;
            case 1664124883:
                if (name.equals(StringFog.decrypt("", ""))) {
                    listHelper.getClass();
                    JsonArgs.mergeInto(args);
                    return null;
                }
                break;
            case 1746583808:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getTimestamp();
                }
                break;
            case 1751981113:
                if (name.equals(StringFog.decrypt("", ""))) {
                    fileHelper.getClass();
                    // Unlike the TaskExecutor cases, this returns the resolved object to the
                    // caller without scheduling it.
                    return FileHelper.resolveFile(callbacks, context2, args);
                }
                break;
            case 1777572999:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    return BridgeCommands.getTouchListener(args);
                }
                break;
            case 1825714001:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    return BridgeCommands.getWebViewHelper(args);
                }
                break;
            case 1876204439:
                if (name.equals(StringFog.decrypt("", ""))) {
                    playerHelper.getClass();
                    BridgeCommands.closeWebView(args);
                    return null;
                }
                break;
            case 1953253188:
                if (name.equals(StringFog.decrypt("", ""))) {
                    settingsHelper.getClass();
                    return SettingsHelper.getSettingValue(args);
                }
                break;
            case 1988391289:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getAppId(callbacks);
                }
                break;
            case 1989757366:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    AdQualityHelpers.logMessage(args);
                    return null;
                }
                break;
            case 1992394620:
                if (name.equals(StringFog.decrypt("", ""))) {
                    timerHelper.getClass();
                    return TimerHelper.cancelTimer(args);
                }
                break;
            case 1993407379:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getSessionState();
                }
                break;
            case 2034588468:
                if (name.equals(StringFog.decrypt("", ""))) {
                    networkHelper.getClass();
                    return AdQualityHelpers.getAppName(callbacks);
                }
                break;
            default:
                break;
        }
        // Reached for a name that has no case, or whose hash matches a case while the string does
        // not. The exception carries the dispatcher, context2, this dispatcher's name and the
        // unmatched name.
        throw new com.ironsource.adqualitysdk.sdk.i.t_2(callbacks, context2, dispatcherName, name);
    }
}
