/*
 * Handles row clicks for several RecyclerView adapters in one class. kind picks a branch in
 * onClick, which casts adapter and item to the types that branch expects and acts on the captured
 * position. Shelf and history clicks toggle a check mark in edit mode and otherwise open the book.
 * Report and category clicks make the clicked row the only checked one and hand the choice to the
 * host. Chapter clicks move the reader to that chapter, and background clicks apply and store a
 * reading background.
 */
package app.shelf

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BookDataSource
import app.dialog.ErrorReportDialog
import app.prefs.ReadPrefs
import cache.SelfBookRepository
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.activity.IntroductionActivity
import com.gallarex.booker.activity.ReportActivity
import com.gallarex.booker.adapter.main.BookselfAdapter
import com.gallarex.booker.adapter.main.HistoryAdapter
import com.gallarex.booker.adapter.main.ReportAdapter
import com.gallarex.booker.adapter.read.BookTabAdapter
import com.gallarex.booker.adapter.read.ReadBackgroundAdapter
import com.gallarex.booker.adapter.shuku.LeftAdapter
import com.gallarex.booker.beans.Reports
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.beans.shuku.Data
import com.gallarex.booker.data.BackgroundData
import com.gallarex.booker.data.book.RealChapter
import com.gallarex.booker.fragment.ShuKuSubFragment
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper
import com.gallarex.booker.view.menu.LayoutSetting
import com.jisuxs.jsrdapp.R

/**
 * 绑定的点击事件
 */
class ClickListener : View.OnClickListener {
    /**
     * kind decides which adapter and item types onClick casts to, so a mismatch throws there.
     */
    @JvmField
    val kind: Int
    /**
     * Cast per kind in onClick: SelfBook for 0 and 1, Reports for 2 and 4, RealChapter for 3,
     * BackgroundData for 5 and Data for 6.
     */
    @JvmField
    val item: Any?
    @JvmField
    val adapter: RecyclerView.Adapter<*>
    /**
     * Row index used both to index the adapter's list and as the target of notify calls.
     */
    @JvmField
    val position: Int

    constructor(
        adapter: RecyclerView.Adapter<*>,
        any: Any?,
        position: Int,
        kind: Int
    ) {
        this.kind = kind
        this.adapter = adapter
        item = any
        this.position = position

    }

    constructor(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        item: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.adapter = adapter
        this.position = position
        this.item = item

    }

