/*
 * Shows a two-level category browser. The category list request fills CategoryAdapter and loads
 * the children of the first category. Each child-list result goes through displayData, which fills
 * the "type" filter with an "all" entry plus the children, resets the sort filter, and then either
 * creates MainGoodsFragment or points it at the new category. The two filter tabs share one lazily
 * inflated grid and a shadow view. The tab that opened the grid is kept in filterListView.tag, so
 * a pick in the grid updates that tab's text and tag and reloads goods using the type and sort
 * tags together.
 */
package com.zensabex.shop.view.fragment.goods

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.zensabex.shop.R
import com.zensabex.shop.viewmodel.GoodsApi
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.fragment.BaseLoadFragment
import com.model.cjx.http.HttpCallbackInterface

import java.lang.reflect.Type
import java.util.ArrayList

class CategoryFragment : BaseLoadFragment<ArrayList<CategoryFragment.CategoryBean>>() , View.OnClickListener {

    /**
     * Id of the main category whose children were last requested; it is set before each child
     * request and read with !! when the result arrives.
     */
    private var currentCategoryId:String?=null

    /**
     * Created on the first displayData and reused after that; while it is null the sort and type
     * tabs do nothing.
     */
    private var goodsFragment:MainGoodsFragment?=null

    /*** 分类过滤 */
    private lateinit var typeView: TextView
    /**
     * Each filter tab keeps its chosen id in its tag; sortView's tag is null for the default
     * order.
     */
    private lateinit var sortView: TextView
    private lateinit var filterListView:RecyclerView
    /**分类过滤 */
    private var filterAdapter:CategoryFilterAdapter?=null
    /**
     * Children of the current category, with the "all" entry at index 0; the type filter grid
     * shows this list.
     */
    private var filterTypeList: ArrayList<CategoryBean>?=null
    private var filterSortList:ArrayList<CategoryBean>?=null
    /*** 分类过滤需要显示的阴影view */
    private lateinit var filterShadowView: View

