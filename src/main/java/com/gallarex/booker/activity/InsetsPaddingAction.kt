/*
 * Acts as one function object whose behaviour is chosen by kind. Kinds 0 to 7 take an Insets value
 * and pad a view of one specific activity type. Any other kind shows the turn-page interstitial on
 * a BookContentActivity. The held activity is cast to the type its kind expects, so a mismatched
 * pair throws ClassCastException. When no exception occurs, the call returns Unit.
 */
package com.gallarex.booker.activity

import app.ads3.InterstitialAdManager
import android.app.Activity
import androidx.core.graphics.Insets
import com.gallarex.booker.activity.base.BaseActivity
import com.gallarex.booker.utils.setPaddings
import com.gallarex.booker.utils.setTopPadding

class InsetsPaddingAction(
    val activity: BaseActivity<*>,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The value must be an Insets for kinds 0 to 7 and an Activity for any other kind; a wrong
     * type fails the cast.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val insets = value as Insets
                (activity as AboutUsActivity).rootView.setPadding(insets.left, 0, insets.right, insets.bottom)
            }
            1 -> {
                val insets = value as Insets
                val cacheActivity = activity as BookCacheActivity
                cacheActivity.rootView.setPadding(insets.left, 0, insets.right, insets.bottom)
                // The root keeps a top padding of zero, and the top inset goes to the toolbar
                // container instead, so only the toolbar is pushed down by it.
                cacheActivity.toolbarContainer.setTopPadding(insets.top)
            }
            2 -> {
                val insets = value as Insets
                val cateActivity = activity as CateActivity
                cateActivity.rootView.setPadding(insets.left, 0, insets.right, insets.bottom)
                cateActivity.toolbarContainer.setTopPadding(insets.top)
            }
            3 -> {
                val insets = value as Insets
                val labelActivity = activity as LabelActivity
                labelActivity.rootView.setPadding(insets.left, 0, insets.right, insets.bottom)
                labelActivity.toolbarContainer.setTopPadding(insets.top)
            }
            4 -> {
                val insets = value as Insets
                val lastActivity = activity as LastActivity
                lastActivity.rootView.setPadding(insets.left, 0, insets.right, insets.bottom)
                lastActivity.toolbarContainer.setTopPadding(insets.top)
            }
            // MoreActivity exposes root rather than rootView and gets no toolbar padding, so its
            // top inset is dropped.
            5 -> {
                val insets = value as Insets
                (activity as MoreActivity).root.setPadding(insets.left, 0, insets.right, insets.bottom)
            }
            6 -> {
                val insets = value as Insets
                val navigateActivity = activity as NagivateActivity
                navigateActivity.rootView.setPadding(insets.left, 0, insets.right, insets.bottom)
                navigateActivity.toolbarContainer.setTopPadding(insets.top)
            }
            7 -> {
                val insets = value as Insets
                val splashActivity = activity as SplashActivity
                // Only the bottom padding is given; the mask keeps the other sides at their defaults
                splashActivity.layoutFirst.setPaddings(bottom = insets.bottom)
            }
            else -> {
                // The cast only requires that an Activity was passed. The ad is shown on the held
                // activity, not on this value.
                value as Activity
                InterstitialAdManager.getInstance().showTurnPageAd(activity as BookContentActivity)
            }
        }
        // Unit is returned to satisfy the (Any?) -> Any? type; there is no meaningful result.
        return Unit
    }
}
