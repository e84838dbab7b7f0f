/*
 * Settings screen whose only wired action is logout. The logout button appears only when
 * BaseApplication reports a login. Tapping it hides the button, clears UserSP, deletes the cached
 * user file, and broadcasts "test_action_logout" so PersonalFragment re-runs checkLoginState. Then
 * the screen closes.
 */
package com.zensabex.shop.view.fragment.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.zensabex.huanping.common.base.BaseApplication
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.huanping.common.utils.FileUtils
import com.zensabex.shop.R
import com.model.cjx.base.fragment.BaseFragment

class SettingFragment : BaseFragment() {
    override fun createView(inflater: LayoutInflater): View {
        val view = View.inflate(context, R.layout.fragment_setting, null)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val app = requireActivity().application as BaseApplication
        if (app.isLogin()) {
            // The lookup is null-safe. If the layout has no logout_button, nothing is shown or
            // wired.
            val logoutButton = view?.findViewById<View>(R.id.logout_button)
            logoutButton?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    visibility = View.GONE
                    UserSP.clearData()
                    FileUtils.deleteFile(UserSP.getUserCachePath())
                    // The action string must match the one PersonalFragment registers, or its
                    // label will not update.
                    requireActivity().sendBroadcast(Intent("test_action_logout"))
                    finish()
                }
            }
        }
    }
}
