package com.gallarex.booker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallarex.booker.activity.BookCacheActivity
import ui.listeners.ActionClickListener
import com.gallarex.booker.data.down.ItemCache
import com.jisuxs.jsrdapp.R

/**
 * The books the cache service is caching, with their progress. BookCacheReceiver keeps the list
 * in step with the service's broadcasts; changes to items are made under lock.
 */
class BookCacheAdapter(
    val activity: BookCacheActivity
) : RecyclerView.Adapter<BookCacheAdapter.VH>() {
    @JvmField
    val lock = Any()

    @JvmField
    val items = ArrayList<ItemCache>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_caching, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // The progress counts finished chapters against the chapters asked for, e.g. "3/10".
        holder.progress.text = item.succSize.toString() + "/" + item.total
        holder.progressBar.max = item.total
        holder.progressBar.progress = item.succSize
        holder.delete.setOnClickListener(ActionClickListener(0, this, item))
    }

    /**
     * Items match by book id (ItemCache.equals); an unknown item changes nothing.
     */
    fun removeItem(item: ItemCache?) {
        if (item == null) {
            return
        }
        val index = synchronized(lock) {
            val i = items.indexOf(item)
            if (i >= 0) {
                items.removeAt(i)
            }
            i
        }
        if (index >= 0) {
            notifyItemRemoved(index)
        }
    }

    fun updateItem(item: ItemCache?) {
        if (item == null) {
            return
        }
        val index = synchronized(lock) {
            val i = items.indexOf(item)
            if (i >= 0) {
                items[i] = item
            }
            i
        }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    /**
     * Replaces the whole list; null empties it.
     */
    fun setItems(list: List<ItemCache>?) {
        synchronized(lock) {
            items.clear()
            if (list != null) {
                items.addAll(list)
            }
        }
        notifyDataSetChanged()
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tvName)!!
        val progress: TextView = view.findViewById<TextView>(R.id.tvProgress)!!
        val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progress_bar)!!
        val delete: View = view.findViewById<View>(R.id.delete)!!
    }
}
