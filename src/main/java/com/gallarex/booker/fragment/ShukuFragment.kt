package com.gallarex.booker.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gallarex.booker.activity.NagivateActivity
import com.gallarex.booker.fragment.base.BaseFragment
import com.jisuxs.jsrdapp.R
import mvp.BasePresenter

/**
 * Tab with two pages, the reader's own side first and the other side second: the book store
 * (ShuKuSubFragment) or, with featured set, the featured lists (SubFragment). The search icon
 * opens the search screen.
 */
class ShukuFragment : BaseFragment<BasePresenter>() {

    var featured: Boolean = false
    var current: Int = -1

    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shuku
    }

    override fun initView() {
        val view = requireView()
        val tabs = arrayOf(view.findViewById<TextView>(R.id.tvShukuFirst)!!, view.findViewById<TextView>(R.id.tvShukuSecond)!!)
        tabs[0].setText(if (isBoy) R.string.boyprefer else R.string.girlprefer)
        tabs[1].setText(if (isBoy) R.string.girlprefer else R.string.boyprefer)
        for (i in tabs.indices) {
            tabs[i].setOnClickListener { showPage(i, tabs) }
        }
        showPage(0, tabs)
        view.findViewById<View>(R.id.ivSearch)!!.setOnClickListener {
            startActivity(Intent(requireContext(), NagivateActivity::class.java))
        }
    }

    /**
     * Shows page index; a page is added the first time it is shown.
     */
    fun showPage(index: Int, tabs: Array<TextView>) {
        if (index == current) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        for (i in tabs.indices) {
            tabs[i].isSelected = i == index
            val page = childFragmentManager.findFragmentByTag("page$i")
            if (page != null && i != index) {
                transaction.hide(page)
            }
        }
        val page = childFragmentManager.findFragmentByTag("page$index")
        if (page != null) {
            transaction.show(page)
        } else {
            transaction.add(R.id.shukuContainer, createPage(index), "page$index")
        }
        transaction.commitNow()
        current = index
    }

    private fun createPage(index: Int): Fragment {
        if (featured) {
            return SubFragment().apply {
                // The first page is the reader's own side.
                mode = if (isBoy == (index == 0)) 0 else 1
            }
        }
        return ShuKuSubFragment().apply { defaultMode = index }
    }
}
