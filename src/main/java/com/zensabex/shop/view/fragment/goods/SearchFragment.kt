/*
 * Runs a search screen: a keyword box with clear, back and search buttons sits above a child area
 * that holds either the tag panel or a result list. The search button and the keyboard's search
 * action both lead to search. search records the keyword in the tag panel's history and creates
 * SearchGoodsFragment on the first search, passing the keyword as an argument. Later searches hand
 * the keyword to that same fragment. Emptying the box brings the tag panel back in front of
 * visible results, and searchTag lets a caller fill the box and search in one step.
 */
package com.zensabex.shop.view.fragment.goods

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zensabex.shop.R
import com.model.cjx.base.fragment.BaseFragment

class SearchFragment : BaseFragment(), View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    private lateinit var searchTagFragment: SearchTagFragment
    /**
     * This stays null until the first search, so every use checks for null or asserts non-null.
     */
    private var goodsFragment: SearchGoodsFragment? = null
    private lateinit var editTextView: EditText
    private lateinit var clearView: View

    override fun createView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_search, null)
        clearView = view.findViewById(R.id.search_clear)
        clearView.setOnClickListener(this)
        view.findViewById<View>(R.id.search_back).setOnClickListener(this)
        view.findViewById<View>(R.id.search_button).setOnClickListener(this)

        editTextView = view.findViewById(R.id.search_keyword)
        editTextView.addTextChangedListener(this)
        editTextView.setOnEditorActionListener(this)
        editTextView.setSelectAllOnFocus(true)

        searchTagFragment = SearchTagFragment()
        // The tag panel is the first content shown, before any search has run.
        startCustomFragment(R.id.search_content, searchTagFragment)

        return view
    }

    override fun onClick(v: View) {
        // The soft keyboard is hidden for every click, whichever button was pressed.
        baseActivity?.hideInput()
        when (v.id) {
            R.id.search_button -> {
                val keyword = editTextView.text.toString()
                // Only the button path rejects an empty keyword and shows a toast instead of
                // searching.
                if (TextUtils.isEmpty(keyword))
                    showToast("请输入搜索内容")
                else search(keyword)
            }
            R.id.search_clear -> {
                // Clearing the text fires afterTextChanged with length 0. That hides this button
                // and swaps the results back to the tag panel.
                editTextView.text = null
            }
            R.id.search_back -> requireActivity().onBackPressed()
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Unlike the button, this path makes no empty check. Returning false leaves the action
        // unconsumed, so default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
            search(v?.text.toString())
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        if (length > 0)
            clearView.visibility = View.VISIBLE
        else {
            clearView.visibility = View.GONE
            // The swap happens only when results exist and are currently visible. If the tag panel
            // is already showing, nothing changes.
            if (goodsFragment != null && goodsFragment!!.isVisible)
                showFragment(searchTagFragment, goodsFragment)
        }
    }

    fun searchTag(keyword: String) {
        editTextView.setText(keyword)
        // This puts the cursor at the end of the inserted keyword; for a 4-character keyword it is
        // placed at index 4.
        editTextView.setSelection(keyword.length)
        search(keyword)
    }

    private fun search(keyword: String) {
        searchTagFragment.addHistory(keyword)
        // The first search delivers the keyword through arguments, because the results fragment is
        // not yet loaded. Later searches call its search method directly, and that method ignores
        // a repeated keyword.
        if (goodsFragment == null) {
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            goodsFragment = SearchGoodsFragment()
            goodsFragment!!.arguments = bundle
        } else goodsFragment!!.search(keyword)

        // If the results are already on screen, no transaction is needed. Otherwise the results
        // fragment is started in search_content, with the tag panel passed along.
        if (goodsFragment!!.isAdded && goodsFragment!!.isVisible) return
        startCustomFragment(R.id.search_content, goodsFragment!!, searchTagFragment)
    }

    /**
     * Work happens only when hideFragment is non-null. With the default null, a transaction is
     * begun but nothing is committed.
     */
    private fun showFragment(tagFragment: Fragment, hideFragment: Fragment? = null) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(com.model.cjx.R.anim.close_slide_in, com.model.cjx.R.anim.close_slide_out)
        hideFragment?.let {
            transaction.hide(it)
                .show(tagFragment)
                .commit()
        }
    }
}
