/*
 * Shows chapters as plain padded TextViews, one per RealChapter, and marks the row at
 * selectedPosition as selected. Each tap hands this adapter, the position and the chapter to
 * ClickListener kind 3. chapters is typed List<*> and cast on each bind, so an item that is not a
 * RealChapter fails at bind time.
 */
package com.gallarex.booker.adapter.read

import app.shelf.ClickListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.data.book.RealChapter

/**
 * 目录：每章一行标题，点一章从头打开。
 */
class BookTabAdapter : RecyclerView.Adapter<BookTabAdapter.Holder>() {
    @JvmField var chapters: List<*> = emptyList<Any>()
    /** The chapter last tapped, and the reader the taps go to (ClickListener 3). */
    @JvmField var selectedPosition: Int = 0
    lateinit var activity: BookContentActivity

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val title = TextView(parent.context)
        /**
         * The padding is in raw pixels, not dp, so the row's spacing varies with screen density.
         */
        title.setPadding(40, 28, 40, 28)
        return Holder(title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val chapter = chapters[position] as RealChapter
        holder.title.text = chapter.title
        // Only the matching row is selected, and a new selectedPosition shows only after the rows
        // are rebound.
        holder.title.isSelected = position == selectedPosition
        holder.title.setOnClickListener(ClickListener(this, position, chapter, 3))
    }

    override fun getItemCount(): Int = chapters.size
}
