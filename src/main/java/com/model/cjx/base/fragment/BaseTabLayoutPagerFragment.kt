/*
 * Builds a fragment with a tab strip above a pager, whose pages and titles come from subclasses
 * through getTitles and getFragment. createView inflates the layout, registers this as the tab
 * listener and applies colours. onCreateAnimation decides when setupView runs: after the enter
 * animation ends, or at once when there is none. setupView then gives the pager a ViewsAdapter and
 * links the tabs to it, so the tab count always equals the titles array length.
 */
package com.model.cjx.base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zensabex.huanping.common.base.MyApplication
import com.model.cjx.R

abstract class BaseTabLayoutPagerFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    override fun createView(inflater: LayoutInflater): View {
        val root = View.inflate(context, R.layout.fragment_tablayout_pager, null)
        tabLayout = root.findViewById(R.id.tab_layout)
        viewPager = root.findViewById(R.id.view_pager)
        // Registering this means subclass overrides of the empty tab callbacks below receive tab
        // events.
        tabLayout.addOnTabSelectedListener(this)
        // Runs after tabLayout is assigned because initTabTheme writes to it; needs the fragment
        // attached to an activity whose application is MyApplication.
        initTabTheme()
        return root
    }

    override fun setToolbar(title: String?, showBack: Boolean, backListener: View.OnClickListener?) {
        // Before the view exists, nothing is added and super.setToolbar is skipped too.
        val parent = view as? ViewGroup
            ?: return
        val layoutInflater = LayoutInflater.from(context)
        val application = activity?.application as MyApplication
        // Inflated with attachToRoot false, then inserted as the root's first child.
        val toobarView = layoutInflater.inflate(application.toolbarLayout, parent, false)
        (view as ViewGroup).addView(toobarView, 0)
        super.setToolbar(title, showBack, backListener)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {}
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val anim: Animation?
        if (nextAnim > 0) {
            anim = AnimationUtils.loadAnimation(context, nextAnim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    if (enter) {
                        setupView()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        } else {
            anim = super.onCreateAnimation(transit, enter, nextAnim)
            // Added without an animation (a plain replace) there is no end to wait for.
            if (enter && viewPager.adapter == null) setupView()
        }
        return anim
    }

    /**
     * Tab 主题
     */
    protected open fun initTabTheme() {
        val application = activity?.application as MyApplication
        val colorPrimaryDark = application.colorPrimaryDark
        tabLayout.setSelectedTabIndicatorColor(colorPrimaryDark)
        tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.cjx_text_main_color), colorPrimaryDark
        )
    }

    protected open fun setupView() {
        val manager = childFragmentManager
        val titles = getTitles()
        // Each call creates a new adapter; using childFragmentManager nests the page fragments
        // under this fragment.
        viewPager.adapter = ViewsAdapter(manager, titles)
        tabLayout.setupWithViewPager(viewPager)
    }

    fun scrollTo(page: Int) {
        // Switches pages without smooth scrolling.
        viewPager.setCurrentItem(page, false)
    }

    abstract fun getTitles(): Array<String>

    abstract fun getFragment(position: Int): Fragment

    inner class ViewsAdapter(
        fm: FragmentManager, private val titles: Array<String>
    ) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence {
            // Position stays within 0 until titles.size because getCount returns that size.
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return getFragment(position)
        }

        override fun getCount(): Int {
            return titles.size
        }
    }
}
