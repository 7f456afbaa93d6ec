package com.gallarex.booker.adapter.read

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.data.book.RealChapter

/**
 * 目录：每章一行标题。
 */
class BookTabAdapter : RecyclerView.Adapter<BookTabAdapter.Holder>() {
    @JvmField var chapters: List<*> = emptyList<Any>()
    /** The chapter last tapped, and the reader the taps go to (ClickListener 3). */
    @JvmField var selectedPosition: Int = 0
    lateinit var activity: BookContentActivity

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(TextView(parent.context))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = (chapters[position] as RealChapter).title
    }

    override fun getItemCount(): Int = chapters.size
}