    /**
     * Unknown kinds reach an empty branch and do nothing.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = (adapter as BookselfAdapter).fragment
                // In edit mode a click only flips the check mark and never opens the book.
                if (fragment.isEditMode) {
                    val b = item as SelfBook
                    b.isChecked = !b.isChecked
                    val shelfAdapter = fragment.adapter
                    val books = shelfAdapter.books
                    if (books != null) {
                        // The list entry at position may be a different object from item, so it is
                        // set to item's new state before that row is redrawn.
                        val book = books[position] as SelfBook?
                        if (book != null) {
                            book.isChecked = b.isChecked
                        }
                        shelfAdapter.notifyItemChanged(position)
                    }
                    // Runs even when the list is null, so the selected count is refreshed on each
                    // edit-mode click.
                    fragment.updateSelectedCount()
                    return
                }

                val b = item as SelfBook
                // A locked book shows a toast and stops before any tracking or opening.
                if(b.isLocked == 1){
                    AppUtils.showToastRes(R.string.book_is_locked)
                    return
                }
                AppUtils.trackEventWith2(
                    "dh_shelf_click_xs",
                    "para",
                    "tab_collect",
                    "xsid",
                    b._id
                )

                // Marks the book as viewed with no pending update and saves it through
                // SelfBookRepository before the reader starts.
                b.hasLookBefore = true
                b.existUpdate = false
                SelfBookRepository.saveBook(b)
                BookContentActivity.start(fragment.activity, b)
                return
            }

            1 -> {
                val fragment = (adapter as HistoryAdapter).fragment
                if (fragment.isEditMode) {
                    val b = item as SelfBook
                    b.isChecked = !b.isChecked
                    val historyAdapter = fragment.adapter
                    val books = historyAdapter.books
                    if (books != null) {
                        val book = books[position] as SelfBook?
                        if (book != null) {
                            book.isChecked = b.isChecked
                        }
                        historyAdapter.notifyItemChanged(position)
                    }
                    fragment.updateSelectedCount()
                    return
                }
                // Mirrors the shelf branch, but tags the event tab_history and opens the
                // introduction screen without saving the book.
                val b = item as SelfBook
                if(b.isLocked == 1){
                    AppUtils.showToastRes(R.string.book_is_locked)
                    return
                }
                AppUtils.trackEventWith2(
                    "dh_shelf_click_xs",
                    "para",
                    "tab_history",
                    "xsid",
                    b._id
                )
                IntroductionActivity.start(fragment.context, b._id, b.bookName)
            }

            2 -> {
                val adapter = this.adapter as ReportAdapter
                // Single choice: clicking position 2 in four rows leaves only row 2 checked, and
                // the full refresh redraws every row whose flag changed.
                for (i in 0 until adapter.data.size) {
                    adapter.data[i].isChecked = position == i
                }
                // The host activity then receives the chosen Reports id, as a string, in reasonId.
                adapter.notifyDataSetChanged()
                (adapter.callback as ReportActivity).reasonId = (item as Reports).id.toString()
            }

            3 -> {
                val tabAdapter = adapter as BookTabAdapter
                tabAdapter.selectedPosition = position
                tabAdapter.notifyItemChanged(position, 0)
                val currIndex = (item as RealChapter).currIndex
                val activity = tabAdapter.activity
                val chapterSource = activity.presenter
                // The event is tracked only when the activity has a presenter and that presenter
                // has a book.
                val selfBook =
                    if (null != chapterSource) (chapterSource as BookDataSource).book else null
                if (null != selfBook) {
                    AppUtils.trackEventWith3(
                        "rd_mulu_click", "para", "tab_mulu", "xsid",
                        (selfBook as SelfBook)._id, "xsname", selfBook.bookName
                    )
                }
                // Scrolls the chapter list so the chapter sits at the top, moves the reader to it,
                // then closes the left drawer.
                val layoutManager = activity.chapterLayoutManager
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(currIndex, 0)
                }
                activity.skipToChapter(currIndex, 0)
                activity.drawerLayout.closeDrawer(Gravity.LEFT)

            }

            4 -> {
                // Same single-choice pattern as kind 2, but the id goes to an ErrorReportDialog's
                // selectedOption.
                val adapter = this.adapter as ReportAdapter
                for (i in 0 until adapter.data.size) {
                    adapter.data[i].isChecked = position == i
                }
                adapter.notifyDataSetChanged()
                (adapter.callback as ErrorReportDialog).selectedOption = (item as Reports).id.toString()
            }

            5 -> {
                val adapter = this.adapter as ReadBackgroundAdapter
                val listener = adapter.listener
                // Without a listener nothing changes; with a listener but no callback only the row
                // selection moves.
                listener?.let {
                    adapter.selectPosition(position)
                    val setting = listener as LayoutSetting
                    if (setting.callback != null) {
                        val background = item as BackgroundData
                        val backgroundPosition = background.position
                        val readConfig = setting.readerSettings
                        // The item's own background position, not the row index, is written to the
                        // settings and ReadPrefs before the background is reloaded.
                        readConfig.backgroundPosition = backgroundPosition
                        ReadPrefs.setBackgroundPosition(backgroundPosition)
                        readConfig.loadBackground()
                        val activity = setting.callback as BookContentActivity
                        // The tracked value and the indices stored below use the row position
                        // instead.
                        AppUtils.trackEventWith1("rd_set_click", "background", position.toString())
                        activity.applyBackground(background)
                        activity.updateSystemUi()
                        val pageLoader = activity.pageLoader
                        if (pageLoader != null) {
                            pageLoader.refreshPage()
                        }
                        // index 6 is not stored as the text drawable index
                        if (position != 6) {
                            PrefsHelper.getInstance(JiSuApplication.instance)
                                .putInt("readTextDrawableIndex", position)
                        }
                        // Redraws the day/night button, the read layout and the banner text color
                        // so they follow the new background.
                        activity.readLayout.updateDayNightButton()
                        activity.readLayout.invalidate()
                        activity.bannerReplacer?.setTextColor(activity.readerSettings.fontColor)
                        ReadPrefs.setBackgroundIndex(position)
                    }
                }
            }

            6 -> {
                val adapter = this.adapter as LeftAdapter
                val cate = position
                // Same single-choice pattern, after which the fragment receives the row index and
                // its Data item.
                for (i in 0 until adapter.items.size) {
                    val d = adapter.items[i]
                    d.isSelected = cate == i
                }
                adapter.notifyDataSetChanged()
                (adapter.listener as ShuKuSubFragment).onCateClicked(cate, item as Data)
            }

            else -> {}
        }
    }

}
