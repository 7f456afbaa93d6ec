/*
 * Drives a bookstore browsing page: a left list of categories, a tag and category grid, and a
 * ranked book list that replaces the grid. initData picks a mode from isBoy and defaultMode and
 * asks the presenter for the category tree. The presenter answers through showCateList,
 * showRankList and the error methods. Tapping a left entry at position 0 shows the grid; any other
 * entry loads that entry's ranking by its link. An OpenRankEvent selects the first entry with no
 * tags and no categories and opens it the same way.
 */
package com.gallarex.booker.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booker.misc.SpanLookup
import app.callbacks.ShukuRankPresenter
import butterknife.BindView
import com.gallarex.booker.adapter.CateTagAdapter
import com.gallarex.booker.adapter.shuku.BigListAdapter
import com.gallarex.booker.adapter.shuku.LeftAdapter
import com.gallarex.booker.beans.shuku.Data
import com.gallarex.booker.beans.shuku.RankRoot
import com.gallarex.booker.beans.shuku.ShukuRoot
import com.gallarex.booker.beans.shuku.Tags
import contract.ShukuView
import com.gallarex.booker.fragment.base.BaseFragment
import listener.BigListListener
import listener.CateListener
import listener.CateSelectListener
import listener.CateTagListener
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.view.loading.LoadLayout
import com.jisuxs.jsrdapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.OpenRankEvent
import org.greenrobot.eventbus.ThreadMode

