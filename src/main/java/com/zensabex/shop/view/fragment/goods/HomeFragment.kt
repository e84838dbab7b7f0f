/*
 * Builds the shop home screen as one two-column grid of recommended goods, with the ad, category
 * and "like" sections added above it as header views. loadData starts a chain of calls: loadAdver,
 * then loadCategory, then loadLike. Each step's success, error and token-error callbacks all start
 * the next step, so one failed request does not stop the goods list from loading. Header views
 * pile up in headerViews during the chain, and getMyBaseAdapter adds whatever that list holds at
 * that point to the adapter. The fragment's lifecycle callbacks start and stop the ad carousel
 * once it has been created.
 */
package com.zensabex.shop.view.fragment.goods

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.zensabex.huanping.common.base.MyApplication
import com.zensabex.shop.R
import com.zensabex.shop.bean.GoodsBean
import com.zensabex.shop.bean.HomeCategoryBean
import com.zensabex.shop.bean.PageBean
import com.zensabex.shop.component.HorizontaiRecyclerView
import com.zensabex.shop.component.HorizontalRebounView
import com.zensabex.shop.view.MyFragmentActivity
import com.zensabex.shop.view.base.GoodsFragment
import com.zensabex.shop.viewmodel.GoodsApi
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.adapter.BaseRecyclerWrapperAdapter
import com.model.cjx.base.fragment.BaseRecyclerFragment
import com.model.cjx.common.ImageLoadUtil
import com.model.cjx.component.AdverPlayView
import com.model.cjx.http.HttpCallbackInterface
import java.lang.reflect.Type

/**
 * 首页
 */
class HomeFragment : BaseRecyclerFragment<GoodsBean, PageBean<GoodsBean>>(), View.OnClickListener {
    private var headerView: ConstraintLayout? = null
    private var adverView: AdverPlayView<AdverBean>? = null
    private val headerViews = arrayListOf<View>()
    /**
     * Set in onCreate by casting the host activity, so this fragment must be hosted in a
     * MyFragmentActivity.
     */
    private lateinit var fragmentActivity:MyFragmentActivity

