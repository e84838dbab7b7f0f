/*
 * Shows PayFragmentNew in fragment_content for the order given by the orderNo and totalPay extras,
 * and keeps the default back handling.
 */
package com.zensabex.shop.view

import android.os.Bundle
import com.zensabex.shop.R
import com.zensabex.shop.view.fragment.order.PayFragmentNew
import com.model.cjx.base.activity.BaseActivity

class PaymentNewActivity : BaseActivity() {
    override fun onCreate( savedInstanceState:  Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // Both extras are read as strings and passed unchanged to PayFragmentNew.getFragment.
        val billNo = intent.getStringExtra("orderNo")
        val totalPay = intent.getStringExtra("totalPay")
        startFragmentWithoutAnim(R.id.fragment_content, PayFragmentNew.getFragment(billNo,totalPay))
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    interface BackListener {
        fun onBackPressed()
    }
}
