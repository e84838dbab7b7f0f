package com.model.cjx.base.fragment

/**
 * A list screen whose reply is the plain list of items.
 */
abstract class BaseRecyclerNormalFragment<T> : BaseRecyclerFragment<T, ArrayList<T>>()
