/*
 * Handles one View click by running one of many actions chosen by type, casting listener and data
 * to the objects that action expects. Most branches log an analytics event through AppUtils and
 * then open a screen such as a book introduction, category, label, web or feedback page. Other
 * branches hand the item to an adapter's listener, jump the reader to a bookmark, show a sorting
 * dialog, or record a rating and start a review flow. The caller must pair each type with matching
 * listener and data classes; a mismatched pair throws a ClassCastException when the view is
 * clicked.
 */
package ui.listeners

import app.callbacks.BookDataSource
import app.dialog.ConfirmDialog
import app.dialog.UpgradeDialog
import app.feature.FeatureBooksListener
import app.listener.DialogListener
import app.util.AppUtils.localizeText
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.activity.CateActivity
import com.gallarex.booker.activity.IntroductionActivity
import com.gallarex.booker.activity.LabelActivity
import com.gallarex.booker.activity.MainActivity
import com.gallarex.booker.activity.PolicyActivity
import com.gallarex.booker.activity.ReportActivity
import com.gallarex.booker.activity.ReviewFlowListener
import com.gallarex.booker.adapter.BookCacheAdapter
import com.gallarex.booker.adapter.CateTagAdapter
import com.gallarex.booker.adapter.RelativeBookAdapter
import com.gallarex.booker.adapter.banner.BookAdapter
import com.gallarex.booker.adapter.cate.CateBookAdapter
import com.gallarex.booker.adapter.cate.LabelBookAdapter
import com.gallarex.booker.adapter.main.FeatureAllAdapter
import com.gallarex.booker.adapter.main.FeatureTodayAdapter
import com.gallarex.booker.adapter.navi.BookeysAdapter
import com.gallarex.booker.adapter.navi.IdeaListAdapter
import com.gallarex.booker.adapter.navi.NaviBooksAdapter
import com.gallarex.booker.adapter.read.BookmarkAdapter
import com.gallarex.booker.adapter.shuku.BigListAdapter
import com.gallarex.booker.adapter.shuku.TagAdapter
import com.gallarex.booker.beans.FeatureBanner
import com.gallarex.booker.beans.FeatureBooks
import com.gallarex.booker.beans.NaviBook
import com.gallarex.booker.beans.RelativeBookResponse
import com.gallarex.booker.beans.cate.CateBook
import com.gallarex.booker.beans.shuku.Cate
import com.gallarex.booker.beans.shuku.RankBook
import com.gallarex.booker.data.book.Bookmark
import com.gallarex.booker.data.book.RealChapter
import com.gallarex.booker.data.down.ItemCache
import com.gallarex.booker.fragment.BookselfFragment
import com.gallarex.booker.fragment.ShuKuSubFragment
import com.gallarex.booker.service.CahceChaptersService
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper
import com.gallarex.booker.view.dialog.RatingBar
import com.jisuxs.jsrdapp.R

/**
 * type picks the branch; listener and data are untyped and are cast inside that branch, so their
 * real classes must match the chosen type.
 */
