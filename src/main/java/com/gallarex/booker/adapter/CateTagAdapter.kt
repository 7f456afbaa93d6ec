/*
 * Shows categories and tag groups mixed in one RecyclerView. items holds Cate and Tags objects.
 * getItemViewType turns each into a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item back to fill it. A Cate row shows a name, a rounded cover and a
 * click listener. A Tags row shows a title and a nested three-column grid of tag names, whose
 * TagAdapter receives tagFragment. Nothing here notifies when items changes, so whoever fills it
 * must call the notify methods.
 */
package com.gallarex.booker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.adapter.shuku.TagAdapter
import com.gallarex.booker.beans.shuku.Cate
import com.gallarex.booker.beans.shuku.Tags
import com.gallarex.booker.databinding.ItemCateBinding
import com.gallarex.booker.databinding.ItemTagTitleBinding
import com.gallarex.booker.fragment.ShuKuSubFragment
import com.gallarex.booker.utils.AppUtils
import com.jisuxs.jsrdapp.R
import ui.listeners.ActionClickListener

class CateTagAdapter(val context: Context, val fragment: ShuKuSubFragment,val tagFragment: ShuKuSubFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val CATE_VIEW_TYPE = 0
    }

    /**
     * Position i is bound from items[i], so the list order is the display order.
     */
    val items = arrayListOf<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is Cate) {
            CATE_VIEW_TYPE
        } else if (item is Tags) {
            // Tags rows get type 1, which onCreateViewHolder matches by its literal value.
            CATE_VIEW_TYPE + 1
        } else {
            // Anything that is neither a Cate nor a Tags falls back to 0 and goes through the Cate
            // cast in onBindViewHolder.
            CATE_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        when (viewType) {
            // 1 equals CATE_VIEW_TYPE + 1, the Tags type.
            1 -> {
                val binding = ItemTagTitleBinding.inflate(layoutInflater, parent, false)
                return  TagViewHolder(binding)
            }
            else -> {
                val binding = ItemCateBinding.inflate(layoutInflater, parent)
                return  CateViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CateViewHolder) {
            val cate = items[position] as Cate
            val binding = holder.binding
            binding.cateName.text = cate.name
            val imgUrl = cate.cover
            // A grey placeholder shows while loading and the default book image on error; both are
            // cropped to fill, with 6dp corners converted to pixels.
            Glide.with(JiSuApplication.instance)
                .load(imgUrl)
                .placeholder(R.color.color_D8D8D8)
                .transform(CenterCrop(), RoundedCorners(AppUtils.roundDipToPx(6)))
                .error(R.mipmap.ic_bookdefault)
                .into(binding.cateCover)
            // The listener receives code 1, this adapter and the bound Cate.
            binding.root.setOnClickListener(ActionClickListener(1, this, cate))
        } else if (holder is TagViewHolder ){
            val tags = items[position] as Tags
            // A new TagAdapter is built on every bind, so a recycled holder never keeps the
            // previous group's tags.
            val adapter = TagAdapter(tagFragment)
            adapter.tags = tags.name
            adapter.notifyDataSetChanged()
            val binding = holder.binding
            // Fixed three-column grid that never scrolls on its own
            val layoutManager: RecyclerView.LayoutManager =

                object : GridLayoutManager(context, 3) {
                    // The grid cannot scroll, so the outer list does all the scrolling.
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
            binding.tagsRecycler.layoutManager = layoutManager
            binding.tagsRecycler.adapter = adapter
            // sort is used as the group's heading.
            binding.tvTagsTitle.text = tags.sort
        }


    }

    inner class CateViewHolder(val binding: ItemCateBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TagViewHolder(val binding: ItemTagTitleBinding) :
        RecyclerView.ViewHolder(binding.root)
}
