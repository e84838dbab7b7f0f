package com.model.cjx.base.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.component.RecyclerViewLinearDivider

/**
 * A list screen loading page by page (page from 1, limit items a page): refresh and reload start
 * again at page 1, reaching the end of the list loads the next page until the last one.
 */
abstract class BaseRecyclerFragment<T, D> : BaseLoadFragment<D>() {
    var recyclerView: RecyclerView? = null
    private var baseAdapter: BaseRecyclerAdapter<T>? = null
    val adapter: BaseRecyclerAdapter<T>?
        get() = baseAdapter
    var page = 1
    /**
     * A page with fewer than limit items counts as the last one: 14 items means more may follow, 9
     * means the end.
     */
    var limit = 14
    private var lastPage = true
    private var loadingMore = false
    private var refreshing = false
    private var refreshAfterPage = false

    abstract fun getMyBaseAdapter(list: ArrayList<T>?): BaseRecyclerAdapter<T>

    fun setAdapter(adapter: BaseRecyclerAdapter<T>?) {
        baseAdapter = adapter
    }

    override fun createContentView(): View {
        val view = RecyclerView(requireContext())
        recyclerView = view
        // A new RecyclerView needs a new adapter, so the next displayList creates one and sets it.
        baseAdapter = null
        setLayoutManagerAndDivider(view)
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for only while scrolling down, once the list cannot
                // scroll further.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        return view
    }

    open fun setLayoutManagerAndDivider(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        getItemDecoration(RecyclerView.VERTICAL)?.let { recyclerView.addItemDecoration(it) }
    }

    open fun getItemDecoration(orientation: Int): RecyclerView.ItemDecoration? =
        RecyclerViewLinearDivider(orientation, 1, ContextCompat.getColor(requireContext(), com.model.cjx.R.color.cjx_divider_color))

    fun displayList(list: ArrayList<T>?) = displayList(list, "暂无数据")

    fun displayList(list: ArrayList<T>?, emptyString: String) = displayList(list, emptyString, 0)

    /**
     * Shows list as page `page`: the first page replaces the rows, a later one is added to them;
     * no rows at all shows emptyString and emptyIcon. After the last page no further one is asked.
     */
    fun displayList(
        list: ArrayList<T>?,
        emptyString: String,
        emptyIcon: Int = 0,
        lastPage: Boolean = (list?.size ?: 0) < limit
    ) {
        // While a refresh waits, this page's answer is dropped and the refresh starts now.
        if (refreshAfterPage) return refreshNow()
        endLoad()
        loadingMore = false
        refreshing = false
        this.lastPage = lastPage
        initContentView()
        val current = baseAdapter
        if (current == null) {
            baseAdapter = getMyBaseAdapter(list)
            recyclerView?.adapter = baseAdapter
        } else if (page == 1) {
            current.notifyDataSetChanged(list)
        } else {
            // A later page is appended to the rows already shown; a null list there starts a new
            // one.
            current.notifyDataSetChanged((current.list ?: ArrayList()).apply { list?.let { addAll(it) } })
        }
        if (baseAdapter!!.itemCount == 0) showMessage(emptyString, emptyIcon)
    }

    private fun loadMore() {
        // At most one load runs at a time, and none after the last page.
        if (!openLoadMore || lastPage || loadingMore || refreshing) return
        loadingMore = true
        page++
        startLoad()
    }

    override fun reloadData() {
        // A reload always starts again at page 1.
        page = 1
        super.reloadData()
    }

    /**
     * A pull while a next page loads waits for that page's answer, which is dropped.
     */
    override fun refresh() {
        if (loadingMore) {
            refreshAfterPage = true
            return
        }
        page = 1
        refreshing = true
        super.refresh()
    }

    private fun refreshNow() {
        refreshAfterPage = false
        loadingMore = false
        refresh()
    }

    /**
     * A next page that fails is asked again on the next scroll to the end.
     */
    override fun showError(error: String?, icon: Int) {
        if (refreshAfterPage) return refreshNow()
        // Clearing refreshing lets a scroll to the end ask for pages again.
        refreshing = false
        if (loadingMore) {
            loadingMore = false
            // Undoing the increment makes the retry ask for the same page.
            page--
        }
        super.showError(error, icon)
    }
}
