/*
 * Handles clicks on order action buttons. Each button carries its order number as the view tag and
 * an action code under R.id.view_tag. Code 0 opens the pay screen. Codes 1, 2 and 3 ask for
 * confirmation and then submit a cancel, refund or receipt confirmation as operation types 0, 1
 * and 2. A successful operation broadcasts an order-operate action and shows the server's message.
 */
package com.zensabex.shop.common

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.shop.R
import com.zensabex.shop.view.fragment.order.PayFragment
import com.zensabex.shop.viewmodel.OrderApi
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.http.HttpCallbackInterface
import java.lang.reflect.Type

class OrderButtonHelper( private val fragment: BaseFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Views without a String tag are ignored. The view_tag tag must hold an Int, and unknown
        // codes do nothing.
        val sn=v.tag as? String ?: return
        when(v.getTag(R.id.view_tag) as Int){
            0->pay(sn)
            1->cancel(sn)
            2->refund(sn)
            3->confirm(sn)
            else->{}
        }
    }

    private fun pay(sn: String) {
       fragment.baseActivity?.startFragment(R.id.fragment_content,PayFragment.getFragment(sn),fragment,"pay")

    }

    private fun cancel(sn: String) {
        showTipDialog("是否取消当前订单?",0,sn)
    }

    private fun refund(sn: String) {
        showTipDialog("是否取消订单并申请退款?",1,sn)
    }

    private fun confirm(sn: String) {
        showTipDialog("是否确认当前订单已收到货?",2,sn)
    }

    /**
     * type is the server operation code, not the button code: cancel sends 0, refund 1 and confirm
     * 2. The operation runs only if the user taps the positive button.
     */
    private fun showTipDialog(msg:String,type:Int,sn:String){
        AlertDialog.Builder(fragment.context)
            .setNegativeButton("取消",null)
            .setTitle("提示")
            .setPositiveButton("确定"){_,_->
                submit(type,sn)
            }
            .setMessage(msg)
            .show()
    }

    private fun submit(type: Int, sn: String) {
        // Nothing is submitted if the fragment has no baseActivity.
        val act=fragment.baseActivity?:return
        act.showLoadDialog()
        OrderApi.orderOperate(act,object :HttpCallbackInterface<String?>{
            override fun showError(errorMsg: String, errorCode: Int) {
                act.dismissLoadDialog()
                act.showToast(errorMsg)


            }

            // The broadcast goes out before the message check, so it is sent even when the server
            // returns no message.
            override fun setContentData(obj: String?, vararg tag: Any?) {
                act.dismissLoadDialog()
                val intent=Intent("test_action_order_operate")
                act.sendBroadcast(intent)
                act.showToast(obj?:return)
            }

            override fun tokenError(errorMsg: String) {
                // Token errors are shown like other errors after the loading dialog closes.
                act.dismissLoadDialog()
                act.showToast(errorMsg)
            }

            override fun getType(): Type? =null


        }, actionType = type,sn = sn,UserSP.getUserId())
    }

}