class ShuKuSubFragment : BaseFragment<ShukuRankPresenter>(), ShukuView, CateTagListener,
    CateSelectListener, BigListListener, CateListener {

    @BindView(R.id.left_recycler)
    lateinit var leftRecycler: RecyclerView

    @BindView(R.id.first_loading)
    lateinit var firstLoading: LoadLayout

    @BindView(R.id.cate_recycler)
    lateinit var cateRecycler: RecyclerView

    @BindView(R.id.rank_recycler)
    lateinit var rankRecycler: RecyclerView

    @BindView(R.id.rank_loading)
    lateinit var rankLoading: LoadLayout
    /**
     * defaultMode is meant to be set before initData runs, because mode is derived from it only
     * there.
     */
    public var defaultMode: Int = 0
    public var mode: Int = 0
    var leftAdapter: LeftAdapter? = null
    var cateTagAdapter: CateTagAdapter? = null
    var bigListAdapter: BigListAdapter? = null
    /**
     * Holds the last entry opened as a ranking; position 0 does not change it.
     */
    var selectedData: Data? = null


    override fun createPresenter(): mvp.BasePresenter {
        return ShukuRankPresenter(2)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_shuku
    }

    override fun initData() {
        // mode is 0 when isBoy matches defaultMode 0 and 1 otherwise, so defaultMode 1 flips the
        // result: a boy with defaultMode 1 gets mode 1, and a girl with defaultMode 1 gets mode 0.
        mode = if (isBoy) {
            if (defaultMode == 0) 0 else 1
        } else {
            if (defaultMode == 0) 1 else 0
        }
        presenter.loadShuku(mode)
        firstLoading.visibility = View.VISIBLE
        firstLoading.setType(LoadLayout.Type.LOAD)
    }

    override fun initView() {
        // The rank loader gets the value 0 and the first-page loader gets the value 1, so the
        // retry listener can tell the two apart.
        rankLoading.setOnLoadClickListener(LoadClickListener(this, 0))
        firstLoading.setOnLoadClickListener(LoadClickListener(this, 1))
        leftRecycler.layoutManager = LinearLayoutManager(requireContext())
        leftAdapter = LeftAdapter(this)
        leftRecycler.adapter = leftAdapter
        // A two-column grid whose span sizes are decided per item by SpanLookup with this
        // fragment.
        cateRecycler.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = SpanLookup(this@ShuKuSubFragment)
        }
        cateTagAdapter = CateTagAdapter(requireContext(), this, this)
        cateRecycler.adapter = cateTagAdapter
        rankRecycler.layoutManager = LinearLayoutManager(requireContext())
        bigListAdapter = BigListAdapter(this)
        rankRecycler.adapter = bigListAdapter
    }

    fun showFirstLoadError() {
        firstLoading.visibility = View.VISIBLE
        firstLoading.setType(LoadLayout.Type.ERROR)
    }

    fun showRankLoadError() {
        rankLoading.visibility = View.VISIBLE
        rankLoading.setType(LoadLayout.Type.ERROR)
    }

    fun showRankList(rank: RankRoot?) {
        // A null response or a null book list shows the no-data state, and only a present list
        // replaces the adapter's books.
        if (rank != null && rank.books != null) {
            rankLoading.visibility = View.GONE
            bigListAdapter!!.let {
                it.books = rank.books
                it.notifyDataSetChanged()
            }
        } else {
            rankLoading.visibility = View.VISIBLE
            rankLoading.setType(LoadLayout.Type.NODATA)
        }
    }

    fun showCateList(shukuRoot: ShukuRoot) {
        val firstBook: ArrayList<Data>? = shukuRoot.data
        if (firstBook != null && firstBook.isNotEmpty()) {
            var firstTags: List<Tags> = ArrayList()
            // 第一个带标签的分类只提供标签，若还有其他分类则从左侧列表移除
            for (index in firstBook.indices) {
                val data = firstBook[index]
                val tags = data.tag
                if (tags != null && tags.isNotEmpty()) {
                    firstTags = data.tag!!
                    // With a single entry nothing is removed, so that entry keeps its own tags.
                    // For example, [A with tags, B, C] becomes [B, C], and B is selected and
                    // receives A's tags.
                    if (firstBook.size > 1) firstBook.removeAt(index)
                    break
                }
            }
            firstLoading.visibility = View.GONE
            leftAdapter!!.items = (firstBook)
            // The first remaining entry starts selected and receives the tags of the removed
            // entry (its own when it was the only one), or an empty list when no entry had tags.
            firstBook[0].isSelected = true
            leftAdapter!!.notifyDataSetChanged()
            //更新cate
            val firstData = firstBook[0]
            firstData.tag = firstTags
            AppUtils.logDebug("ShuKuSubFragment", "cate:$firstData , tags:$firstTags")
            // The categories and then the tags are appended to whatever the grid adapter already
            // holds.
            cateTagAdapter!!.items.apply {
                run {
                    addAll(firstData.cate)
                    addAll(firstData.tag)
                }
            }
            cateTagAdapter!!.notifyDataSetChanged()

        } else {
            firstLoading.visibility = View.VISIBLE
            firstLoading.setType(LoadLayout.Type.NODATA)
        }
    }

    override fun onCateClicked(
        position: Int,
        data: Data?
    ) {
        // Dereferences data before anything else, so a null entry throws here.
        AppUtils.trackEventWith1(
            if (mode == 0) "dh_store_m_show" else "dh_store_f_show",
            "para",
            data!!.index
        )
        // Position 0 always means the tag grid and needs no request; every other position swaps
        // the grid for the rank list.
        if (position == 0) {
            rankLoading.visibility = View.GONE
            cateRecycler.visibility = View.VISIBLE
            rankRecycler.visibility = View.GONE
        } else {
            //更新大书库
            selectedData = data
            cateRecycler.visibility = View.GONE
            rankRecycler.visibility = View.VISIBLE
            // Scrolls to the top and shows the loader before the request, so a previous entry's
            // books are not left in view.
            rankRecycler.scrollToPosition(0)
            rankLoading.visibility = View.VISIBLE
            rankLoading.setType(LoadLayout.Type.LOAD)
            val link = data.link
            presenter.loadRank(
                mode,
                link
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here pairs with the unregister in onDestroyView, so openRank only runs
        // while the views exist.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openRank(updateEvent: OpenRankEvent?) {
        // Does nothing until showCateList has filled the left list.
        if (leftAdapter != null && leftAdapter!!.items != null && leftAdapter!!.items.isNotEmpty()) {
            var needSet = true
            val datas = leftAdapter!!.items
            for (i in datas.indices) {
                val data = datas[i]
                // A null or empty tag list and a null or empty category list both count as empty.
                // Only the first entry where both are empty is selected and opened, and every
                // other entry is deselected. If that entry sits at position 0, onCateClicked shows
                // the grid instead of a ranking.
                if ((data.tag?.isEmpty() != false && data.cate?.isEmpty() != false) && needSet) {
                    needSet = false
                    data.isSelected = true
                    (leftAdapter!!.listener as ShuKuSubFragment).onCateClicked(i, data)
                } else {
                    data.isSelected = false
                }
            }
            leftAdapter!!.notifyDataSetChanged()
        }
    }
}
