/*
 * Lists related books for an IntroductionActivity from a list fixed at construction. Each row is
 * inflated from item_relative_book and bound to its Data entry: the name and subclass go through
 * localizeTextOrEmpty and the cover through AppUtils.loadCover. Taps go to an ActionClickListener
 * built with code 2, the item and this adapter.
 */
package com.gallarex.booker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallarex.booker.activity.IntroductionActivity
import com.gallarex.booker.beans.RelativeBookResponse
import com.gallarex.booker.databinding.ItemRelativeBookBinding
import com.gallarex.booker.utils.AppUtils
import com.jisuxs.jsrdapp.R
import ui.listeners.ActionClickListener
import app.util.AppUtils.localizeTextOrEmpty

class RelativeBookAdapter(
    val activity: IntroductionActivity,
    val data: List<RelativeBookResponse.Data>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.item_relative_book, parent, false
        )
        return VH(ItemRelativeBookBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // Only VH holders are ever created, so this cast holds.
        val binding = (holder as VH).binding
        binding.name.text = item.bookName.localizeTextOrEmpty()
        binding.cate.text = item.subClass.localizeTextOrEmpty()
        AppUtils.loadCover(item.bookCover, binding.cover)
        binding.root.setOnClickListener(ActionClickListener(2, item, this))
    }

    class VH(val binding: ItemRelativeBookBinding) :
        RecyclerView.ViewHolder(binding.root)
}
