/*
 * Lists bookmarks as padded TextViews that show the chapter name followed by the bookmark content.
 * Each item is cast to Bookmark on bind, and a tap hands this adapter and the bookmark to
 * ActionClickListener kind 11.
 */
package com.gallarex.booker.adapter.read

import ui.listeners.ActionClickListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallarex.booker.data.book.Bookmark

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
        // A null content becomes an empty string, so the row shows the chapter name and a trailing
        // space instead of the word "null".
        holder.title.text = bookmark.chapterName + " " + (bookmark.content ?: "")
        holder.title.setOnClickListener(ActionClickListener(11, this, bookmark))
    }

    override fun getItemCount(): Int = bookmarks.size
}
