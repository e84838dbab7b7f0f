/*
 * Shows the search page's tag area: a list of recent search terms kept in shared preferences, and
 * a list of hot terms fetched from the server. Saved terms are read when the activity is created
 * and kept in historyList alongside recordContentView. They are written back as one joined string
 * when the view is destroyed. Tapping a tag in either list sends it to the parent SearchFragment
 * and moves it to the front of the history; the delete icon empties the history.
 */
package com.zensabex.shop.view.fragment.goods

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.zensabex.shop.R
import com.zensabex.shop.component.AutoLayout
import com.zensabex.shop.viewmodel.GoodsApi
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.component.MyLoadView
import com.model.cjx.http.HttpCallbackInterface
import com.model.cjx.util.MyLog
import java.lang.reflect.Type

/**
 * 搜索首页标签
 */
class SearchTagFragment : BaseFragment(), AutoLayout.TagClickListener, View.OnClickListener {

    private lateinit var recordIconView: ImageView
    private lateinit var recordDelView: ImageView
    private lateinit var recordTipView: TextView

    private lateinit var hotIconView: ImageView
    private lateinit var hotTipView: TextView

    private lateinit var recordContentView: AutoLayout
    private lateinit var hotContentView: AutoLayout

    /**
     * Recent terms, newest first. addHistory removes a duplicate at the same index from this list
     * and from recordContentView, so both must stay in the same order.
     */
    private val historyList = ArrayList<String>()

    companion object {
        val HISTORY_KEY = "search_history"
        // Placed between terms when saving, and used to split the stored string back into terms on
        // load.
        val SPLIT = "-_-#"
    }

    override fun createView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_search_tag, null)

        recordIconView = view.findViewById(R.id.search_record_icon)
        recordDelView = view.findViewById(R.id.search_record_del)
        recordTipView = view.findViewById(R.id.search_record_tip)

        hotIconView = view.findViewById(R.id.search_hot_icon)
        hotTipView = view.findViewById(R.id.search_hot_tip)

        recordContentView = view.findViewById(R.id.search_record_content)
        hotContentView = view.findViewById(R.id.search_hot_content)

        recordDelView.setOnClickListener(this)
        recordContentView.listener = this
        hotContentView.listener = this

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        MyLog.e("TAG", "onActivityCreated")
        loadHistory()
        loadHot()
    }

    /**
     * Saves the history each time the view is torn down, so clearing or adding tags takes effect
     * on the next load.
     */
    override fun onDestroyView() {
        saveHistory()
        super.onDestroyView()
    }

    /**
     * Only the delete icon uses this listener. After clearing, saveHistory stores an empty string,
     * which loadHistory treats as having no history.
     */
    override fun onClick(v: View?) {
        historyList.clear()
        showHistory(View.GONE)
        recordContentView.clearItems()
    }

    /**
     * Assumes the parent fragment is a SearchFragment; any other parent makes this cast throw.
     */
    override fun click(tag: String) {
        (parentFragment as SearchFragment).searchTag(tag)
        addHistory(tag)
    }

    /**
     * For example, with history [b, a], tapping a removes it from index 1 and inserts it at the
     * front, giving [a, b] with no duplicate. An empty list first makes the history section
     * visible.
     */
    fun addHistory(tag: String) {
        val isEmpty = historyList.isEmpty()
        if (isEmpty) {
            showHistory(View.VISIBLE)
        } else {
            for (index in 0 until historyList.size) {
                if (historyList[index] == tag) {
                    recordContentView.remove(index)

                    historyList.removeAt(index)
                    break
                }
            }
        }

        historyList.add(0, tag)
        recordContentView.addItem(tag)
    }

    /**
     * For example, [x, y] is saved as "x-_-#y", and an empty list is saved as "".
     */
    private fun saveHistory() {
        val buffer = StringBuffer()
        val size = historyList.size
        for (index in 0 until size) {
            buffer.append(historyList[index])
            if (index < size - 1) {
                buffer.append(SPLIT)
            }
        }
        requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit()
            .putString(HISTORY_KEY, buffer.toString()).apply()
    }

    private fun loadHistory() {
        val data = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
            .getString(HISTORY_KEY, null)
        // Null or empty means nothing is stored, so the list and the section visibility are left
        // unchanged.
        if (TextUtils.isEmpty(data)) {
            return
        }
        val split = data?.split(SPLIT) ?: return

        historyList.clear()
        historyList.addAll(split)
        showHistory(View.VISIBLE)
        recordContentView.setItems(historyList)
    }

    private fun showHistory(visibility: Int) {
        recordIconView.visibility = visibility
        recordDelView.visibility = visibility
        recordTipView.visibility = visibility
        recordContentView.visibility = visibility
    }

    private fun loadHot() {
        GoodsApi.getHotSearch(this, object : HttpCallbackInterface<ArrayList<String>> {
            override fun showError(error: String, code: Int) {
                removeLoadView()
            }

            override fun tokenError(error: String) {
                removeLoadView()
            }

            // The hot section is shown even when data is null, but it is only filled when data is
            // non-null.
            override fun setContentData(data: ArrayList<String>?, vararg param: Any?) {
                removeLoadView()

                hotTipView.visibility = View.VISIBLE
                hotIconView.visibility = View.VISIBLE
                hotContentView.visibility = View.VISIBLE

                data ?: return
                hotContentView.setItems(data)
            }

            override fun getType(): Type {
                return object : TypeToken<ArrayList<String>>() {}.type
            }

            // Looks up the loading view under the fragment's view and detaches it. It returns
            // quietly if the view is gone or the loading view was already removed.
            private fun removeLoadView() {
                val loadingView: MyLoadView = getView()?.findViewById(R.id.loading_view) ?: return
                (loadingView.parent as? ViewGroup)?.removeView(loadingView)
            }

        })
    }
}
