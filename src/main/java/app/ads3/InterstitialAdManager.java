/*
 * Process-wide holder of two TradPlus interstitials, a main one and a turn-page one, whose display
 * is gated by one 60-second interval read from preferences. Loading attaches a listener: an
 * impression calls setShowing(true), and a close calls finishAfterClose, which calls
 * setShowing(false). setShowing is the single place that updates showing, inAppReady, showingState
 * and generation, and it clears all pending main-handler work. FallbackCheckTask compares
 * generation and uses isActivityInApp to close out a showing state from the handler.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.data.Const;
import com.gallarex.booker.local.AppPrefs;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.tradplus.ads.base.util.SegmentUtils;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** 插屏广告 */
public final class InterstitialAdManager {
  /**
   * Each load guard is set on the first load call and never cleared here, so later load calls
   * return at once; further loading happens only through loadAd on the existing object.
   */
  public boolean mainLoadRequested = false;
  public boolean turnPageLoadRequested = false;
  /**
   * True from impression until close-out; it blocks new shows and is required by isActivityInApp.
   */
  public boolean showing = false;
  public static boolean initFlag;
  public TPInterstitial mainAd;
  public TPInterstitial turnPageAd;
  /**
   * Event name the listeners report on impression and video error; one field is shared by both
   * ads.
   */
  public String placement;
  public static volatile InterstitialAdManager instance;

  /**
   * Static, so every observer sees one value mirroring showing.
   */
  public static final MutableStateFlow<Boolean> showingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

  public boolean inAppReady = false;
  public boolean inAppEnabled = false;
  /**
   * Bumped by each setShowing call, so any FallbackCheckTask built earlier sees a mismatch and
   * stops.
   */
  public int generation = 0;
  /**
   * Weak, so holding it here does not keep an activity reachable; FallbackCheckTask reads it.
   */
  public WeakReference<Activity> activityRef = new WeakReference<>(null);
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Double-checked locking: the volatile field makes the second null check inside the lock see
   * another thread's write.
   */
  public static InterstitialAdManager getInstance() {
    if (instance == null) {
      synchronized (InterstitialAdManager.class) {
        if (instance == null) {
          instance = new InterstitialAdManager();
        }
      }
    }
    return instance;
  }


  /** 检查是否可以展示插屏广告 */
  public boolean canShowMainAd(String from) {
    AppUtils.logDebug("AdmobManager", "检查是否能展示插屏广告:".concat(from));
    if (mainAd == null) {
      AppUtils.logDebug("AdmobManager", "插屏广告对象为空");
      return false;
    } else if (!mainAd.isReady()) {
      AppUtils.logDebug("AdmobManager", "插屏广告未加载完成");
      mainAd.loadAd();
      return false;
    } else if (!isIntervalElapsed()) {
      AppUtils.logDebug("AdmobManager", "插屏广告时间间隔未到");
      return false;
    } else if (showing) {
      AppUtils.logDebug("AdmobManager", "插屏广告正在展示");
      return false;
    }
    return true;
  }

  /** 记录展示插屏广告时间 */
  public static void recordShowTime() {
    long nowTime = System.currentTimeMillis();
    PrefsHelper.getInstance(JiSuApplication.instance)
        .putLong("KEY_INTERNVALADMOB", nowTime);
  }

  /** 检查展示时间间隔是否合适 超过1分钟返回true */
  public static boolean isIntervalElapsed() {
    long lastTime =
        PrefsHelper.getInstance(JiSuApplication.instance)
            .prefs.getLong("KEY_INTERNVALADMOB", 0L);
    long diff = System.currentTimeMillis() - lastTime;
    AppUtils.logDebug("AdmobManager", "检查展示插屏广告时间,diff:" + diff);
    return diff > 60000L;
  }

  /**
   * On the first call it builds a map with the device id and, when non-empty, the install referrer
   * channel. It hands the map to SegmentUtils before creating the ad with the main id, then
   * attaches a fresh listener and loads.
   */
  public void loadMainAd(Context context) {
    AppUtils.logDebug("AdmobManager", "loadInterstitial. from:" + context);

    if (mainLoadRequested) return;
    mainLoadRequested = true;
    if (mainAd == null) {
      HashMap<String, String> customMap = new HashMap<>();
      customMap.put("user_id", AppUtils.getDeviceId());
      String installChannel = AppPrefs.getInstallReferrer();
      if (!TextUtils.isEmpty(installChannel)) {
        customMap.put("channel", installChannel);
      }
      SegmentUtils.initCustomMap(customMap);
      mainAd = new TPInterstitial(context, Const.TradPlus.getInter_id());
    }
    mainAd.setAdListener(new MainInterstitialListener(this));
    mainAd.loadAd();
  }

