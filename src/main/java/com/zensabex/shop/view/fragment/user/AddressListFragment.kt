/*
 * Shows the signed-in user's shipping addresses as a paged list. The user can add, edit or delete
 * an address, or mark one as default; in picking mode a tapped address is returned to the caller.
 * The base recycler fragment drives paging: loadData asks UserApi for a page, Gson parses it with
 * the type from getType, and displayData hands the rows to the AddressAdapter built in
 * getMyBaseAdapter. Every row button reports to this fragment's onClick, which reads the id, bean
 * and position tags written in onBindViewHolder. Edits and additions come back through
 * onResultReceive, while default changes and deletions patch the loaded list in place once the
 * server answers.
 */
package com.zensabex.shop.view.fragment.user

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.zensabex.shop.R
import com.zensabex.shop.bean.PageBean
import com.zensabex.shop.viewmodel.UserApi
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.fragment.BaseRecyclerFragment
import com.model.cjx.component.RecyclerViewLinearDivider
import com.model.cjx.http.HttpCallbackInterface
import java.lang.reflect.Type

/**
 * Acts as both the list screen and the click listener for every row button, so the adapter is
 * given this fragment as its listener.
 */
class AddressListFragment : BaseRecyclerFragment<AddressListFragment.AddressBean, PageBean<AddressListFragment.AddressBean>>(), View.OnClickListener {

    companion object {
        /**
         * Picking mode is marked only by arguments being non-null; the Bundle itself stays empty,
         * so passing false leaves arguments null and whole rows are not clickable.
         */
        fun getFragment(isSelect: Boolean = false): AddressListFragment {
            val fragment = AddressListFragment()
            if (isSelect) {
                fragment.arguments = Bundle()
            }
            return fragment
        }
    }

