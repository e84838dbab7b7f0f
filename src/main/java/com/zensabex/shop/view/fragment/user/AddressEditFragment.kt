/*
 * Presents a form for a delivery address, filled from the fragment's arguments when present, and
 * submits it through UserApi. The area is picked in CitySelectFragment, whose result comes back
 * through onResultReceive. cityView.tag carries the selected area id between prefilling, that
 * result and submit. A non-null arguments bundle means an existing address is updated; otherwise a
 * new one is saved. On success the entered values are written back into arguments, returned with
 * setResult, and the fragment finishes.
 */
package com.zensabex.shop.view.fragment.user

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.zensabex.shop.R
import com.zensabex.shop.viewmodel.UserApi
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.http.HttpCallbackInterface
import java.lang.reflect.Type

class AddressEditFragment: BaseFragment(), View.OnClickListener {

    private lateinit var cityView: TextView
    private lateinit var nameView: TextView
    private lateinit var phoneView: TextView
    private lateinit var addressView: EditText

    companion object {

        /**
         * A null bundle puts the fragment in create mode, because submit chooses saveAddress only
         * when arguments is null.
         */
        fun getAddressEditFragment(bundle: Bundle?): AddressEditFragment {
            val fragment = AddressEditFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createView(inflater: LayoutInflater): View? {

        val view = View.inflate(context, R.layout.fragment_address_edit, null)
        nameView = view.findViewById(R.id.address_consignee)
        phoneView = view.findViewById(R.id.address_phone)
        cityView = view.findViewById(R.id.address_city)
        addressView = view.findViewById(R.id.address_address)

        arguments?.let {

            nameView.text = it.getString("name")
            phoneView.text = it.getString("phone")
            cityView.text = it.getString("area_name")
            // The area name is shown as text while its id is kept in the tag; submit reads the id
            // only from the tag.
            cityView.tag = it.getString("area_id")
            addressView.setText(it.getString("address"))
        }

        view.findViewById<View>(R.id.address_city_select).setOnClickListener(this)

        view.findViewById<TextView>(R.id.address_button).setOnClickListener(this)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbar(getString(R.string.address_add))
    }

    override fun onResultReceive(value: Bundle?) {

        // Returns without changing anything when the result bundle is null or lacks "name", so the
        // previous area stays selected.
        val cityName = value?.getString("name") ?: return
        cityView.text = cityName
        cityView.tag = value.getString("value")
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.address_city_select -> {
                startFragmentForResult(R.id.fragment_content, CitySelectFragment(), "citySelect")
            }

            R.id.address_button -> {
                submit()
            }
        }
    }

    private fun submit(){

        val name = nameView.text.toString()
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.address_hint_consignee))
            return
        }

        val phone = phoneView.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.address_hint_phone))
            return
        }

        // A null tag means no area id has been set yet, either because no area was picked or
        // because the prefill bundle had no "area_id".
        if (cityView.tag == null) {
            showToast("请选择地区")
            return
        }
        // The cast assumes the tag was only ever set from Bundle.getString values.
        val cityId = cityView.tag as String

        val address = addressView.text.toString()
        if (TextUtils.isEmpty(address)) {
            showToast("请填写详细地址")
            return
        }

        showLoadDialog()

        val callback = object : HttpCallbackInterface<String> {
            override fun showError(error: String, status: Int) {

                dismissLoadDialog()
                showToast(error)
            }

            override fun tokenError(error: String) {

                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(data: String?, vararg tag: Any?) {

                dismissLoadDialog()
                // A null success body closes the loading dialog but keeps the screen open with no
                // result.
                data ?: return
                showToast(data)
                // In create mode arguments is null, so nothing is written here and setResult
                // receives null.
                arguments?.apply {
                    putString("name", name)
                    putString("phone", phone)
                    putString("area_name", cityView.text.toString())
                    putString("area_id", cityId)
                    putString("address", address)
                }
                setResult(arguments)
                finish()
            }

            override fun getType(): Type {

                return object: TypeToken<String>(){}.type
            }

        }
        // Whether arguments exists selects update or save. "id" and "is_default" are passed on
        // unchanged from the bundle that opened the fragment.
        if (arguments != null) {

            val addressId = arguments!!.getString("id")
            val asDefault = arguments!!.getString("is_default")

            UserApi.updateAddress(this, callback, addressId, name, phone, cityId, address, asDefault)

        } else {

            UserApi.saveAddress(this, callback, name, phone, cityId, address)
        }
    }
}
