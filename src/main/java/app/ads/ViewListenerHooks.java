/*
 * Uses reflection on private fields to read the click and touch listeners of a View, and to
 * replace MediaPlayer listeners with wrapper objects that take the previous listener and a
 * callback. The View field lookups are cached in static fields under a lock on
 * ClientConstants.class, while the MediaPlayer fields are looked up again on every call. Each wrap
 * method leaves a listener alone if it is already its wrapper type. Every method handles errors by
 * logging or by returning null.
 */
package app.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;

public abstract class ViewListenerHooks {

    public static final String logTag = StringFog.decrypt("", "");
    public static final String clickListenerFieldName = StringFog.decrypt("", "");
    public static final String touchListenerFieldName = StringFog.decrypt("", "");
    public static final String unusedFieldName = StringFog.decrypt("", "");
    public static final String viewListenerInfoFieldName = StringFog.decrypt("", "");
    public static final String unusedListenerFieldName = StringFog.decrypt("", "");
    public static final String infoListenerFieldName;
    public static final String completionListenerFieldName;
    public static final String preparedListenerFieldName;
    public static final String seekCompleteListenerFieldName;
    public static final String unusedPlayerFieldName;
    /**
     * Caches filled on first use by the getters below and shared by all callers.
     */
    public static Field clickListenerField;
    public static Field touchListenerField;
    public static Field viewListenerInfoField;
    public static Field unusedField;
    public static Object unusedObject;
    public static Class unusedClass;

    static {
        StringFog.decrypt("", "");
        infoListenerFieldName = StringFog.decrypt("", "");
        completionListenerFieldName = StringFog.decrypt("", "");
        preparedListenerFieldName = StringFog.decrypt("", "");
        seekCompleteListenerFieldName = StringFog.decrypt("", "");
        unusedPlayerFieldName = StringFog.decrypt("", "");
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, not on its superclasses.
     * The field is made accessible before it is returned; on any failure the error is logged and
     * null is returned.
     */
    public static Field findField(Class<?> cls, String str) {
        try {
            Field field = cls.getDeclaredField(str);
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            AdUtils.logError(e, logTag, false, StringFog.decrypt("", ""));
            return null;
        }
    }

    public static void wrapCompletionListener(MediaPlayer mediaPlayer, CompletionCallback completionCallback) {
        try {
            Field findField = findField(MediaPlayer.class, completionListenerFieldName);
            MediaPlayer.OnCompletionListener onCompletionListener = (MediaPlayer.OnCompletionListener) findField.get(mediaPlayer);

            // A listener that is already wrapped is left as it is, so calling this twice does not
            // nest wrappers. The existing listener may be null, and it is passed to the wrapper as
            // it is.
            if (onCompletionListener instanceof MediaCompletionListener) {
                return;
            }

            // Any failure in lookup, read or write is logged below and leaves the player
            // unchanged.
            findField.set(mediaPlayer, new MediaCompletionListener(onCompletionListener, completionCallback));
        } catch (Exception e) {
            AdUtils.logError(e, logTag, false, StringFog.decrypt("", ""));
        }
    }

    public static void wrapInfoListener(MediaPlayer mediaPlayer, InfoCallback callback) {
        try {
            Field findField = findField(MediaPlayer.class, infoListenerFieldName);
            MediaPlayer.OnInfoListener listener = (MediaPlayer.OnInfoListener) findField.get(mediaPlayer);

            // Same guard as for the completion listener: a second call leaves an existing wrapper
            // in place.
            if (listener instanceof InfoListenerWrapper) {
                return;
            }

            findField.set(mediaPlayer, new InfoListenerWrapper(listener, callback));
        } catch (Exception e) {
            AdUtils.logError(e, logTag, false, StringFog.decrypt("", ""));
        }
    }

    public static void wrapPreparedListener(MediaPlayer mediaPlayer, MediaErrorArg mediaErrorArg) {
        try {
            Field findField = findField(MediaPlayer.class, preparedListenerFieldName);
            MediaPlayer.OnPreparedListener onPreparedListener = (MediaPlayer.OnPreparedListener) findField.get(mediaPlayer);

            // Same guard: a PreparedWrapper that is already installed is kept.
            if (onPreparedListener instanceof PreparedWrapper) {
                return;
            }

            findField.set(mediaPlayer, new PreparedWrapper(onPreparedListener, mediaErrorArg));
        } catch (Exception e) {
            AdUtils.logError(e, logTag, false, StringFog.decrypt("", ""));
        }
    }

    public static void wrapSeekCompleteListener(MediaPlayer mediaPlayer, MediaPlayerListener mediaPlayerListener) {
        try {
            Field findField = findField(MediaPlayer.class, seekCompleteListenerFieldName);
            MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = (MediaPlayer.OnSeekCompleteListener) findField.get(mediaPlayer);

            // Same guard: a SeekCompleteListenerWrapper that is already installed is kept.
            if (onSeekCompleteListener instanceof SeekCompleteListenerWrapper) {
                return;
            }

            findField.set(mediaPlayer, new SeekCompleteListenerWrapper(onSeekCompleteListener, mediaPlayerListener));
        } catch (Exception e) {
            AdUtils.logError(e, logTag, false, StringFog.decrypt("", ""));
        }
    }


    /**
     * Reads a View's listener-info object through a field that is looked up once and then reused.
     * Any exception gives null.
     */
    public static Object getListenerInfo(View view) {
        try {
            synchronized (ClientConstants.class) {
                if (viewListenerInfoField == null) {
                    viewListenerInfoField = findField(View.class, viewListenerInfoFieldName);
                }
            }
            return viewListenerInfoField.get(view);
        } catch (Exception unused) {
            return null;
        }
    }

    public static View.OnClickListener getClickListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class<?> cls = listenerInfo.getClass();
                // The field is looked up on the runtime class of the first listener-info object
                // seen, and that field is reused for every later view.
                synchronized (ClientConstants.class) {
                    if (clickListenerField == null) {
                        clickListenerField = findField(cls, clickListenerFieldName);
                    }
                }
                return (View.OnClickListener) clickListenerField.get(listenerInfo);
            }
            // Null when the view has no listener info or it cannot be read.
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static View.OnTouchListener getTouchListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class<?> cls = listenerInfo.getClass();
                // Cached the same way as the click field, from the first listener-info class seen.
                synchronized (ClientConstants.class) {
                    if (touchListenerField == null) {
                        touchListenerField = findField(cls, touchListenerFieldName);
                    }
                }
                return (View.OnTouchListener) touchListenerField.get(listenerInfo);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