  /**
   * Same steps as loadMainAd, but with its own guard and the turn-page id.
   */
  public void loadTurnPageAd(Activity activity) {
    if (turnPageLoadRequested) return;
    turnPageLoadRequested = true;
    if (turnPageAd == null) {
      HashMap<String, String> customMap = new HashMap<>();
      customMap.put("user_id", AppUtils.getDeviceId());
      String installChannel = AppPrefs.getInstallReferrer();
      if (!TextUtils.isEmpty(installChannel)) {
        customMap.put("channel", installChannel);
      }
      SegmentUtils.initCustomMap(customMap);
      turnPageAd = new TPInterstitial(activity, Const.TradPlus.getInter_id_turn_page());
    }
    turnPageAd.setAdListener(new TurnPageInterstitialListener(this));
    turnPageAd.loadAd();
  }


  /** 判断 activity 是否为当前 app 内的自有 Activity（非广告页面） */
  public boolean isActivityInApp(Activity a) {
    if (!inAppReady || !showing || a == null || a.isFinishing()) return false;
    String appClsPrefix = JiSuApplication.class.getPackage().getName() + ".";
    Context ctx = JiSuApplication.instance;
    if (ctx == null) return false;
    String appPkg = ctx.getPackageName();
    return TextUtils.equals(a.getPackageName(), appPkg)
        && a.getClass().getName().startsWith(appClsPrefix);
  }


  /**
   * Inside the interval it returns silently. With no object it loads instead of showing, and when
   * not ready it does nothing further.
   */
  public void showMainAd(Activity activity, String placement) {
    if (!isIntervalElapsed()) {
      return;
    }
    if (mainAd == null) {
      loadMainAd(activity);
      return;
    }
    if (showing) {
      AppUtils.logDebug("AdmobManager", "插屏广告正在展示");
      return;
    }
    boolean ready = mainAd.isReady();
    AppUtils.logDebug("AdmobManager", "展示插屏广告,ready:" + ready);
    if (ready) {
      this.mainAd.showAd(activity, "");
      this.placement = placement;
      // The time is recorded as soon as showAd is called, so a second call within a minute stops
      // at the interval check.
      InterstitialAdManager.recordShowTime();
    }
  }

  /**
   * 翻页时显示插屏广告，使用独立的 turnPageAd 展示。
   *
   * @return true=实际发起了插屏广告展示，false=未展示（未到时间 / 加载中 / 正在展示 / 未就绪）。
   */
  public boolean showTurnPageAd(Activity activity) {
    if (!isIntervalElapsed()) {
      return false;
    }
    if (turnPageAd == null) {
      loadTurnPageAd(activity);
      return false;
    }
    if (showing) {
      AppUtils.logDebug("AdmobManager", "插屏广告正在展示");
      return false;
    }
    boolean ready = turnPageAd.isReady();
    AppUtils.logDebug("AdmobManager", "展示插屏广告,ready:" + ready);
    if (ready) {
      this.turnPageAd.showAd(activity, "");
      this.placement = "ads_insert_xpage_show";
      InterstitialAdManager.recordShowTime();
      return true;
    }
    // The ad is not ready, so another load is requested and false is returned.
    turnPageAd.loadAd();
    return false;
  }

  /**
   * 更新插屏广告展示状态，并使等待中的兜底检查失效。
   *
   * @param show 是否正在显示插屏广告
   */
  public void setShowing(boolean show) {
    // Runs for both true and false, so a close resets the interval clock.
    InterstitialAdManager.recordShowTime();
    showing = show;
    inAppReady = show && inAppEnabled;
    // Clears every queued callback on this handler, including pending FallbackCheckTasks.
    mainHandler.removeCallbacksAndMessages(null);
    generation++;
    Boolean value = show;
    showingState.setValue(value);
  }

  /** 插屏广告关闭收尾：清除展示状态。 */
  public static void finishAfterClose(InterstitialAdManager inst, String tag) {
    AppUtils.logDebug("AdmobManager", "广告关闭收尾, reason:".concat(tag));
    inst.setShowing(false);
  }
}
