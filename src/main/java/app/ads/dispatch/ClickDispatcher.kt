/*
 * Routes clicks from many views through one View.OnClickListener. The integer kind, fixed at
 * construction, picks the branch. The target is cast to the type that branch expects, so a
 * mismatched pair throws ClassCastException on the first click. Most branches pass the clicked
 * view to one handler on the target's type. A few hold their own logic: an advertiser popup, a
 * torch toggle, rating tracking and hiding a reading guide.
 */
package app.ads.dispatch

import advert.AdvertiserPopup
import advert.AdvertiserPopupListener
import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.dialog.ConfirmDialog
import com.facebook.internal.S_2
import com.google.android.material.datepicker.MaterialDatePicker
import com.gallarex.booker.activity.ReaderWindowCallback
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.view.ReaderRatingBar
import com.gallarex.booker.view.dialog.RatingBar
import com.gallarex.booker.view.loading.LoadLayout
import com.gallarex.booker.view.menu.Guide
import com.king.camera.scan.BaseCameraScanActivity
import com.king.camera.scan.BaseCameraScanFragment
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.tp.adx.sdk.InnerMediaVideoMgr
import com.tp.adx.sdk.InnerNativeMgr
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.common.GlobalInner
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.o1_2
import com.vungle.ads.internal.ui.view.k
import com.vungle.ads.internal.ui.view.m_2
import java.lang.ref.WeakReference

/**
 * Holds no state besides target and kind, so one instance serves a single view binding and can be
 * rebuilt freely; target may be null only for a kind whose branch never dereferences it.
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 0 to 27 each have a branch, and every other value, negatives included, goes to the
        // ComponentWebView handler.
        when (kind) {
            0 -> {
                val mgr = target as InnerMediaVideoMgr
                // With no ext object the click does nothing, and it also stops when the
                // about-advertiser link is empty, so the popup never opens without a link to show.
                if (mgr.j.getExt() != null) {
                    if (TextUtils.isEmpty(mgr.j.getExt().getAboutAdvertiserLink())) return
                    // The current activity comes from the GlobalInner singleton; when none is
                    // registered the click is ignored.
                    val activity = GlobalInner.getInstance().activity ?: return
                    val activityRef: WeakReference<Activity> = WeakReference(activity)
                    val activity2 = activityRef.get()
                    // A finishing activity cannot host a new popup, so the click is dropped before
                    // any popup is created.
                    if (activity2 == null || activity2.isFinishing) return
                    // Dismisses whatever C holds before C is overwritten below, so repeated clicks
                    // leave at most one popup from this manager showing.
                    mgr.C?.dismiss()
                    val popup = AdvertiserPopup(activity,
                        mgr.B,
                        AdvertiserPopupListener(mgr, activityRef),
                        mgr.j.getExt().getAdvertiserinfo()
                    )
                    // The new popup is stored in C before it is shown, so the next click can
                    // dismiss it.
                    mgr.C = popup
                    popup.show(mgr.B)
                }
            }

            1 -> (target as InnerNativeMgr).c(v)

            2 -> (target as InnerSplashMgr).b(v)

            3 -> {
                val act = target as BaseCameraScanActivity

                val controller = act.c
                if (controller != null) {
                    // Toggles from the controller's current state rather than a stored flag: with
                    // the torch off, enableTorch(true) runs and the view in b becomes selected;
                    // the next click reverses both.
                    val newEnable = !controller.isTorchOn()
                    controller.enableTorch(newEnable)
                    // The selected state mirrors the requested torch state; when b is null only
                    // the torch changes.
                    act.b?.isSelected = newEnable
                }
            }
            4 -> {
                val frag = target as BaseCameraScanFragment
                // Same toggle as kind 3, using the fragment's e controller and d view.
                val controller = frag.e
                if (controller != null) {
                    val newEnable = !controller.isTorchOn()
                    controller.enableTorch(newEnable)
                    frag.d?.isSelected = newEnable
                }
            }
            5 -> (target as S_2).cancel()
            6 -> MaterialDatePicker.d(target as MaterialDatePicker, v)
            7 -> StyleCpt.h(target as StyleCpt, v)
            8 -> ComponentButton.a(target as ComponentButton, v)
            9 -> ComponentFrameLayout.a(target as ComponentFrameLayout, v)
            10 -> ComponentGridView.a(target as ComponentGridView, v)
            11 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, v)
            12 -> ComponentImageView.a(target as ComponentImageView, v)
            13 -> ComponentInduceClickView.a(target as ComponentInduceClickView, v)
            14 -> ComponentLinearLayout.a(target as ComponentLinearLayout, v)
            15 -> ComponentListView.a(target as ComponentListView, v)
            16 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, v)
            17 -> ComponentScrollView.a(target as ComponentScrollView, v)
            18 -> ComponentTextView.a(target as ComponentTextView, v)
            19 -> MoreOfferContainerView.c(target as MoreOfferContainerView, v)

            20 -> SoundImageView.c(target as SoundImageView, v)
            21 -> NativeAd.a(target as NativeAd, v)
            22 -> k.a(target as o1_2, v)
            23 -> m_2.a(target as m_2, v)
            // When no score listener is set the click does nothing.
            24 -> (target as ReaderRatingBar).scoreListener?.invoke()
            25 -> {
                val dialog = target as ConfirmDialog
                // The dialog is dismissed before the event is sent; the cast of confirmView to
                // RatingBar throws if the dialog holds any other view.
                dialog.dismiss()
                // Sends the chosen star count as a string, so picking 4 stars records "4" under
                // the para key along with the fixed close values.
                AppUtils.trackEventWith2("pop_good_star_click", "para", (dialog.confirmView as RatingBar).getChosenStars().toString(), "close", "close")
            }
            26 -> (target as LoadLayout).retryListener?.onRetry()
            27 -> {
                // 引导视图点击：上报点击并隐藏阅读引导视图
                val listener = (target as Guide).listener
                // The listener must be a ReaderWindowCallback or the cast throws; with no
                // listener, the click neither records the event nor hides the guide.
                if (listener != null) {
                    val callback = listener as ReaderWindowCallback
                    AppUtils.trackEvent("rd_yindao_click")
                    callback.activity.readGuide.visibility = View.GONE
                }
            }
            else -> ComponentWebView.a(target as ComponentWebView, v)
        }
    }
}