    /**
     * Shared by both adapters; the clicked view's tag must hold the goods id as a String,
     * otherwise the click is ignored.
     */
    private val goodsClickListener = View.OnClickListener { v ->
        val id = v.tag as? String ?: return@OnClickListener
        if (v.id == R.id.goods_addcart) {
            fragmentActivity.addCart(v, id)
        } else {
            //前往详情界面
            val goodsDetailFragment = GoodsDetailFragment()
            goodsDetailFragment.arguments = Bundle().apply { putString("goodsId", id) }
            startFragment(R.id.fragment_content, goodsDetailFragment, "detail")
        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        openLoadMore = false
        // Cart clicks are handed to this activity's addCart, so the cast has to succeed before any
        // item can be clicked.
        fragmentActivity = activity as MyFragmentActivity
    }

    override fun onResume() {
        super.onResume()
        // Has no effect until the ad request has succeeded, because adverView is only assigned in
        // that callback.
        stopAdverScroll(false)
    }

    override fun onPause() {
        super.onPause()
        stopAdverScroll(true)
    }

    override fun onHiddenChanged(hidden:Boolean) {
        super.onHiddenChanged(hidden)
        // Switching between fragments with show and hide triggers no pause or resume, so the
        // carousel is also started and stopped here.
        stopAdverScroll(hidden)
    }

    override fun createParentView(inflater:LayoutInflater):FrameLayout {
        val parentView = View.inflate(activity, R.layout.fragment_home, null) as FrameLayout
        parentView.findViewById<View>(R.id.home_top_content).setOnClickListener(this)
        parentView.findViewById<View>(R.id.tv_back).setOnClickListener(this)
        return parentView
    }

    override fun getCenterLayoutParams(width:Int, height:Int):FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(width, height).apply {
            // Centred views are pushed down by half the toolbar height so they look centred in the
            // space below it; for example, a 56px toolbar gives a 28px top margin.
            topMargin = resources.getDimensionPixelOffset(R.dimen.toolbar_height) / 2
            gravity = Gravity.CENTER
        }
    }
    override fun getFullLayoutParams():FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(-1, -1).apply {
            // A full-screen view is shifted down by the whole toolbar height so the toolbar does
            // not cover it.
            topMargin = resources.getDimensionPixelOffset(R.dimen.toolbar_height)
        }
    }

    override fun getType():Type = object : TypeToken<PageBean<GoodsBean>>() {}.type

    override fun displayData(data:PageBean<GoodsBean>?, vararg tag:Any?) {
        // tag[0] must be a String base image path; every goods item gets it through init before
        // the list is shown.
        data?.list?.forEach { it.init(tag[0] as String) }
        displayList(data?.list)
    }

    override fun loadData() {
        // Only starts the chain; the goods page is requested at the end, in loadLike.
        loadAdver()
    }

    override fun tokenError(error:String) {}

    override fun onClick(view:View) {
        when (view.id) {
            //跳转到搜索界面
            R.id.home_top_content -> {
                startFragment(R.id.fragment_content, SearchFragment(), "search",
                        activity!!.supportFragmentManager.findFragmentById(R.id.fragment_content))
            }
            //推荐
            R.id.home_recommend -> startFragment(R.id.fragment_content, HomeRecommendFragment(), "recommend")
            //热卖榜单
            R.id.home_hot -> startFragment(R.id.fragment_content, HomeHotFragment(), "hot")
            //新品
            R.id.home_new -> startFragment(R.id.fragment_content, HomeNewsFragment(), "news")
            //返回
            R.id.tv_back -> requireActivity().finish()
        }
    }

    /**
     * 获取广告
     */
    private fun loadAdver() {
        // The ad header is inflated and added to headerViews only on the first load; later calls
        // reuse the same view.
        if (headerView == null) {
            headerView = View.inflate(activity, R.layout.view_home_header, null) as ConstraintLayout
            headerView!!.layoutParams = RecyclerView.LayoutParams(-1, -2).apply { this.bottomMargin = resources.getDimensionPixelOffset(R.dimen.auto_margin) }
            headerViews += headerView!!
            headerView!!.findViewById<View>(R.id.home_often).setOnClickListener(this)
            headerView!!.findViewById<View>(R.id.home_recommend).setOnClickListener(this)
            headerView!!.findViewById<View>(R.id.home_hot).setOnClickListener(this)
            headerView!!.findViewById<View>(R.id.home_new).setOnClickListener(this)
        }
        GoodsApi.getHomeAdver(this, object : HttpCallbackInterface<ArrayList<AdverBean>> {
            override fun tokenError(error:String) = loadEnd()

            override fun showError(error:String, icon:Int) = loadEnd()

            override fun getType():Type = object : TypeToken<ArrayList<AdverBean>>() {}.type

            override fun setContentData(data:ArrayList<AdverBean>?, vararg tag:Any?) {
                // The view is looked up here and not at inflation, so stopAdverScroll skips the
                // carousel until ads have arrived.
                adverView = headerView!!.findViewById(R.id.home_adver_view)
                data?.forEach { it.init(tag[0].toString()) }
                // Needs an attached context: the non-null assertion throws if the fragment is
                // detached when the response arrives.
                adverView!!.setDataSource(data, context?.let { ContextCompat.getColor(it, R.color.colorPrimary) }!!)
                loadEnd()
            }

            private fun loadEnd() = loadCategory()
        })
    }

    /**
     * 获取大分类
     */
    private fun loadCategory() {
        GoodsApi.getHomeCategory(this, object : HttpCallbackInterface<ArrayList<HomeCategoryBean>> {
            override fun tokenError(error:String) = loadEnd()

            override fun showError(error:String, icon:Int) = loadEnd()

            override fun getType():Type = object : TypeToken<ArrayList<HomeCategoryBean>>() {}.type

            override fun setContentData(data:ArrayList<HomeCategoryBean>?, vararg tag:Any?) {
                // Each successful response adds one view per category to headerViews, after the ad
                // header and in server order.
                data?.forEach { bean ->
                    bean.init(tag[0] as String)
                    headerViews += getCategoryView(bean)
                }
                loadEnd()
            }

            private fun loadEnd() = loadLike()
        })
    }

    /**
     * 获取首页猜你喜欢的
     */
    private fun loadLike() = GoodsApi.getLike(this, this, page)

    /**
     * 启动或停止广告轮播
     *
     * @param stop 如果为true停止滚动
     */
    private fun stopAdverScroll(stop:Boolean) {
        if (adverView != null) {
            if (stop) {
                adverView!!.stopScroll()
            } else {
                adverView!!.startScroll()
            }
        }
    }

    /**
     * 返回分类显示的view
     *
     * @param bean 分类数据
     * @return view
     */
    fun getCategoryView(bean:HomeCategoryBean):View {
        val params = RecyclerView.LayoutParams(-1, -2)
        val view = View.inflate(activity, R.layout.item_home_category, null)
        val imageView = view.findViewById<ImageView>(R.id.home_category_image)
        val scrollView = view.findViewById<HorizontalRebounView>(R.id.home_rebound)
        val recyclerView = view.findViewById<HorizontaiRecyclerView>(R.id.home_recycler)
        scrollView.setHorizontalScrollView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = GoodsAdapter(bean.children, requireContext(), goodsClickListener)
        // Casts the context to Activity, which works because the fragment's context is its host
        // activity.
        ImageLoadUtil.setImage(context as Activity, imageView, bean.image)
        view.layoutParams = params
        return view
    }

    override fun setLayoutManagerAndDivider(recyclerView:RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
    }

    override fun getItemDecoration(orientation:Int):RecyclerView.ItemDecoration? = null

    override fun getMyBaseAdapter(datas:ArrayList<GoodsBean>?):BaseRecyclerAdapter<GoodsBean> {
        val adapter = HomeAdapter(datas, requireActivity(), goodsClickListener)
        //添加头部
        headerViews.forEach { adapter.addHeaderView(it) }
        // The fixed "like" title is always placed after all collected headers, just above the
        // goods grid.
        adapter.addHeaderView(View.inflate(activity, R.layout.view_home_header_like, null))
        //添加脚部
        adapter.addFooterView(View.inflate(activity, R.layout.view_home_footer, null))
        return adapter
    }

    /**
     * Lays out the main goods grid with spacing that depends on which column an item falls in.
     */
    class HomeAdapter(like:ArrayList<GoodsBean>?, context:Context, private val onClickListener:View.OnClickListener)
        :BaseRecyclerWrapperAdapter<GoodsBean>(like, context) {
        private val padding = context.resources.getDimensionPixelSize(R.dimen.auto_margin)

        override fun wrapperBingViewHolder(holder:RecyclerView.ViewHolder?, position:Int) {
            // position is used directly as an index into the goods list.
            val bean = list!![position]
            (holder as? GoodsFragment.ViewHolder)?.initData(bean, context)
        }

        override fun bindViewHolder(view:View, viewType:Int):RecyclerView.ViewHolder? = GoodsFragment.ViewHolder(view, onClickListener)

        override fun createView(viewGroup:ViewGroup?, inflater:LayoutInflater, viewType:Int):View {
            val view = inflater.inflate(R.layout.item_goods, viewGroup, false)
            val params = RecyclerView.LayoutParams(-1, -2)
            // The view type here is the item's list index, so an even type means the left column.
            // With padding 16, a left item gets 16 on the left and 8 on the right, and a right
            // item gets 8 and 16. The gap between the two columns is therefore 8 + 8 = 16, the
            // same as the outer edges.
            if (viewType % 2 == 0) {
                params.leftMargin = padding
                params.rightMargin = padding / 2
            }else{
                params.leftMargin = padding / 2
                params.rightMargin = padding
            }
            params.bottomMargin = padding
            view.layoutParams = params
            return view
        }

        override fun getItemViewType(position:Int):Int {
            var viewType = super.getItemViewType(position)
            // A super value of -1 marks an ordinary item; it is changed to its index in the list
            // by removing the header count, so createView can tell which column the item is in.
            if (viewType == -1) viewType = position - headerCount
            return viewType
        }
    }

    /**
     * Horizontal strip of goods inside one category row.
     */
    class GoodsAdapter(list:ArrayList<GoodsBean>?, context:Context, private val onClickListener:View.OnClickListener)
        :BaseRecyclerAdapter<GoodsBean>(list, context) {
        /**
         * Sized so about four items fit across the screen with part of the next one showing; for
         * example, a 1080px-wide screen gives 1080 / 4.1 ≈ 263px.
         */
        private val itemWidth = MyApplication.sInstance.screenWidth / 4.1f
        private val margin = context.resources.getDimensionPixelOffset(R.dimen.half_bigger_margin)

        override fun createView(viewGroup:ViewGroup?, inflater:LayoutInflater, viewType:Int):View {
            val view = inflater.inflate(R.layout.item_goods, viewGroup, false)
            val params = RecyclerView.LayoutParams(itemWidth.toInt(), -2)
            // Because the view type equals the position, only the first item gets a left margin.
            // Every item has a right margin, so spacing between items comes from the right margins
            // alone.
            val left = if (viewType == 0) margin else 0
            params.setMargins(left, margin, margin, margin)
            view.layoutParams = params
            view.elevation = context.resources.getDimension(R.dimen.elevation_content)
            return view
        }

        override fun bindViewHolder(view:View, viewType:Int):RecyclerView.ViewHolder? = GoodsFragment.ViewHolder(view, onClickListener)

        override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
            val bean = list!![position]
            (holder as? GoodsFragment.ViewHolder)?.initData(bean, context)
        }

        override fun getItemViewType(position:Int):Int = position
    }

    class AdverBean(private var path:String):AdverPlayView.BaseAdverBean() {

        /**
         * 初始化图片路径
         *
         * @param imageUrl 图片服务器基础路径
         */
        fun init(imageUrl:String) {
            // Each call adds the base path in front again, so it must run only once per bean.
            this.path = imageUrl + this.path
        }

        override fun getImage():String = path
    }
}
