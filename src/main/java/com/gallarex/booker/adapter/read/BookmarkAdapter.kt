package com.gallarex.booker.adapter.read

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BookDataSource
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.data.book.Bookmark
import com.gallarex.booker.data.book.RealChapter

/**
 * 书签：每个书签一行，点一个回到它标的那一页。
 */
class BookmarkAdapter : RecyclerView.Adapter<BookmarkAdapter.Holder>() {
    @JvmField var bookmarks: MutableList<Any?> = ArrayList()
    /** The reader the taps go to (ActionClickListener 11). */
    @JvmField var listener: Any? = null

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val title = TextView(parent.context)
        title.setPadding(40, 28, 40, 28)
        return Holder(title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bookmark = bookmarks[position] as Bookmark
        holder.title.text = bookmark.chapterName + " " + (bookmark.content ?: "")
        holder.title.setOnClickListener { open(bookmark) }
    }

    /**
     * The bookmark's chapter at the offset it marked, or at its page when no offset was kept.
     */
    private fun open(bookmark: Bookmark) {
        val activity = listener as? BookContentActivity ?: return
        val chapters: List<*> = (activity.presenter as BookDataSource?)?.chapters ?: emptyList<Any>()
        val index = chapters.indexOfFirst { (it as RealChapter).remoteId == bookmark.chapterId }
        val reader = activity.pageLoader
        if (index < 0 || reader == null) {
            return
        }
        if (bookmark.positionInChapter != -1) {
            activity.isRestoring = false
            reader.isPositionCached = false
            reader.clearCachedPosition()
            reader.pendingCharOffset = bookmark.positionInChapter
            reader.jumpTo(index, 0)
        } else {
            activity.skipToChapter(index, bookmark.pageIndex)
        }
        activity.getDrawerLayout().closeDrawer(3)
    }

    override fun getItemCount(): Int = bookmarks.size
}
