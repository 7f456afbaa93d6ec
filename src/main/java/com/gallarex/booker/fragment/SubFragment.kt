/*
 * Featured page for one side, built by ShukuFragment with mode set. initView wires three lists and
 * the loading layout. initData shows loading and asks the presenter. The presenter answers with
 * showFeatures or showLoadError. A tap on a book is tracked and opens its introduction.
 */
package com.gallarex.booker.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FeaturePresenter
import app.feature.FeatureBooksListener
import com.gallarex.booker.activity.IntroductionActivity
import com.gallarex.booker.activity.LastActivity
import com.gallarex.booker.adapter.banner.BookAdapter
import com.gallarex.booker.adapter.main.FeatureAllAdapter
import com.gallarex.booker.adapter.main.FeatureTodayAdapter
import com.gallarex.booker.beans.FeatureBooks
import com.gallarex.booker.beans.FeatureList
import com.gallarex.booker.fragment.base.BaseFragment
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.view.loading.LoadLayout
import com.jisuxs.jsrdapp.R
import mvp.BasePresenter

/**
 * Featured page of one side (mode 0 male, 1 female): banners, today's books and all books, loaded
 * by FeaturePresenter. A failed load shows the error state, whose tap loads again.
 */
class SubFragment : BaseFragment<FeaturePresenter>(), FeatureBooksListener {

    /**
     * Must be set before the view is created, because createPresenter reads it in onViewCreated.
     * ShukuFragment sets it in createPage before adding the page.
     */
    var mode: Int = 0
    lateinit var featureLoading: LoadLayout
    lateinit var bannerAdapter: BookAdapter
    lateinit var todayAdapter: FeatureTodayAdapter
    lateinit var allAdapter: FeatureAllAdapter

    /**
     * Called by BaseFragment after binding, so the presenter is fixed to the mode at that moment.
     */
    override fun createPresenter(): BasePresenter {
        return FeaturePresenter(mode)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_feature
    }

    /**
     * Runs before initData in BaseFragment, so the lateinit views and adapters exist before any
     * load can answer.
     */
    override fun initView() {
        val view = requireView()
        featureLoading = view.findViewById<LoadLayout>(R.id.feature_loading)!!
        // The retry tap reruns the whole load, all three lists included.
        featureLoading.setOnLoadClickListener { initData() }
        bannerAdapter = BookAdapter(this)
        view.findViewById<RecyclerView>(R.id.bookBanner)!!.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = bannerAdapter
        }
        todayAdapter = FeatureTodayAdapter(this, true)
        view.findViewById<RecyclerView>(R.id.todayRecycler)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = todayAdapter
        }
        allAdapter = FeatureAllAdapter(this)
        view.findViewById<RecyclerView>(R.id.allRecycler)!!.apply {
            // All books go in a three-column grid; banners scroll sideways and today's books go in
            // a plain vertical list.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = allAdapter
        }
        // The "everyone is reading" entry, its read-all text included, opens that list of this
        // page's side.
        view.findViewById<View>(R.id.ivLast)!!.setOnClickListener {
            startActivity(Intent(requireContext(), LastActivity::class.java).putExtra("KEY_SEX", mode))
        }
    }

    override fun initData() {
        featureLoading.visibility = View.VISIBLE
        featureLoading.setType(LoadLayout.Type.LOAD)
        // The mode is passed again here although the presenter was built with it; both come from
        // the same field.
        presenter.loadFeatures(mode)
    }

    /**
     * A null list becomes an empty one, so each adapter always gets a list, and that section shows
     * empty instead of keeping old rows.
     */
    fun showFeatures(features: FeatureList) {
        featureLoading.visibility = View.GONE
        val data = features.data
        bannerAdapter.banners = data.banners ?: ArrayList()
        bannerAdapter.notifyDataSetChanged()
        todayAdapter.books = data.today ?: ArrayList()
        todayAdapter.notifyDataSetChanged()
        allAdapter.books = data.all ?: ArrayList()
        allAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the error state of the same layout that initData set to loading, so its tap reloads
     * through initData.
     */
    fun showLoadError() {
        featureLoading.visibility = View.VISIBLE
        featureLoading.setType(LoadLayout.Type.ERROR)
    }

    /**
     * The para value joins the list and the side, for example a today book on mode 0 gives today_m
     * and an all book on mode 1 gives all_f.
     */
    override fun onBookClick(book: FeatureBooks, isToday: Boolean) {
        AppUtils.trackEventWith2(
            "dh_home_click_xs", "para",
            (if (isToday) "today" else "all") + if (mode == 0) "_m" else "_f",
            "xsid", book._id
        )
        // Only the book's id and name go to the introduction screen.
        IntroductionActivity.start(requireContext(), book._id, book.bookName)
    }
}
