/*
 * Hosts MainFragment in fragment_content and serves as the cart hub for its fragments. On creation
 * it writes the launch's station extras to UserSP, or resets those keys when the activity was not
 * launched with fromStation, then registers for the cart-add action. A fragment must call
 * initAddCartutil with its count view before broadcasts, addCart, updateCount or setCount reach
 * util. Back presses go to the current fragment when that fragment implements BackListener.
 */
package com.zensabex.shop.view

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.shop.R
import com.zensabex.shop.common.AddCartUtil
import com.zensabex.shop.view.fragment.MainFragment
import com.model.cjx.base.activity.BaseActivity

class MyFragmentActivity : BaseActivity(),AddCartUtil.AddCartInterface {

     private var mStationIdStr = ""

     private var postion = 0

     private var fromStationDetail = false

    override fun onCreate( savedInstanceState:  Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        fromStationDetail = intent.getBooleanExtra("fromStation",false)
        if (fromStationDetail){
            mStationIdStr = intent.getStringExtra("id")
            postion = intent.getIntExtra("position",0)
            UserSP.setStringData("stationIdStr",mStationIdStr)
            UserSP.setBooleanData("fromStation",fromStationDetail)
            UserSP.setIntData("position",postion)
        }else{
            UserSP.setStringData("stationIdStr","")
            UserSP.setBooleanData("fromStation",false)
            UserSP.setIntData("position",0)
        }
        startFragmentWithoutAnim(R.id.fragment_content, MainFragment())
        registerReceiver(IntentFilter("test_action_cart_add"))
    }

    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.fragment_content) as? BackListener)?.apply {
            this.onBackPressed()
        } ?: super.onBackPressed()
    }

    interface BackListener {
        fun onBackPressed()
    }

    private  lateinit var  util: AddCartUtil

    fun initAddCartutil(cartCountView: TextView) {
        util = AddCartUtil(this,cartCountView)
    }

    override fun onBroadcastReceiver(intent: Intent?) {
        // A null intent or a missing extra yields a count of 0.
        util.setCartCount(intent?.getIntExtra("count",0)?:0 )
    }

    override fun addCart(view: View, id: String) {
        util.postAddCart(id)
    }

    fun updateCount(crease: Int){
        util.crease(crease)
    }

    fun setCount(count: Int){
        util.setCartCount(count,true)
    }
}
