/*
 * Runs one of four jobs on target, chosen by kind: setting a status-bar view's height, showing a
 * recover dialog from a bookshelf fragment, counting down a latch, or rebuilding an LRU file
 * cache's totals from its directory. target must be of the type its kind casts to, or run throws
 * ClassCastException. Any kind other than 1, 7, 9 or 12 does nothing.
 */
package app.task

import app.dialog.RecoverDialog

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.base.BaseActivity
import com.gallarex.booker.fragment.BookselfSubFragment
import com.gallarex.booker.utils.LruFileCache
import com.jisuxs.jsrdapp.R

import java.util.concurrent.CountDownLatch

// One Runnable shared by several call sites; kind selects the work done on target.
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
        val findViewById = (target as BaseActivity<*>).findViewById<View>(R.id.viewStatus)
        if (findViewById != null) {
            val resources: Resources = JiSuApplication.instance.resources
            // The height is looked up by name from the platform's status_bar_height dimension. If
            // viewStatus is absent, nothing changes.
            val identifier: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            val dimensionPixelSize: Int = resources.getDimensionPixelSize(identifier)
            try {
                val layoutParams: ViewGroup.MarginLayoutParams
                // Each supported parent layout type gives MarginLayoutParams, and any other type
                // returns with no change. Reassigning the params makes the view request a new
                // layout.
                layoutParams = if (findViewById.layoutParams is LinearLayout.LayoutParams) {
                    findViewById.layoutParams as LinearLayout.LayoutParams
                } else if (findViewById.layoutParams is ConstraintLayout.LayoutParams) {
                    findViewById.layoutParams as ConstraintLayout.LayoutParams
                } else if (findViewById.layoutParams is RelativeLayout.LayoutParams) {
                    findViewById.layoutParams as RelativeLayout.LayoutParams
                } else if (findViewById.layoutParams is FrameLayout.LayoutParams) {
                    findViewById.layoutParams as FrameLayout.LayoutParams
                } else {
                    return
                }
                layoutParams.height = dimensionPixelSize
                findViewById.layoutParams = layoutParams
            } catch (e: Exception) {
            }
        }
        }
            7 -> {
        val fragment: BookselfSubFragment = target as BookselfSubFragment
        val context: Context? = fragment.context
        // The dialog is shown only while the fragment is attached, not being removed and has an
        // activity. It is created once and reused on later runs.
        if (context != null && fragment.isAdded && !fragment.isRemoving && fragment.activity != null) {
            if (fragment.recoverDialog == null) {
                fragment.recoverDialog = RecoverDialog(context)
            }
            fragment.recoverDialog.checkAndRecover()
        }
        }
            9 -> {
        (target as CountDownLatch).countDown()
        }
            12 -> {
        val cache: LruFileCache = target as LruFileCache
        // listFiles returns null when the directory is missing, and the totals are then left
        // unchanged. For example, files of 100, 200 and 300 bytes give a total size of 600 and a
        // count of 3, and each file's last-modified time is put in fileTimes.
        val listFiles = cache.cacheDir.listFiles()
        if (listFiles != null) {
            var totalSize = 0
            var count = 0
            for (file in listFiles) {
                totalSize = (file.length() + totalSize).toInt()
                count++
                cache.fileTimes.put(file, file.lastModified())
            }
            cache.totalSize.set(totalSize.toLong())
            cache.fileCount.set(count)
        }
        }
        }
    }
}
