package com.gallarex.booker.adapter.read

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallarex.booker.data.book.Bookmark

/**
 * 书签：每个书签一行。
 */
class BookmarkAdapter : RecyclerView.Adapter<BookmarkAdapter.Holder>() {
    @JvmField var bookmarks: MutableList<Any?> = ArrayList()
    /** The reader the taps go to (ActionClickListener 11). */
    @JvmField var listener: Any? = null

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(TextView(parent.context))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bookmark = bookmarks[position] as Bookmark
        holder.title.text = bookmark.chapterName + " " + bookmark.content
    }

    override fun getItemCount(): Int = bookmarks.size
}
