/*
 * One page of results: its items and whether it is the last page.
 */
package com.zensabex.shop.bean

class PageBean<T> {
    var lastPage = false
    var list: ArrayList<T>? = null
}
