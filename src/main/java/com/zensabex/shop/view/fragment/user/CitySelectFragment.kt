/*
 * Lets the user pick a region one level at a time and returns the chosen address to the caller.
 * Each load asks UserApi.getCity for the children of currentValue. displayData then either opens a
 * new tab for that level or, when no children come back, finishes with the joined address. Tabs,
 * citys and values grow and shrink together, one entry per level, so a tab's position indexes its
 * cached list. Tapping a row trims the deeper levels and reloads, while tapping a tab redisplays
 * that tab's cached list.
 */
package com.zensabex.shop.view.fragment.user

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.zensabex.shop.R
import com.zensabex.shop.viewmodel.UserApi
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.fragment.BaseRecyclerFragment
import java.lang.reflect.Type

class CitySelectFragment :
    BaseRecyclerFragment<CitySelectFragment.CityBean, ArrayList<CitySelectFragment.CityBean>>(),
    TabLayout.OnTabSelectedListener {

    /**
     * Region code that produced each level, index-aligned with the tabs; the root level holds
     * null.
     */
    private val values = ArrayList<String?>()

    private var currentValue: CityBean? = null
    /**
     * Toolbar height plus tab strip height, computed in createParentView; it stays 0 until that
     * runs, so the layout param overrides below rely on it having been called first.
     */
    private var topMargin = 0
    private lateinit var tabLayout: TabLayout
    /**
     * Cached child list per tab position, so switching tabs redisplays a level without a network
     * call; an entry may be null.
     */
    private val citys = ArrayList<ArrayList<CityBean>?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each level is shown whole, so pull-to-refresh and paging are turned off, and both are
        // set before super.onCreate runs.
        openRefresh = false
        openLoadMore = false
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbar(getString(R.string.address_city))
    }

    override fun createParentView(inflater: LayoutInflater): ViewGroup {
        val container = super.createParentView(inflater)
        val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.toolbar_height)
        val selectViewHeight = resources.getDimensionPixelOffset(R.dimen.button_height)
        // Content is pushed below both the toolbar and the tab strip; for example, a 56px toolbar
        // plus a 48px button height gives 104px.
        topMargin = toolbarHeight + selectViewHeight
        tabLayout = TabLayout(requireContext())
        tabLayout.addOnTabSelectedListener(this)
        tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimaryDark
            )
        )
        tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.cjx_text_main_color),
            ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        )
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // The tab strip sits directly under the toolbar and is as tall as a button.
        val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, selectViewHeight)
        layoutParams.topMargin = toolbarHeight
        container.addView(tabLayout, layoutParams)
        return container
    }

    override fun getFullLayoutParams(): FrameLayout.LayoutParams {
        val fullLayoutParams = super.getFullLayoutParams()
        fullLayoutParams.topMargin = topMargin
        return fullLayoutParams
    }

    override fun getCenterLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams {
        val layoutParams = super.getCenterLayoutParams(width, height)
        // Centered views are shifted down by only half of the top offset.
        layoutParams.topMargin = topMargin / 2
        return layoutParams
    }

    override fun getType(): Type {
        // An anonymous TypeToken subclass keeps the full generic ArrayList<CityBean> type for
        // parsing the response.
        return object : TypeToken<ArrayList<CityBean>>() {}.type
    }

    override fun loadData() {
        // A null value requests the top level.
        UserApi.getCity(this, this, currentValue?.value)
    }

    override fun displayData(obj: ArrayList<CityBean>?, vararg tag: Any?) {
        // The first load always opens a tab, even when it is empty; after that, an empty or null
        // result means the chosen region has no sub-regions.
        if (!obj.isNullOrEmpty() || currentValue == null) {
            // addTab selects the new tab, which fires onTabSelected before citys holds this level,
            // so that callback skips and displayList below shows the new list.
            addTab(currentValue?.name ?: getString(R.string.hint_select))
            values.add(currentValue?.value)
            citys.add(obj)
            super.displayList(obj, "没有对应区域")
        } else {
            // No deeper level left: join the selected tab names into the full address
            val address = StringBuilder()
            // Tab 0 holds the hint text, so names start at index 1; for example, tabs [hint,
            // Guangdong, Shenzhen] plus a tapped Nanshan give GuangdongShenzhenNanshan.
            for (i in 1 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                address.append(tab?.text)
            }
            address.append(currentValue?.name)
            val bundle = Bundle()
            bundle.putString("name", address.toString())
            bundle.putString("value", currentValue?.value)
            setResult(bundle)
            finish()
        }
    }

    override fun getMyBaseAdapter(list: ArrayList<CityBean>?): BaseRecyclerAdapter<CityBean> {
        return CityAdapter(list, requireContext(), View.OnClickListener {
            // The row's tag is set in onBindViewHolder; clicks on an untagged view do nothing.
            val bean = if (it?.tag is CityBean) it.tag as CityBean else null
            if (bean == null) {
                return@OnClickListener
            }
            val nextIndex = tabLayout.selectedTabPosition + 1
            if (tabLayout.tabCount > nextIndex) {
                // Drops every level after the selected tab, from the end backward, keeping the
                // three lists aligned, so the new level is appended right after the tab the user
                // was on.
                for (i in tabLayout.tabCount - 1 downTo nextIndex) {
                    tabLayout.removeTabAt(i)
                    citys.removeAt(i)
                    values.removeAt(i)
                }
            }
            currentValue = bean
            reloadData()
        })
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Only cached levels are shown; a position with no entry yet leaves the list unchanged.
        val position = tab?.position ?: 0
        if (citys.size > position) {
            super.displayList(citys[position])
        }
    }

    private fun addTab(name: String) {
        tabLayout.addTab(tabLayout.newTab().setText(name), true)
    }

    class CityAdapter(
        list: ArrayList<CityBean>?,
        context: Context,
        private val listener: View.OnClickListener
    ) : BaseRecyclerAdapter<CityBean>(list, context) {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        val padding = context.resources.getDimensionPixelOffset(R.dimen.bigger_margin)

        override fun createView(
            viewGroup: ViewGroup?,
            inflater: LayoutInflater,
            viewType: Int
        ): View {
            /**
             * Rows are plain TextViews built in code, all sharing the fragment's click listener.
             */
            val view = TextView(context)
            view.layoutParams =
                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            view.setPadding(padding, padding, padding, padding)
            view.textSize = 14f
            view.setBackgroundColor(Color.WHITE)
            view.setTextColor(Color.BLACK)
            view.setOnClickListener(listener)
            return view
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = list!![position]
            val tv = (holder as ViewHolder).itemView as TextView
            tv.text = bean.name
            // Storing the bean in the tag lets the shared listener know which region was tapped.
            tv.tag = bean
        }

    }

    /**
     * name is displayed and joined into the address; value is sent to getCity and returned as the
     * result.
     */
    class CityBean(val name: String, val value: String)

}
