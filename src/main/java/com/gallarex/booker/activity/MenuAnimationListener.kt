/*
 * Reacts to the reader menu's show and hide animations for the activity it holds, with kind
 * choosing the behaviour. Every start refreshes the system UI. Kind 1 and any kind other than 0
 * and 2 also clear the menu background's click listener at start. At the end, those kinds hide the
 * top bar, bottom bar and read layout. Kinds 0 and 2 instead attach a ReaderClickListener (kind 3
 * or 4) to the background at the end, so taps on it are only handled once the animation has
 * finished.
 */
package com.gallarex.booker.activity

import android.view.View
import android.view.animation.Animation

class MenuAnimationListener(
    val activity: BookContentActivity,
    val kind: Int,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        when (kind) {
            0 -> activity.updateSystemUi()
            1 -> { activity.settingMenuBackground.setOnClickListener(null); activity.updateSystemUi() }
            2 -> activity.updateSystemUi()
            else -> { activity.settingMenuBackground.setOnClickListener(null); activity.updateSystemUi() }
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            0 -> activity.settingMenuBackground.setOnClickListener(ReaderClickListener(activity, 3))
            1 -> {
                activity.getReadTopBar().visibility = View.INVISIBLE
                activity.getReadBottomBar().visibility = View.INVISIBLE
                activity.getReadLayout().setVisibility(View.INVISIBLE)
                val read = activity.getReadLayout()
                // Removing hideTitleTask from the read layout's handler keeps it from firing after
                // the layout has been hidden.
                read.handler.removeCallbacks(read.hideTitleTask)
                // turnPage and currentChapter are force-unwrapped and must already be set, or this
                // throws.
                read.turnPage!!.setVisibility(View.GONE)
                read.currentChapter!!.setVisibility(View.INVISIBLE)
                activity.updateSystemUi()
            }
            2 -> {
                activity.settingMenuBackground.setOnClickListener(ReaderClickListener(activity, 4))
                activity.updateSystemUi()
            }
            else -> {
                activity.getReadTopBar().visibility = View.INVISIBLE
                activity.getReadBottomBar().visibility = View.INVISIBLE
                activity.getReadLayout().setVisibility(View.INVISIBLE)
                val read = activity.getReadLayout()
                read.handler.removeCallbacks(read.hideTitleTask)
                read.turnPage!!.setVisibility(View.GONE)
                read.currentChapter!!.setVisibility(View.INVISIBLE)
                activity.updateSystemUi()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
