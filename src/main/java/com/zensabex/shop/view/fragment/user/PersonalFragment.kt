/*
 * Builds the account page: an avatar and login label on top, then entries for orders by status,
 * addresses, coupons, collections and settings. checkLoginState reads the stored user from UserSP,
 * sets isLogin, fills the label and loads the avatar from a cached User object. It runs when the
 * view is created and again on each login or logout broadcast, once onActivityCreated has
 * registered the receiver. Every tap goes through onClick. The order, address, coupon and
 * collection entries open their fragment into R.id.fragment_content only when isLogin is true, and
 * otherwise start the login activity.
 */
package com.zensabex.shop.view.fragment.user

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.huanping.common.utils.FileUtils
import com.zensabex.huanping.common.utils.StreamUtil
import com.zensabex.huanping.component.extrat.bean.User
import com.zensabex.shop.R
import com.zensabex.shop.view.fragment.order.OrderListFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.common.ImageLoadUtil

class PersonalFragment : BaseFragment(), View.OnClickListener {

    /**
     * Written only by checkLoginState and read by the startX methods; it stays false until the
     * first check runs.
     */
    private var isLogin: Boolean = false
    private lateinit var headView: RoundedImageView
    private lateinit var loginView: TextView
    private lateinit var payView: View
    private lateinit var sendedView: View
    private lateinit var sendView: View
    private lateinit var allOrderView: View
    private lateinit var addressView: View
    private lateinit var couponView: View
    private lateinit var collectionView: View

    override fun createView(inflater: LayoutInflater): View {
        val view = View.inflate(context, R.layout.fragment_personal, null)
        headView = view.findViewById(R.id.personal_head)
        loginView = view.findViewById(R.id.personal_login)
        payView = view.findViewById(R.id.personal_pay)
        sendedView = view.findViewById(R.id.personal_receive)
        sendView = view.findViewById(R.id.personal_send)
        allOrderView = view.findViewById(R.id.personal_all_order)
        addressView = view.findViewById(R.id.personal_address)
        couponView = view.findViewById(R.id.personal_coupon)
        collectionView = view.findViewById(R.id.personal_collection)
        loginView.setOnClickListener(this)
        payView.setOnClickListener(this)
        sendedView.setOnClickListener(this)
        sendView.setOnClickListener(this)
        allOrderView.setOnClickListener(this)
        addressView.setOnClickListener(this)
        couponView.setOnClickListener(this)
        collectionView.setOnClickListener(this)
        view.findViewById<View>(R.id.personal_setting).setOnClickListener(this)
        // This must come after the lookups above, because checkLoginState writes to loginView and
        // touching an unassigned lateinit field throws.
        checkLoginState()

        // The flag is only read here. So every view creation while it is true repeats the jump
        // below, and when logged out that jump opens login instead.
        val boo = UserSP.getBooleanData("fromStation")

        // Opened from a station: go straight to the full order list
        if (boo) {
            startOrder(3)
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both action strings must match what senders broadcast; SettingFragment sends
        // "test_action_logout".
        val filter = IntentFilter()
        filter.addAction("test_action_login")
        filter.addAction("test_action_logout")
        registerReceiver(filter)
    }

    /**
     * The intent's contents are ignored: either action leads to the same full re-read of the
     * stored user.
     */
    override fun onBroadcastReceive(intent: Intent?) {
        super.onBroadcastReceive(intent)
        checkLoginState()
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing. The order entries pass positions 0 to 3
        // to OrderListFragment.getFragment.
        when (v?.id) {
            R.id.personal_login -> startLogin()
            R.id.personal_pay -> startOrder(0)
            R.id.personal_send -> startOrder(1)
            R.id.personal_receive -> startOrder(2)
            R.id.personal_all_order -> startOrder(3)
            R.id.personal_address -> startAddress()
            R.id.personal_coupon -> startCoupon()
            R.id.personal_collection -> startCollection()
            // Settings is the only entry that opens without a login check.
            R.id.personal_setting -> startFragment(R.id.fragment_content, SettingFragment(), "setting")
        }
    }

    private fun startLogin() {
        // The path must match the one the login activity is registered under with ARouter, or
        // nothing opens.
        ARouter
            .getInstance()
            .build("/login/LoginActivity")
            .navigation()
    }

    /**
     * When logged out, the requested position is not kept, so returning from login does not reopen
     * this list.
     */
    private fun startOrder(position: Int) {
        if (isLogin) {
            startFragment(R.id.fragment_content, OrderListFragment.getFragment(position), "orderList")
        } else {
            startLogin()
        }
    }

    private fun startAddress() {
        if (isLogin) {
            startFragment(R.id.fragment_content, AddressListFragment(), "addressList")
        } else {
            startLogin()
        }
    }

    private fun startCoupon() {
        if (isLogin) {
            startFragment(R.id.fragment_content, CouponListFragment(), "coupon")
        } else {
            startLogin()
        }
    }

    private fun startCollection() {
        if (isLogin) {
            startFragment(R.id.fragment_content, CollectionFragment(), "collection")
        } else {
            startLogin()
        }
    }

    /**
     * Login is decided by the user id alone. With an id, the label shows the name, else the phone,
     * else an empty string.
     */
    private fun checkLoginState() {
        val userId = UserSP.getUserId()
        if (userId != null) {
            isLogin = true
            // The logged-in label is made non-clickable and loses its button background. The else
            // branch restores both, since a broadcast can switch the state while this view is
            // alive.
            loginView.isClickable = false
            loginView.background = null
            val userName = UserSP.getUserName()
            if (userName != null) {
                loginView.text = userName
            } else {
                loginView.text = (UserSP.getUserPhone() ?: "")
            }
            val userCachePath = UserSP.getUserCachePath()
            // The avatar loads only when the cache file exists. A read or cast failure is caught
            // and logged, and the head image is left as it was.
            if (FileUtils.checkFileExists(userCachePath)) {
                try {
                    val user = StreamUtil.readObject(userCachePath) as User
                    ImageLoadUtil.setImage(requireActivity(), headView, user.userPhoto)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            isLogin = false
            loginView.isClickable = true
            loginView.setBackgroundResource(R.drawable.login_bg)
            loginView.text = getString(R.string.btn_login)
        }
    }
}
