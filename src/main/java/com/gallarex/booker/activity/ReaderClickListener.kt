/*
 * Dispatches clicks on the reading screen by kind. Kind 0 toggles the menu, 1 closes the left
 * drawer, and 2 deletes every bookmark from the database and empties the list. Any other kind
 * hides the menu.
 */
package com.gallarex.booker.activity

import android.view.Gravity
import android.view.View
import db.AppDatabase

class ReaderClickListener(
    val activity: BookContentActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The menu opens only when the read layout is neither visible nor reporting itself
                // as showing. In every other case the tap hides it.
                if (activity.getReadLayout().visibility != View.VISIBLE && !activity.getReadLayout().isShowing()) {
                    activity.showMenu()
                } else {
                    activity.hideMenu()
                }
            }
            1 -> activity.getDrawerLayout().closeDrawer(Gravity.LEFT)
            2 -> {
                AppDatabase.getInstance().bookmarkDao.deleteAll()
                // bookmarkAdapter and emptyMarkView are force-unwrapped, so this kind only works
                // once the bookmark panel has been built.
                val bookmarkAdapter = activity.bookmarkAdapter!!
                bookmarkAdapter.bookmarks.clear()
                bookmarkAdapter.notifyDataSetChanged()
                val emptyView = activity.emptyMarkView!!
                emptyView.visibility = View.VISIBLE
            }
            3 -> activity.hideMenu()
            else -> activity.hideMenu()
        }
    }
}