    /***主分类列表 */
    private lateinit var categoryListView: RecyclerView
    private  lateinit var categoryAdapter: CategoryAdapter
    /**
     * Reused "all" entry; its id is rewritten to the parent category id on every child load.
     */
    private lateinit var allTypeCategory:CategoryBean

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /**
         * 分类页面不需要下来刷新功能
         */
        setOpenRefresh(false)
    }

    /**
     * Reads currentCategoryId!! and categoryAdapter, which are both set only by the category-list
     * callback, so this must run after that callback.
     */
    override fun createContentView(): View {
        val view = View.inflate(context, R.layout.fragment_category, null)
        categoryListView = view.findViewById(R.id.category_list)
        sortView = view.findViewById(R.id.category_filter_sort)
        sortView.setOnClickListener(this)
        typeView = view.findViewById(R.id.category_filter_type)
        typeView.setOnClickListener(this)
        view.findViewById<View>(R.id.search_bg).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.category_goods_style).setOnClickListener(this)

        allTypeCategory = CategoryBean(currentCategoryId!!,"全部分类")

        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        categoryListView.layoutManager = manager
        categoryListView.adapter = categoryAdapter

        return view
    }

    override fun loadData() {
        loadCategoryList()
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.search_bg ->{
                startFragment(R.id.fragment_content,SearchFragment(),"search")
            }
            R.id.category_goods_style ->{
                // The state is passed before it is flipped, so the goods fragment gets the layout
                // that was in use until this click.
                goodsFragment?.updateLayoutManager(v.isSelected)
                v.isSelected = !v.isSelected
            }
            R.id.category_shadow_view ->{
                checkHideFilterView()
            }
            R.id.category_filter_sort ->{
                // Opening a tab selects it and deselects the other tab, so only one tab at a time
                // owns the shared grid.
                goodsFragment?.let {
                    if (v.isSelected){
                        v.isSelected = false
                        hideFilterView()
                    }else{
                        v.isSelected = true
                        typeView.isSelected = false
                        if (filterSortList==null){
                            initFilterSortList()
                        }
                        showFilterView(filterSortList,v)
                    }
                }
            }
            R.id.category_filter_type ->{
                goodsFragment?.let {
                    if (v.isSelected){
                        v.isSelected = false
                        hideFilterView()
                    }else{
                        v.isSelected = true
                        sortView.isSelected = false
                        // This can still hold an older category's children if the last child load
                        // came back empty; typeView is hidden in that case.
                        showFilterView(filterTypeList,v)
                    }
                }
            }
        }
    }

    override fun getType(): Type {
       // The anonymous TypeToken subclass keeps the generic element type, which a plain class
       // literal would lose through erasure.
       return object : TypeToken<ArrayList<CategoryBean>>() {}.type
    }

    override fun displayData(obj: ArrayList<CategoryBean>?, vararg tag: Any?) {
        // Captured before any other work so that the goods fragment gets the id this result was
        // requested for.
        val id = currentCategoryId!!
        initContentView()
        // A category with no children hides the type tab, but its tag still holds the parent id so
        // goods can load for the whole category.
        if (obj==null||obj.size==0){
            typeView.tag = currentCategoryId
            if (typeView.visibility==View.VISIBLE){
                typeView.visibility = View.GONE
            }
        }else{
            allTypeCategory.id = currentCategoryId
            // Inserting the "all" entry at index 0 makes a category with N children show N+1
            // choices, the first of which reloads the parent category.
            obj.add(0,allTypeCategory)
            if (typeView.visibility==View.GONE){
                typeView.visibility = View.VISIBLE
            }
            typeView.tag = currentCategoryId
            typeView.text = allTypeCategory.name
            filterTypeList = obj
        }
        // Each category change resets sorting to the default, whose id is null, matching the first
        // entry of initFilterSortList.
        sortView.text = "综合排序"
        sortView.tag = null
        if (goodsFragment==null){
            goodsFragment = MainGoodsFragment()
            val bundle = Bundle()
            bundle.putString("id",id)
            goodsFragment!!.arguments = bundle
            startCustomFragment(R.id.category_goods_list,goodsFragment!!,null,false,null)
        }else{
            // sortView.tag was just set to null, so this reload always uses the default order.
            goodsFragment!!.setCategoryId(id, sortView.tag as? String)
        }
    }

    private fun loadCategoryList(){
        GoodsApi.getCategoryList(this,object :HttpCallbackInterface<ArrayList<CategoryBean>>{
            override fun showError(error: String, icon: Int) {
                this@CategoryFragment.showError(error,icon)
            }

            override fun tokenError(error: String) {
                this@CategoryFragment.showError(error)
            }

            override fun setContentData(obj: ArrayList<CategoryBean>?, vararg tag: Any?) {
                if (obj!=null){
                    // The clicked row carries its position in tag and its category id under
                    // R.id.view_id; both are set in CategoryAdapter.onBindViewHolder.
                    categoryAdapter = CategoryAdapter(obj, context!!, View.OnClickListener {
                        val id = it.getTag(R.id.view_id) as String
                        // Clicking the category that is already current does nothing. Otherwise
                        // any open filter grid is closed before the highlight moves.
                        if (currentCategoryId!=id){
                            checkHideFilterView()
                            categoryAdapter.setCurrentSelect(it.tag as Int)
                            loadCategoryChildList(id)
                        }
                    })
                    if (obj.size>0){
                        // The first category is loaded at once, which matches CategoryAdapter's
                        // default highlight at position 0.
                        loadCategoryChildList(obj[0].id!!)
                    }else{
                        this@CategoryFragment.showError("没有找到分类")
                    }
                }else{
                    this@CategoryFragment.showError("没有找到分类")
                }

            }

            override fun getType(): Type {
                return object : TypeToken<ArrayList<CategoryBean>>() {}.type
            }
        })
    }

    private fun showFilterView(list: ArrayList<CategoryBean>?, view: View){
        // The opening tab's current id tells the grid which entry to colour as selected.
        val id = view.tag as? String
        if (filterAdapter==null){
            // The grid and shadow are built on first use only; later calls just swap the list and
            // selected id.
            filterListView = getParentView().findViewById<ViewStub>(R.id.category_filter_list).inflate() as RecyclerView
            filterListView.layoutManager = GridLayoutManager(context,3)
            filterAdapter = CategoryFilterAdapter(list, requireContext(), View.OnClickListener {
                val bean = it.tag as CategoryBean
                // The tab that opened the grid is stored in filterListView.tag on every show, so
                // one listener serves both tabs.
                val v = filterListView.tag as TextView
                // For example, the sort tab has tag null; picking "priceAsc" sets the text and tag
                // and reloads, while picking the null default entry again only closes the grid.
                if (v.tag!=bean.id){
                    v.text = bean.name
                    v.tag = bean.id
                    goodsFragment!!.setCategoryId(typeView.tag as String, sortView.tag as? String)
                }
                hideFilterView()
                v.isSelected = false
            },id)
            initShadowView()
        }else{
            filterAdapter!!.notifyDataSetChanged(list,id)
        }
        if (filterListView.visibility==View.GONE){
            filterListView.visibility = View.VISIBLE
            filterShadowView.visibility = View.VISIBLE
        }
        // checkHideFilterView and the item listener both read this tag.
        filterListView.tag = view
        // hideFilterView detaches the adapter, so it is attached again on every show.
        filterListView.adapter = filterAdapter
    }

    private fun initShadowView(){
        filterShadowView = View(context)
        filterShadowView.setBackgroundResource(R.color.cjx_shadow_color)
        filterShadowView.id = R.id.category_shadow_view
        // The cast needs the inflated grid's parent to be a ConstraintLayout. The shadow fills the
        // space below category_filter_content, and a click on it routes through onClick to close
        // the grid.
        val filterLayout = filterListView.parent as ConstraintLayout
        filterLayout.addView(filterShadowView)
        filterShadowView.setOnClickListener(this)
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.topToBottom = R.id.category_filter_content
        params.startToStart = R.id.category_filter_content
        params.endToEnd = R.id.category_filter_content
        filterShadowView.layoutParams = params
    }

    private fun checkHideFilterView(){
        // Until the first showFilterView, filterListView and filterShadowView are uninitialized
        // lateinit fields, so there is nothing to hide.
        if (filterAdapter == null) return
        (filterListView.tag as View).isSelected = false
        hideFilterView()
    }

    private fun hideFilterView(){
        filterListView.visibility = View.GONE
        filterShadowView.visibility = View.GONE
        filterListView.adapter = null
    }

    private fun loadCategoryChildList(id:String){
        // Set before the request so that displayData sees the id of the category just chosen.
        currentCategoryId = id
        GoodsApi.getCategoryChildList(this,this,id)
    }

    private fun initFilterSortList(){
        // The default entry has a null id; CategoryFilterAdapter compares null to null, so it
        // shows as selected while sortView.tag is null.
        filterSortList = arrayListOf(CategoryBean(null,"综合排序")
            ,CategoryBean("priceAsc","价格升序")
            ,CategoryBean("priceDesc","价格降序")
            ,CategoryBean("salesDesc","销量降序")
            ,CategoryBean("scoreDesc","评分降序")
            ,CategoryBean("dateDesc","最新发布")
        )
    }

    class CategoryAdapter(list:ArrayList<CategoryBean>, context: Context , private val listener:View.OnClickListener): BaseRecyclerAdapter<CategoryBean>(list,context) {

        private var textPadding = context.resources.getDimensionPixelOffset(R.dimen.half_bigger_margin)
        /**
         * Index of the highlighted row; it starts at 0 to match the first category loaded.
         */
        private var currentSelect = 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tempHolder = holder as ViewHolder
            val bean = list!![position]
            tempHolder.textView.text = bean.name
            // Position and id go into separate tags; the click listener in loadCategoryList reads
            // both.
            tempHolder.textView.tag = position
            tempHolder.textView.setTag(R.id.view_id,bean.id)
            if (position == currentSelect){
                tempHolder.textView.setTextColor(Color.WHITE)
                tempHolder.textView.isSelected = true
            }else{
                tempHolder.textView.setTextColor(ContextCompat.getColor(context,R.color.cjx_text_main_color))
                tempHolder.textView.isSelected = false
            }
        }

        override fun createView(viewGroup: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The same dimension is used for the outer margin and the vertical inner padding.
            params.setMargins(textPadding,textPadding,textPadding,textPadding)
            textView.layoutParams = params
            textView.setPadding(0,textPadding,0,textPadding)
            textView.setBackgroundResource(R.drawable.category_bg)
            textView.setOnClickListener(listener)
            return textView
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view)
        }

        fun setCurrentSelect(position:Int){
            currentSelect = position
            // Every row is rebound so that both the old and the new highlighted rows get their
            // colour and selection state updated.
            notifyDataSetChanged()
        }

        class ViewHolder(view: View):RecyclerView.ViewHolder(view){
            val textView:TextView = view as TextView
        }
    }

    class CategoryFilterAdapter(list: ArrayList<CategoryBean>?, context: Context , private val listener:View.OnClickListener, private var currentSelectId:String?): BaseRecyclerAdapter<CategoryBean>(list,context){

        private val padding = context.resources.getDimensionPixelOffset(R.dimen.fab_margin)
        private val normalColor = ContextCompat.getColor(context,R.color.cjx_text_main_color)
        private val selectColor = ContextCompat.getColor(context,R.color.colorPrimaryDark)

        override fun createView(viewGroup: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.textSize = 12f
            textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setPadding(0,padding,0,padding)
            textView.setBackgroundResource(R.drawable.category_bg)
            textView.setOnClickListener(listener)
            return textView
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            val bean = list!![position]
            textView.text = bean.name
            textView.tag = bean
            // A null selected id matches only entries whose id is null, such as the default sort
            // entry.
            if (currentSelectId==bean.id){
                textView.setTextColor(selectColor)
            }else{
                textView.setTextColor(normalColor)
            }
        }

        class ViewHolder(view: View):RecyclerView.ViewHolder(view)

        fun notifyDataSetChanged(list: ArrayList<CategoryBean>?, currentSelectId:String?){
            /**
             * The selected id is stored before the list goes to the base adapter, so rows bound
             * afterwards use the new selection.
             */
            this.currentSelectId = currentSelectId
            super.notifyDataSetChanged(list)
        }

    }

    /**
     * 分类相关信息bean
     */
    class CategoryBean(
        /**分类id 用户传递后台获取商品数据*/
        var id:String?,
        /**分类名称*/
        val name:String)
}
