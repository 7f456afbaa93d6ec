/*
 * Tracks which keyframe of a progress-ordered list covers a given progress value, and, in its
 * singleton form, starts or stops one of three playback helpers. The List constructor (type 2)
 * fills currentKeyframe. advance moves it with findKeyframe once progress leaves its [start, end)
 * range. isUnchangedAt lets callers skip work when neither the keyframe nor the progress changed
 * since the last recorded call. The three lazily created singletons carry types 0, 1 and 3, and
 * setActive picks the helper by type: 0 uses PlaybackHelper, 1 uses MediaPlaybackHelper, anything
 * else uses ScheduledPlaybackHelper.
 */
package app.animation;

import model.Keyframe;
import util.ListUtils;
import state.AppStateListener;
import animation.keyframes.KeyframeSource;
import visibility.VisibilityListener;
import app.ads.SexSelectListener;
import app.functions.NoOpFunction;
import app.functions.DefaultValueProvider;
import app.task.ScheduledPlaybackHelper;
import provider.ValueProvider;
import playback.PlaybackHelper;
import media.MediaPlaybackHelper;

import android.os.Handler;

import java.util.List;

public final class KeyframeTracker implements AnimationState, AppStateListener, KeyframeSource, VisibilityListener {


    /**
     * Created by getFirstInstance on its first call and reused afterwards; type 0, so setActive
     * drives PlaybackHelper.
     */
    public static KeyframeTracker firstInstance;

    /**
     * Created by getSecondInstance on its first call; type 1, so setActive drives
     * MediaPlaybackHelper.
     */
    public static KeyframeTracker secondInstance;

    /**
     * Created by getThirdInstance on its first call; type 3 falls to setActive's default branch,
     * ScheduledPlaybackHelper.
     */
    public static KeyframeTracker thirdInstance;

    /**
     * 0, 1 and 3 for the singletons and 2 for list-backed trackers; only setActive branches on it.
     */
    public final int type;
    /**
     * Must hold a List of Keyframe for the progress methods, which cast it before every lookup.
     */
    public final Object keyframes;

    /**
     * Progress stored by the last isUnchangedAt call that returned false; list trackers start at
     * -1, so their first comparison misses.
     */
    public float lastProgress;

    public static KeyframeTracker getFirstInstance() {
        if (firstInstance == null) {
            ValueProvider valueProvider = new ValueProvider(2);
            SexSelectListener sexSelectListener = new SexSelectListener(3);
            firstInstance = new KeyframeTracker(0, sexSelectListener, valueProvider);
        }
        return firstInstance;
    }

    public static KeyframeTracker getSecondInstance() {
        if (secondInstance == null) {
            SexSelectListener sexSelectListener = new SexSelectListener(6);
            ValueProvider valueProvider = new ValueProvider(6);
            secondInstance = new KeyframeTracker(1, valueProvider, sexSelectListener);
        }
        return secondInstance;
    }

    public static KeyframeTracker getThirdInstance() {
        if (thirdInstance == null) {
            NoOpFunction noOpFunction = new NoOpFunction(6);
            DefaultValueProvider defaultValueProvider = new DefaultValueProvider();
            thirdInstance = new KeyframeTracker(3, defaultValueProvider, noOpFunction);
        }
        return thirdInstance;
    }

    /**
     * Leaves previousKeyframe and currentKeyframe null, so the keyframe methods need a tracker
     * built by the List constructor.
     */
    public KeyframeTracker(int type, Object noOpFunction, Object keyframes) {
        this.type = type;
        this.lastProgress = 0f;
        this.keyframes = keyframes;
    }

    /**
     * previousKeyframe is the keyframe noted by the last isUnchangedAt call that returned false;
     * currentKeyframe is the one advance last settled on.
     */
    public Object previousKeyframe;
    public Object currentKeyframe;

    public KeyframeTracker(List keyframes) {
        this.type = 2;
        this.previousKeyframe = null;
        this.lastProgress = -1f;
        this.keyframes = keyframes;
        // currentKeyframe is still null here, so findKeyframe's skip of the current keyframe
        // excludes nothing.
        currentKeyframe = findKeyframe(0f);
    }

