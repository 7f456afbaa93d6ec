/*
 * Shows one cell per BackgroundData, coloured with its resource value, and marks the cell at
 * selected with a check and the selected state. selectPosition moves the mark and rebinds every
 * cell. Taps go to ClickListener kind 5 with this adapter, the position and the background.
 */
package com.gallarex.booker.adapter.read

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shelf.ClickListener
import com.gallarex.booker.data.BackgroundData
import com.jisuxs.jsrdapp.R

/**
 * 阅读背景：每个背景一格，选中的一格标为选中；点击交给 ClickListener 5。
 */
class ReadBackgroundAdapter(@JvmField val listener: Any?) : RecyclerView.Adapter<ReadBackgroundAdapter.Holder>() {
    @JvmField var backgrounds: List<BackgroundData> = emptyList()
    @JvmField var selected: Int = 0

    class Holder(val cell: TextView) : RecyclerView.ViewHolder(cell)

    fun selectPosition(position: Int) {
        selected = position
        /**
         * Refreshes the whole list so both the old and the new cell redraw; any position is
         * stored, and one past the end marks no cell.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_background_read, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val background = backgrounds[position]
        // resource is passed straight to setBackgroundColor, so it must already be a colour value
        // rather than an id to resolve.
        holder.cell.setBackgroundColor(background.resource)
        holder.cell.isSelected = position == selected
        // Every unselected cell gets empty text, which clears a check left on a recycled view.
        holder.cell.text = if (position == selected) "✓" else ""
        holder.cell.setOnClickListener(ClickListener(this, position, background, 5))
    }

    override fun getItemCount(): Int = backgrounds.size
}
