/*
 * Wraps one of several deferred jobs in a single Runnable, chosen by the int type given at
 * construction, so that any of them can be posted to a Handler or a scheduler. The three Object
 * fields mean something different for each type. Types 1 and 3 and any unlisted value pass a
 * WebView and a script string to a script runner. Type 4 schedules a Runnable and stores the
 * returned disposable. Type 2 builds and starts a viewability session for a VAST ad, and type 0
 * runs a callable and hands its result back through an exchanger.
 */
package app.exec;

import app.animation.WebScriptRunner;
import app.common.Checks;
import app.injection.ScriptInjector;
import app.media.VideoProperties;
import app.scripting.ScriptRunner;
import app.tracking.ViewabilityEvents;
import app.tracking.ViewabilitySession;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.download.library.p_2;
import com.iab.omid.library.tradplus.adsession.CreativeType;
import com.iab.omid.library.tradplus.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.tradplus.adsession.media.Position;
import com.tp.ads.adx.utils.AdSessionUtil;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.ui.m_2;
import com.tp.vast.VastVideoConfig;

import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import io.reactivex.rxjava3.internal.schedulers.g;

import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchTask implements Runnable {
  public final int type;

  public final Object target;

  public final Object callable;

  public final Object exchanger;

  public DispatchTask(Object target, int type, Object callable, Object exchanger) {
    this.type = type;
    this.target = target;
    this.callable = callable;
    this.exchanger = exchanger;
  }

  @Override    public final void run() {
    Object ret = null;
    Object exchanger = this.exchanger;
    Object callable = this.callable;
    Object target = this.target;
    // Each case casts the fields to the types it expects, so a type code paired with the wrong
    // objects fails with a ClassCastException when the task runs, not when it is built.
    switch (type) {
      default:
        ScriptInjector.runScript((WebView) callable, (String) exchanger);
        break;
      case 4:
        ((SequentialDisposable) callable).replace(((g) target).a(
            (Runnable) exchanger));
        break;
      case 3:
        ScriptRunner.runScript((WebView) callable, (String) exchanger);
        break;
      case 2:
        m_2 request = (m_2) target;
        VastVideoConfig vastVideoConfig = (VastVideoConfig) callable;
        ViewGroup adContainer = (ViewGroup) exchanger;
        // A null config skips all session setup, and the task just returns.
        if (vastVideoConfig != null) {
          try {
            // A non-empty disk media file URL makes this a VIDEO creative; otherwise it is
            // NATIVE_DISPLAY, and media events are wired only in the video case.
            boolean isNativeVideo = !TextUtils.isEmpty(
                vastVideoConfig.getDiskMediaFileUrl());
            ViewabilitySession adSession = AdSessionUtil.getNativeAdSession(
                GlobalInner.getInstance().getContext(),
                vastVideoConfig.getViewabilityVendors(),
                null,
                isNativeVideo ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY);
            request.l = adSession;
            // With no session nothing can be registered, so setup stops here and request.l is left
            // null.
            if (adSession == null) {
              return;
            }
            request.m = ViewabilityEvents.create(request.l);
            request.n = com.iab.omid.library.tradplus.adsession.media.a_2.a(request.l);
            if (isNativeVideo) {
              TPInnerMediaView tpInnerMediaNiew = request.f;
              if (tpInnerMediaNiew != null) {
                tpInnerMediaNiew.setMediaEvent(
                    request.l,
                    request.n);
              }
            }
            request.l.registerAdView(adContainer);
            if (request.l != null) {
              ArrayList<View> arrayList = request.a;
              if (arrayList != null) {
                for (Iterator<View> it = arrayList.iterator(); it.hasNext(); ) {
                  final View view = it.next();
                  // Null entries and request.f itself are skipped, so the media view is never
                  // added as a friendly obstruction to its own session.
                  if (!(view == null || view == request.f)) {
                    request.l.addFriendlyObstruction(view, FriendlyObstructionPurpose.OTHER);
                  }
                }
              }
            }
            // start runs only after the ad view and the obstructions have been registered.
            request.l.start();
            ViewabilityEvents adEvents = request.m;
            if (adEvents == null) {
              return;
            }
            // Video ads report loaded with properties built from request.u and a standalone
            // position, while other ads send the plain loaded event.
            if (isNativeVideo) {
              float volume = request.u;
              Position position = Position.STANDALONE;
              Checks.checkNotNull(position, "Position is null");
              VideoProperties vastProperties =
                  new VideoProperties(true, volume, position);
              request.m.loadedWithProperties(vastProperties);
            } else {
              adEvents.loaded();
              return;
            }
          } catch (Throwable e) {
            Log.d("InnerInterSplash", "setupAdSession failed", e);
            return;
          }
        } else {
          return;
        }
        break;
      case 1:
        WebScriptRunner.runScript((WebView) callable, (String) exchanger);
        break;
      case 0:
        // If the callable fails, the error is printed and ret stays null, so the waiting caller
        // still receives a value.
        try {
          ret = ((p_2) callable).call();
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The handoff waits at most 5000 ms for the caller; on timeout the result is dropped and
        // only a stack trace is printed.
        try {
          ((ThreadBoundExchanger) exchanger).exchangeWithTimeout(ret);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
  }
}