    @Override
    public void setActive(boolean z) {
        // On false, each branch removes the helper's pending runnable and nulls its handler; the
        // null check makes a second stop do nothing.
        switch (type) {
            case 0:
                if (z) {
                    PlaybackHelper.INSTANCE.getClass();
                    PlaybackHelper.start();
                } else {
                    PlaybackHelper.INSTANCE.getClass();
                    Handler handler = PlaybackHelper.handler;
                    if (handler != null) {
                        handler.removeCallbacks(PlaybackHelper.runnable);
                        PlaybackHelper.handler = null;
                    }
                }
                break;
            case 1:
                if (z) {
                    MediaPlaybackHelper.INSTANCE.getClass();
                    MediaPlaybackHelper.start();
                } else {
                    MediaPlaybackHelper.INSTANCE.getClass();
                    Handler handler = MediaPlaybackHelper.handler;
                    if (handler != null) {
                        handler.removeCallbacks(MediaPlaybackHelper.runnable);
                        MediaPlaybackHelper.handler = null;
                    }
                }
                break;
            default:
                if (z) {
                    ScheduledPlaybackHelper.INSTANCE.getClass();
                    ScheduledPlaybackHelper.start();
                } else {
                    ScheduledPlaybackHelper.INSTANCE.getClass();
                    Handler handler = ScheduledPlaybackHelper.handler;
                    if (handler != null) {
                        handler.removeCallbacks(ScheduledPlaybackHelper.runnable);
                        ScheduledPlaybackHelper.handler = null;
                    }
                }
                break;
        }
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        return (Keyframe) currentKeyframe;
    }

    @Override
    public boolean isEmpty() {
        // Returns false for every type, including singletons whose keyframes field is not a list.
        return false;
    }

    // 当前关键帧和进度都与上次相同时返回true；否则记录新的关键帧和进度并返回false
    @Override
    public boolean isUnchangedAt(float f) {
        // Keyframes compare by reference and progress by exact float equality: 0.5f followed by
        // 0.5f reports unchanged on the second call, while 0.5f followed by 0.50001f does not.
        if (previousKeyframe == currentKeyframe && lastProgress == f) {
            return true;
        }
        previousKeyframe = currentKeyframe;
        lastProgress = f;
        return false;
    }

    @Override
    public boolean advance(float f) {
        Keyframe currentKeyframe = (Keyframe) this.currentKeyframe;
        // Inside the current keyframe's half-open range nothing moves, and the result is true only
        // when that keyframe is not static. Example: current covers [0.2, 0.5); f = 0.3 keeps it,
        // while f = 0.5 searches again and returns true.
        if (f >= currentKeyframe.getStartProgress() && f < currentKeyframe.getEndProgress()) {
            return !((Keyframe) this.currentKeyframe).isStatic();
        }
        this.currentKeyframe = findKeyframe(f);
        return true;
    }

    @Override
    public float getStartProgress() {
        // The first keyframe's start is taken as the start of the whole range.
        return ((Keyframe) ((List) keyframes).get(0)).getStartProgress();
    }

    @Override
    public float getEndProgress() {
        // Uses the end of the element that ListUtils.getFromEnd(list, 1) yields, the same element
        // findKeyframe checks first.
        return ((Keyframe) ListUtils.getFromEnd((List) keyframes, 1)).getEndProgress();
    }

    /**
     * Checks the getFromEnd(list, 1) element first, then indices size-2 down to 1, then falls back
     * to index 0. The first check has no upper bound, so progress past the end stays on that
     * keyframe.
     */
    public Keyframe findKeyframe(float f) {
        List keyframes = (List) this.keyframes;
        Keyframe keyframe = (Keyframe) ListUtils.getFromEnd(keyframes, 1);
        if (f >= keyframe.getStartProgress()) {
            return keyframe;
        }
        for (int size = keyframes.size() - 2; size >= 1; size--) {
            Keyframe keyframe2 = (Keyframe) keyframes.get(size);
            // The current keyframe is skipped, since advance only searches after f has left it; a
            // middle keyframe matches only if f lies in its [start, end).
            if (((Keyframe) this.currentKeyframe) != keyframe2 && f >= keyframe2.getStartProgress() && f < keyframe2.getEndProgress()) {
                return keyframe2;
            }
        }
        // Reached when nothing matched. Example with starts 0, 0.25, 0.5 and 0.75, each ending at
        // the next: f = 0.9 returns the last, f = 0.3 returns index 1, f = 0.1 returns index 0. A
        // one-element list never enters the loop.
        return (Keyframe) keyframes.get(0);
    }
}
