/*
 * Shows the user's collected goods in a paged list. Swiping a row left or right removes it locally
 * and asks UserApi to delete it on the server. Loading goes through getCollectionList with the
 * base class's current page, and when the last row is swiped away the empty state is shown.
 */
package com.zensabex.shop.view.fragment.user

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zensabex.shop.R
import com.zensabex.shop.view.base.PageGoodsFragment
import com.zensabex.shop.viewmodel.UserApi

class CollectionFragment : PageGoodsFragment() {

    override fun getEmptyString(): String {
        return "没有收藏的商品咯"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbar(getString(R.string.personal_collection))
    }

    override fun createContentView(): View {
        val view = super.createContentView()
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Swipes in either horizontal direction are enabled; UP is passed as a drag flag,
                // but onMove refuses every move, so nothing is reordered.
                return makeMovementFlags(ItemTouchHelper.UP, ItemTouchHelper.START or ItemTouchHelper.END)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.layoutPosition
                // The row leaves the adapter before the id check, so a row without a String tag
                // disappears without any server call.
                adapter!!.itemRemoved(position)
                val data = viewHolder.itemView.tag as? String ?: return
                remove(data)
                // With no rows left, displayData(null) makes the fragment show its empty state.
                if (adapter!!.itemCount == 0) {
                    displayData(null)
                }
            }
        }).attachToRecyclerView(recyclerView)
        return view
    }

    override fun loadData() {
        UserApi.getCollectionList(this, this, page)
    }

    private fun remove(id: String) {
        UserApi.removeCollection<Any>(this, id)
    }

}
