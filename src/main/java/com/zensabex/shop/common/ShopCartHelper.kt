/*
 * Keeps the shopping cart's selection state in one shared singleton, so every registered screen
 * sees the same selection. The state is `list` (all goods), `buyList` (the selected goods), a
 * running pay price held as a decimal string, and `selectCount`. Select, count-change and delete
 * calls first change that state. They then refresh each Observer's select-all view, price and
 * settle texts, and notify its adapter. An Observer must be added, and given an adapter, before
 * calls that use `adapter!!`.
 */
package com.zensabex.shop.common

import android.view.View
import android.widget.TextView

import com.zensabex.shop.view.fragment.goods.ShopCartFrgment
import com.zensabex.shop.view.fragment.goods.ShopCartFrgment.ShopCartBean

import java.math.BigDecimal
import java.util.LinkedList

object ShopCartHelper {
    /**
     * Sum of the quantities of the selected goods, not the number of entries: two selected goods
     * with quantities 2 and 3 give 5.
     */
    var selectCount = 0
    private const val autoPrice = "0.00"
    private const val priceFormat = "￥%s"

    private const val settleFormat = "结算(%d)"

    private val observers: LinkedList<Observer> = LinkedList()

    var buyList: LinkedList<ShopCartBean> = LinkedList()

    /**
     * Stored as a string and re-parsed with BigDecimal on each change, so totals are summed as
     * decimals; price 10 with quantity 3 adds 30.
     */
    private var payPrice = autoPrice

    var list: ArrayList<ShopCartFrgment.ShopCartBean>? = null

    /**
     * Clears only the selection state and leaves the views alone, so callers follow it with
     * updateBottomData.
     */
    fun initData() {
        buyList.clear()
        payPrice = autoPrice
        selectCount = 0
    }

    /**
     * 全选或取消全选
     */
    fun selectAll(observer: Observer) {
        // The selection is cleared first and is refilled only when the select-all view was not yet
        // selected, so the call toggles between all and none.
        initData()
        if (!observer.selectAllView.isSelected) {
            list?.forEach {
                selectGoods(it)
            }
        }
        updateBottomData()
        val adapter = observer.adapter
        // The passed observer's adapter is refreshed without arguments, then every registered
        // observer's adapter is refreshed with `list`.
        adapter!!.notifyDataSetChanged()
        for (obs in observers) {
            obs.adapter?.notifyDataSetChanged(list)
        }
    }

    fun selectGoods(goods: ShopCartBean, selectView: View) {
        // Membership is decided by ShopCartBean equality, and a hit deselects the good, so
        // repeated taps toggle it.
        val index = buyList.indexOf(goods)
        if (index >= 0) {
            selectView.isSelected = false
            unSelectGoods(index, goods)
        } else {
            selectView.isSelected = true
            selectGoods(goods)
        }
        updateBottomData()
        for (observer in observers) {
            observer.adapter?.notifyDataSetChanged(list)
        }
    }

    fun selectGoods(goods: ShopCartBean) {

        // No duplicate check is made here, so callers test buyList before adding.
        buyList.add(goods)

        payPrice = BigDecimal(payPrice)
            .add(
                BigDecimal(goods.price)
                    .multiply(BigDecimal(goods.quantity))
            )
            .toString()

        selectCount += goods.quantity
    }

    private fun unSelectGoods(index: Int, goods: ShopCartBean) {
        buyList.removeAt(index)

        payPrice = BigDecimal(payPrice)
            .subtract(
                BigDecimal(goods.price)
                    .multiply(BigDecimal(goods.quantity))
            )
            .toString()

        selectCount -= goods.quantity
    }

    /**
     * ==========加减号更新=============
     */
    fun updateCount(goods: ShopCartBean, change: Int) {
        // Only selected goods change the totals, by price × change; with price 5 and change -1,
        // the price drops by 5 and selectCount drops by 1. unSelectGoods later subtracts price ×
        // goods.quantity, so the totals only stay consistent if goods.quantity changes alongside.
        if (buyList.contains(goods)) {

            payPrice = BigDecimal(payPrice)
                .add(
                    BigDecimal(goods.price)
                        .multiply(
                            BigDecimal(change)
                        )
                )
                .toString()

            selectCount += change
            for (observer in observers) {
                // Just the texts are rewritten, because the set of selected goods, and so the
                // select-all state, is unchanged.
                observer.payPriceView.text = String.format(priceFormat, payPrice)
                observer.settleView.text = String.format(settleFormat, selectCount)
            }
        }
        for (observer in observers) {
            observer.adapter?.notifyDataSetChanged(list)
        }
    }


    fun deleteSingleGoods(position: Int, goods: ShopCartBean) {

        val goodsList = list
        goodsList!!.removeAt(position)

        // Removing the last good switches observers to the empty status and skips the total
        // updates.
        if (goodsList.isEmpty()) {
            observers.forEach {
                it.updateViewCallback.showEmptyStatus()

            }
        } else {
            //判断变化的商品是否在选中的商品里面
            val index = buyList.indexOf(goods)
            //如果是处于选中的状态就需要修改
            if (index >= 0)
                unSelectGoods(index, goods)

            updateBottomData()

            for (observer in observers) {
                // Each observer's adapter is expected to be set here, since it is dereferenced
                // with `!!`.
                observer.adapter!!.itemRemovedWidthList(position, goodsList)
            }
        }
    }

    fun deleteArrayGoods() {
        val count = buyList.size
        val goodsList = list
        // buyList is not changed inside the loop, so indexing by i stays valid; each adapter is
        // told the index the good had at the moment it was removed.
        for (i in 0 until count) {
            val index = goodsList!!.indexOf(buyList[i])
            goodsList.removeAt(index)
            for (observer in observers) {
                observer.adapter!!.itemRemovedWidthList(index, goodsList)
            }
        }
        if (goodsList!!.size == 0)
            for (observer in observers) {
                observer.updateViewCallback.showEmptyStatus()
            }
        else {
            // The selection is reset only when goods remain; the empty branch only shows the empty
            // status.
            initData()
            updateBottomData()
        }
    }


    /**
     * =========更新底部全选等信息=================
     */
    fun updateBottomData() {
        val goodsCount = list?.size ?: 0
        for (observer in observers) {
            // Select-all shows as selected when the selection size equals the list size; a null or
            // empty list with nothing selected gives 0 == 0.
            observer.selectAllView.isSelected = buyList.size == goodsCount
            observer.payPriceView.text = String.format(priceFormat, payPrice)
            observer.settleView.text = String.format(settleFormat, selectCount)
        }
    }

    fun addObserver(observable: ShopCartHelper.Observer) {
        observers.add(observable)
    }

    fun removeObserver(observable: ShopCartHelper.Observer) {
        observers.remove(observable)
    }


    interface UpdateViewCallback {
        fun showEmptyStatus()
    }

    /**
     * Holds one screen's bottom views and its empty-status callback; the adapter is assigned after
     * construction.
     */
    class Observer(
        var selectAllView: View,
        var payPriceView: TextView,
        var settleView: TextView,
        var updateViewCallback: UpdateViewCallback
    ) {

        var adapter: ShopCartFrgment.ShopCartAdapter? = null

    }
}