class ActionClickListener(
    val type: Int,
    val listener: Any?,
    val data: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Type 0: sends the cache service a delete action whose extra carries the book id;
            // nothing happens when the book id is null or the service does not report itself
            // running.
            0 -> {
                val adapter = listener as BookCacheAdapter
                val bookId = (data as ItemCache).bookId
                if (bookId != null) {
                    if (CahceChaptersService.running) {
                        val activity = adapter.activity
                        val intent = Intent(activity, CahceChaptersService::class.java)
                        intent.action = "action.DELETE_ACTION"
                        intent.putExtra("EXTRA_DOWNLAOD_URL", bookId)
                        AppUtils.startForegroundServiceCompat(activity, intent)
                    }
                }
            }
            // Type 1: category tag in the store. Mode 0 picks the m event and any other mode the f
            // event; the parameter joins the left list's selected index and the category name,
            // e.g. index 2 and name X give "2_X".
            1 -> {
                val adapter = listener as CateTagAdapter
                val name = (data as Cate).name
                val fragment = adapter.fragment
                AppUtils.trackEventWith1(
                    if (fragment.mode == 0) "dh_store_m_click" else "dh_store_f_click",
                    "para",
                    fragment.leftAdapter!!.getSelectedIndex() + "_" + name,
                )
                val context = fragment.context
                val intent = Intent(context, CateActivity::class.java)
                intent.putExtra("KEY_CATE", name)
                intent.putExtra("KEY_SEX", fragment.mode)
                // The fragment must be attached: a null context makes the !! throw before the
                // activity starts.
                context!!.startActivity(intent)
            }
            // Type 2: here listener is the book and data is the adapter, the reverse of most
            // branches; it logs the guess_book click and opens that book's introduction.
            2 -> {
                val book = listener as RelativeBookResponse.Data
                AppUtils.trackEventWith2(
                    "xs_info_click",
                    "para",
                    "guess_book",
                    "xsid",
                    book._id,
                )
                val adapter = data as RelativeBookAdapter
                IntroductionActivity.start(
                    adapter.activity,
                    book._id,
                    book.bookName,
                )
            }
            // Type 3: banner click, ignored when the adapter has no fragment. Two events are
            // logged: one with the banner url as the book id, and one tagged banner_m or banner_f
            // by mode.
            3 -> {
                val fragment = (listener as BookAdapter).fragment
                if (fragment != null) {
                    val banner = data as FeatureBanner
                    AppUtils.trackEventWith2(
                        "dh_home_click_xs",
                        "para",
                        "banner",
                        "xsid",
                        banner.url,
                    )
                    AppUtils.trackEventWith1(
                        "dh_home_click", "para",
                        "banner" + if (fragment.mode == 0) "_m" else "_f",
                    )
                    // Banner type 0 treats url as a book id for the introduction screen, 1 loads
                    // it in PolicyActivity under WEB_URL, and any other value hands it to an
                    // external ACTION_VIEW intent.
                    when (banner.type) {
                        0 -> IntroductionActivity.start(
                            fragment.context,
                            banner.url,
                            "bannerbook",
                        )
                        1 -> {
                            val context = fragment.context
                            val intent = Intent(context, PolicyActivity::class.java)
                            intent.putExtra("WEB_URL", banner.url)
                            context!!.startActivity(intent)
                        }
                        else -> fragment.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(banner.url)),
                        )
                    }
                }
            }
            // Type 4: category book list. Nothing happens when the adapter's listener is null;
            // otherwise it must be a CateActivity. Its gender flag gives M or F, and category,
            // sort order and status are joined as name_order_status.
            4 -> {
                val cateListener = (listener as CateBookAdapter).listener
                if (cateListener != null) {
                    val activity = cateListener as CateActivity
                    val book = data as CateBook
                    AppUtils.trackEventWith2(
                        "sort_list_click",
                        "xsid",
                        book._id,
                        if (activity.isMale) "M" else "F",
                        activity.cateName + "_" + activity.sortOrder + "_" + activity.bookStatus,
                    )
                    IntroductionActivity.start(
                        activity,
                        book._id,
                        book.bookName,
                    )
                }
            }
            // Type 5: like type 4 but for a LabelActivity, with TAB_M or TAB_F and the label name
            // joined with the sort order.
            5 -> {
                val activity = (listener as LabelBookAdapter).listener as LabelActivity
                val book = data as CateBook
                AppUtils.trackEventWith2(
                    "tag_list_click",
                    "xsid",
                    book._id,
                    "TAB_" + if (activity.isMale) "M" else "F",
                    activity.labelName + "_" + activity.sortOrder,
                )
                IntroductionActivity.start(
                    activity,
                    book._id,
                    book.bookName,
                )
            }
            // Types 6 and 7 forward the feature book to the adapter's listener; type 6 always
            // passes false as the today flag, and type 7 passes the adapter's isToday.
            6 -> {
                (listener as FeatureAllAdapter).listener.onBookClick(data as FeatureBooks, false)
            }
            7 -> {
                val adapter = listener as FeatureTodayAdapter
                (adapter.listener as FeatureBooksListener).onBookClick(data as FeatureBooks, adapter.isToday)
            }
            // Types 8 and 9 pass the raw string and its localizeText form to the key or idea
            // callback of the adapter's listener.
            8 -> {
                val adapter = listener as BookeysAdapter
                val s = data as String
                adapter.listener.onKeyClick(s, s.localizeText())
            }
            9 -> {
                val adapter = listener as IdeaListAdapter
                val s = data as String
                adapter.listener.onIdeaClick(s, s.localizeText())
            }
            // Type 10: opens the NaviBook through the adapter's activity, tagged with adapter.tag;
            // skipped when that activity is null.
            10 -> {
                val adapter = listener as NaviBooksAdapter
                val activity = adapter.activity
                if (activity != null) {
                    activity.openBook(data as NaviBook, adapter.tag)
                }
            }
            // Type 11: bookmark in the reader drawer. The event is logged only when the presenter
            // has a book; with a null presenter the chapter list falls back to empty, so the
            // lookup below finds nothing.
            11 -> {
                val bookmarkListener = (listener as BookmarkAdapter).listener
                if (bookmarkListener != null) {
                    val activity = bookmarkListener as BookContentActivity
                    val bookmark = data as Bookmark
                    val book = (activity.presenter as BookDataSource?)?.book
                    if (book != null) {
                        AppUtils.trackEventWith3(
                            "rd_mulu_click",
                            "para",
                            "tab_mark",
                            "xsid",
                            book._id,
                            "xsname",
                            book.bookName,
                        )
                    }
                    val chapters: List<*> = (activity.presenter as BookDataSource?)?.chapters ?: emptyList<Any>()
                    // Finds the chapter whose remoteId equals the bookmark's chapterId, giving -1
                    // when none matches, e.g. for an empty list.
                    val indexOfFirst = chapters.indexOfFirst {
                        (it as RealChapter).remoteId == bookmark.chapterId
                    }
                    // An index from indexOfFirst is always below the list size, so this branch is
                    // taken exactly when a chapter matched.
                    if (indexOfFirst >= 0 && indexOfFirst < chapters.size) {
                        val offset = bookmark.positionInChapter
                        // A positionInChapter of -1 means no character offset is stored, so the
                        // jump uses the saved page index instead.
                        if (offset != -1) {
                            val reader = activity.pageLoader
                            if (reader != null) {
                                // Restore and cached-position state are cleared before the new
                                // character offset is stored, and then the chapter is opened from
                                // page 0.
                                activity.isRestoring = false
                                reader.isPositionCached = false
                                reader.clearCachedPosition()
                                reader.pendingCharOffset = offset
                                reader.jumpTo(indexOfFirst, 0)
                            }
                        } else {
                            activity.skipToChapter(indexOfFirst, bookmark.pageIndex)
                        }
                        // The drawer closes and the method returns only after a jump; reaching the
                        // lines below means no chapter matched, so an error naming the chapter id
                        // is logged.
                        activity.drawerLayout.closeDrawer(Gravity.LEFT)
                        return
                    }
                    val message = "Bookmark chapter not found: ${bookmark.chapterId}"
                    AppUtils.logError(activity.tag, message)
                }
            }
            // Type 12: rank book in a store sub-page. Mode picks the event, which records the left
            // list's selected index and the book id, and then the book's introduction opens.
            12 -> {
                val bigListListener = (listener as BigListAdapter).listener
                if (bigListListener != null) {
                    val fragment = bigListListener as ShuKuSubFragment
                    val book = data as RankBook
                    AppUtils.trackEventWith2(
                        if (fragment.mode == 0) "dh_store_m_click" else "dh_store_f_click",
                        "para",
                        fragment.leftAdapter!!.getSelectedIndex(),
                        "xsid",
                        book._id,
                    )
                    IntroductionActivity.start(
                        fragment.context,
                        book._id,
                        book.bookName,
                    )
                }
            }
            // Type 13: tag in a store sub-page. It logs the tag behind a fixed prefix and opens
            // LabelActivity, using the same KEY_CATE and KEY_SEX extras that type 1 sends to
            // CateActivity.
            13 -> {
                val tagListener = (listener as TagAdapter).listener
                if (tagListener != null) {
                    val fragment = tagListener as ShuKuSubFragment
                    val tag = data as String
                    AppUtils.trackEventWith1(
                        if (fragment.mode == 0) "dh_store_m_click" else "dh_store_f_click",
                        "para",
                        "剧情角色_" + tag,
                    )
                    val context = fragment.context
                    val intent = Intent(context, LabelActivity::class.java)
                    intent.putExtra("KEY_CATE", tag)
                    intent.putExtra("KEY_SEX", fragment.mode)
                    context!!.startActivity(intent)
                }
            }
            // Type 14: shelf sort menu. UpgradeDialog's static selected and multiSelect are set
            // before the dialog is built; multiSelect is true only when the stored sort type is 0,
            // and the default of 1 makes it false.
            14 -> {
                val fragment: Fragment = listener as BookselfFragment
                AppUtils.trackEventWith1("dh_shelf_click", "para", "paixu")
                UpgradeDialog.selected = false
                UpgradeDialog.multiSelect =
                    PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("KEY_SHOW_SORT_TYPE_1", 1) == 0
                val dialog = UpgradeDialog(fragment.context, 1)
                dialog.titleView.setText(R.string.sorttitle)
                dialog.setOptions(R.string.sortupdate, R.string.sortread)
                // DialogListener(7) handles the chosen option; the popup passed in as data is
                // dismissed only after the dialog is shown.
                dialog.setListeners(DialogListener(7))
                dialog.show()
                (data as PopupWindow).dismiss()
            }
            else -> {
                // Any other type: confirm in the rating dialog. The gave-score flag is saved
                // first, so it is stored whatever star count was chosen.
                val dialog = listener as ConfirmDialog
                PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("KEY_HAS_GAVESCORE", true)
                val i = (dialog.confirmView as RatingBar).chosenStars
                AppUtils.trackEventWith1("pop_good_star_click", "para", i.toString())
                val activity = data as MainActivity
                // Only exactly 5.0 stars starts the in-app review flow, whose completion goes to
                // ReviewFlowListener; any lower value, e.g. 4.5, opens ReportActivity in feedback
                // mode.
                if (i == 5.0f) {
                    AppUtils.trackEventWith1("pop_good_click", "para", "good")
                    activity.reviewManager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(activity))
                } else {
                    AppUtils.trackEventWith1("pop_good_click", "para", "feedback")
                    val intent = Intent(activity, ReportActivity::class.java)
                    intent.putExtra("KEY_FEED_BACK", true)
                    activity.startActivity(intent)
                }
                // The dialog is dismissed after either path.
                dialog.dismiss()
            }
        }
    }
}
