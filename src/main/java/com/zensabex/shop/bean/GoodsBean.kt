package com.zensabex.shop.bean

/**
 * A goods of the mall's lists and detail; availableStock is shown on the detail screen.
 */
class GoodsBean(name: String, id: String) : BaseGoodsBean(name, id) {
    /**
     * Starts at 0 until set, and as an Int it is never null.
     */
    var availableStock = 0
}