    /**
     * Overlays a full-width add-address button pinned to the bottom of the base layout, with text
     * color -0x1 being opaque white; tapping it opens the edit screen with a null bundle for a new
     * address.
     */
    override fun createParentView(inflater: LayoutInflater): ViewGroup {
        val group = super.createParentView(inflater)
        val view = TextView(context)
        view.setBackgroundResource(R.drawable.bottom_btn_bg)
        view.textSize = 16f
        view.setTextColor(-0x1)
        view.gravity = Gravity.CENTER
        view.text = "添加地址"
        view.setOnClickListener { startFragmentForResult(R.id.fragment_content, AddressEditFragment.getAddressEditFragment(null), "addressEdit") }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.button_height))
        params.gravity = Gravity.BOTTOM
        group.addView(view, params)
        return group
    }

    /**
     * Keeps full-size content above the bottom button by reserving a bottom margin equal to the
     * button's height.
     */
    override fun getFullLayoutParams(): FrameLayout.LayoutParams {
        val fullLayoutParams = super.getFullLayoutParams()
        fullLayoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.button_height)
        return fullLayoutParams
    }

    /**
     * FrameLayout subtracts the bottom margin when centering, so half the button height shifts a
     * centered view into the middle of the area above the button; with a 1000px parent and a 100px
     * button, the center moves from 500px to 450px.
     */
    override fun getCenterLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams {
        val centerLayoutParams = super.getCenterLayoutParams(width, height)
        centerLayoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.button_height) / 2
        return centerLayoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbar(getString(R.string.personal_address))
    }

    override fun onResultReceive(bundle: Bundle?) {
        if (bundle != null) {
            // A non-null bundle comes back from editing an existing address and carries the
            // id put there by editAddress; every string key is read with !!, so the edit
            // screen must return all five of them. A null bundle means a new address was added, so
            // the whole list is reloaded instead of patched.
            val i = adapter!!.list!!.indexOfFirst { it.id == bundle.getString("id") }
            val addressBean = adapter!!.list!![i]
            addressBean.consignee = bundle.getString("name")!!
            addressBean.phone = bundle.getString("phone")!!
            addressBean.area_name = bundle.getString("area_name")!!
            addressBean.area_id = bundle.getString("area_id")!!
            addressBean.address = bundle.getString("address")!!
            adapter!!.notifyItemChanged(i)
        } else {
            reloadData()
        }
    }

    /**
     * Binds address rows; selectAddress is true only in picking mode, and only then does a tap on
     * the whole row reach the listener.
     */
    class AddressAdapter constructor(
            list: ArrayList<AddressBean>?,
            context: Context,
            private val listener: View.OnClickListener,
            private val selectAddress: Boolean)
        : BaseRecyclerAdapter<AddressBean>(list, context) {

        override fun createView(viewGroup: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            val view = inflater.inflate(R.layout.item_address, viewGroup, false)
            if (selectAddress) {
                view.setOnClickListener(listener)
            }
            return view
        }

        /**
         * Caches the row views and wires the default, delete and edit buttons to the shared
         * listener once per holder, so rebinding only has to change their tags.
         */
        class ViewHolder(view: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
            val nameView = view.findViewById<TextView>(R.id.address_name)
            val phoneView = view.findViewById<TextView>(R.id.address_phone)
            val addressView = view.findViewById<TextView>(R.id.address_address)
            val autoHintView = view.findViewById<TextView>(R.id.address_auto_hint)
            val autoView = view.findViewById<View>(R.id.address_auto)
            val delView = view.findViewById<View>(R.id.address_del)
            val editView = view.findViewById<View>(R.id.address_edit)

            init {
                autoView.setOnClickListener(listener)
                delView.setOnClickListener(listener)
                editView.setOnClickListener(listener)
            }
        }

        /**
         * The tags written here are what onClick casts: delete and default buttons carry the id
         * String, the edit button and the row carry the AddressBean, and each button carries its
         * position under R.id.view_tag.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val address = list!![position]
            holder as ViewHolder
            holder.nameView.text = address.consignee
            holder.phoneView.text = address.phone
            // The shown address is the area name followed directly by the street part with no
            // separator, the same text selectAddress returns.
            val s = address.area_name + address.address
            holder.addressView.text = s
            // The default button's selected state mirrors is_default, which setAuto reads to skip
            // rows that are already default.
            holder.autoView.isSelected = address.is_default
            holder.autoHintView.text = if (address.is_default) context.getString(R.string.address_auto) else context.getString(R.string.address_set_auto)
            holder.delView.tag = address.id
            holder.autoView.tag = address.id
            holder.editView.tag = address

            holder.delView.setTag(R.id.view_tag, position)
            holder.autoView.setTag(R.id.view_tag, position)
            holder.editView.setTag(R.id.view_tag, position)
            holder.itemView.tag = address
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view, listener)
        }

    }

    /**
     * Rows parsed by Gson, whose default field naming matches properties such as area_id and
     * is_default to JSON keys spelled the same way.
     */
    class AddressBean constructor(
            val id: String,
            var consignee: String,
            var phone: String,
            var area_id: String,
            var area_name: String,
            var address: String,
            var is_default: Boolean
    )

    override fun getMyBaseAdapter(list: ArrayList<AddressBean>?): BaseRecyclerAdapter<AddressBean> {
        // arguments are only set when the list is opened to pick an address
        return AddressAdapter(list, requireContext(), this, arguments != null)
    }

    /**
     * page is tracked by the base fragment; this fragment serves as both the owner and the
     * callback of the request.
     */
    override fun loadData() {
        UserApi.getAddressList(this, this, page)
    }

    /**
     * A null obj makes lastPage true, so a failed or empty load stops further paging and shows the
     * empty-list message.
     */
    override fun displayData(obj: PageBean<AddressBean>?, vararg tag: Any) {
        displayList(obj?.list, "好像没有找到您的收货地址哦", lastPage = obj?.lastPage ?: true)
    }

    /**
     * An anonymous TypeToken subclass keeps the generic PageBean<AddressBean> type for Gson, which
     * a plain class literal would erase.
     */
    override fun getType(): Type {
        return object : TypeToken<PageBean<AddressBean>>() {}.type
    }

    /**
     * Row buttons are matched by id; any other view arriving here is a whole row, clickable only
     * in picking mode.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.address_auto -> setAuto(v)
            R.id.address_del -> {
                val s = v.tag as String
                val position = v.getTag(R.id.view_tag) as Int
                showDelete(s, position)
            }
            R.id.address_edit -> {
                val bean = v.tag as AddressBean
                val position = v.getTag(R.id.view_tag) as Int
                editAddress(bean, position)
            }
            else -> {
                // The as? cast returns quietly when the view carries no AddressBean tag.
                val bean = v.tag as? AddressBean ?: return
                selectAddress(bean)
            }
        }
    }

    /**
     * Draws row dividers auto_margin pixels thick in the shared background color.
     */
    override fun getItemDecoration(orientation: Int): RecyclerView.ItemDecoration {
        val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.auto_margin)
        return RecyclerViewLinearDivider(orientation, dimensionPixelOffset, ContextCompat.getColor(context!!, R.color.cjx_background_color))
    }

    /**
     * Marks the address as default on the server, passing its id and the string "true" with the
     * other four arguments null, then moves the default flag locally without a reload.
     */
    private fun setAuto(view: View) {
        // A selected button already belongs to the default address, so no request is sent.
        if (view.isSelected) {
            return
        }
        val s = view.tag as String
        val position = view.getTag(R.id.view_tag) as Int
        showLoadDialog()
        UserApi.updateAddress(this, object : HttpCallbackInterface<Any> {
            override fun showError(error: String, icon: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun tokenError(error: String) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(obj: Any?, vararg tag: Any) {
                dismissLoadDialog()
                // Clears the first row flagged as default and keeps its index, or -1 when none is
                // flagged; with the default at row 2 and row 5 tapped, oldPosition is 2, current
                // is 5, and both rows are redrawn.
                val oldPosition = adapter!!.let {
                    val itemCount = it.itemCount
                    for (i in 0 until itemCount) {
                        val addressBean = it.list!![i]
                        if (addressBean.is_default) {
                            addressBean.is_default = false
                            return@let i
                        }
                    }
                    return@let -1
                }
                // Looks the address up by id, since rows may have shifted between the tap and the
                // server reply.
                val current = adapter!!.list!!.indexOfFirst { it.id == s }
                if (current >= 0) adapter!!.list!![current].is_default = true
                adapter!!.notifyItemChanged(oldPosition)
                if (current >= 0) adapter!!.notifyItemChanged(current)
            }

            override fun getType(): Type? {
                return null
            }

        }, s, null, null, null, null, "true")
    }

    /**
     * Asks for confirmation first; only the positive button sends the delete request.
     */
    private fun showDelete(s: String, position: Int) {
        AlertDialog.Builder(requireContext())
                .setTitle("提示")
                .setMessage("是否删除该地址?")
                .setPositiveButton("确定") { dialog, which ->
                    deleteAddress(s, position)
                }.setNegativeButton("取消", null)
                .create().show()
    }

    private fun deleteAddress(s: String, position: Int) {
        showLoadDialog()
        UserApi.deleteAddress(this, object : HttpCallbackInterface<Any> {
            override fun showError(error: String, icon: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun tokenError(error: String) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(obj: Any?, vararg tag: Any) {
                dismissLoadDialog()
                showToast("删除成功")
                // Finds the row by id rather than by the tapped position, because an earlier
                // deletion may have shifted it; an id no longer present removes nothing.
                val current = adapter!!.list!!.indexOfFirst { it.id == s }
                if (current >= 0) adapter!!.itemRemoved(current)
                // Once the last row is gone, displayData(null) switches the screen to the
                // empty-list message with paging stopped.
                if (adapter!!.itemCount == 0)
                    displayData(null)
            }

            override fun getType(): Type? {
                return null
            }

        }, s)
    }

    /**
     * Sends the address to the edit screen along with its tapped position and the default flag as
     * the text "true" or "false"; onResultReceive later finds the row again by id.
     */
    private fun editAddress(address: AddressBean, position: Int) {
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putString("id", address.id)
        bundle.putString("name", address.consignee)
        bundle.putString("phone", address.phone)
        bundle.putString("area_name", address.area_name)
        bundle.putString("area_id", address.area_id)
        bundle.putString("address", address.address)
        bundle.putString("is_default", address.is_default.toString())
        startFragmentForResult(R.id.fragment_content, AddressEditFragment.getAddressEditFragment(bundle), "addressEdit")
    }

    /**
     * Returns the chosen address to the caller tagged with action "address", with the area name
     * already joined to the street part, then closes this screen.
     */
    private fun selectAddress(address: AddressBean) {
        val bundle = Bundle()
        bundle.putString("action", "address")
        bundle.putString("id", address.id)
        bundle.putString("consignee", address.consignee)
        bundle.putString("phone", address.phone)
        bundle.putString("address", address.area_name + address.address)
        setResult(bundle)
        finish()
    }
}
