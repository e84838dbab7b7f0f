/*
 * Runs the login screen: the user enters a phone number and either an SMS verification code or a
 * password, picked by a toggle, and the entries are checked locally before UserApi.login is
 * called. On success the returned token and user data go to the application object and to shared
 * preferences, a broadcast goes out, and the fragment finishes with the tag "login".
 * GetCodeHelper's countdown on the get-code button is bound and cancelled to follow the fragment's
 * visibility and lifecycle. The register link opens RegisterFragment for a result, and the phone
 * and password it returns log the user in directly.
 */
package com.zensabex.shop.view.fragment.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.zensabex.huanping.common.base.BaseApplication
import com.zensabex.shop.R
import com.zensabex.shop.common.GetCodeHelper
import com.zensabex.shop.viewmodel.UserApi
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.http.HttpCallbackInterface
import com.model.cjx.util.Tools
import java.lang.reflect.Type

/**
 * Acts as the click listener for the get-code button, the mode toggle, the login button and the
 * register link, all routed through onClick.
 */
class LoginFragment : BaseFragment(), View.OnClickListener {

    private lateinit var phoneView: EditText
    private lateinit var codeView: EditText
    private lateinit var passwordView: EditText
    private lateinit var getCodeView: TextView
    private lateinit var typeView: TextView
    private lateinit var passwordContentView: View
    private lateinit var codeContentView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun createView(inflater: LayoutInflater): View? {
        val view = View.inflate(context, R.layout.fragment_login, null)
        phoneView = view.findViewById(R.id.login_phone)
        codeView = view.findViewById(R.id.login_code)
        passwordView = view.findViewById(R.id.login_password)
        getCodeView = view.findViewById(R.id.login_get_code)
        typeView = view.findViewById(R.id.login_type)
        passwordContentView = view.findViewById(R.id.login_password_content)
        codeContentView = view.findViewById(R.id.login_code_content)
        // Gives GetCodeHelper the theme's main text color and gray before any bind or timer call
        // in this fragment uses it.
        GetCodeHelper.init(ContextCompat.getColor(requireContext(),R.color.cjx_text_main_color),Color.GRAY)
        getCodeView.setOnClickListener(this)
        typeView.setOnClickListener(this)
        view.findViewById<View>(R.id.login_button).setOnClickListener(this)
        view.findViewById<View>(R.id.login_register).setOnClickListener(this)
        return view
    }

    /**
     * A fragment hidden or shown by a transaction gets no onPause or onResume, so the countdown is
     * cancelled or rebound here instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            GetCodeHelper.cancelTimer()
        } else {
            GetCodeHelper.bindView(getCodeView, requireContext())
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        // Skipped while hidden, because onHiddenChanged owns the binding then; this keeps bind and
        // cancel calls in pairs.
        if (!isHidden) {
            GetCodeHelper.bindView(getCodeView, requireContext())
        }
        super.onResume()
    }

    override fun onPause() {
        if (!isHidden) {
            GetCodeHelper.cancelTimer()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancelled unconditionally, since the countdown holds getCodeView, which goes away with
        // the view.
        GetCodeHelper.cancelTimer()
        baseActivity?.hideInput()
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbar(getString(R.string.login))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_get_code -> getCode()
            R.id.login_button -> login()
            R.id.login_type -> changeType()
            R.id.login_register -> startFragmentForResult(R.id.fragment_content,RegisterFragment(),"register")
        }
    }

    override fun onResultReceive(bundle: Bundle?) {
        // Does nothing unless both phone and password came back. Logging in with a null code and
        // the returned password sends the registered account straight through.
        val phone = bundle?.getString("phone")?:return
        val password = bundle.getString("password")?:return
        login(phone,null,password)
    }

    // Toggles between code login and password login
    private fun changeType() {
        if (typeView.isSelected) {
            typeView.setText(R.string.login_type_password)
            codeContentView.visibility = View.VISIBLE
            passwordContentView.visibility = View.GONE
        } else {
            typeView.setText(R.string.login_type_code)
            codeContentView.visibility = View.GONE
            passwordContentView.visibility = View.VISIBLE
        }
        // The flag flips last, so selected means password mode. It starts unselected, so the first
        // tap moves from code mode to password mode, and login() reads this state.
        typeView.isSelected = !typeView.isSelected
    }

    private fun getCode() {
        val phone = phoneView.text.toString()
        if (!Tools.isPhone(phone)) {
            showToast("请输入正确手机号码")
            return
        }
        showLoadDialog()
        UserApi.getCode(this, object : HttpCallbackInterface<String> {
            override fun showError(error: String, res: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(data: String?, vararg tag: Any?) {
                dismissLoadDialog()
                data ?: return
                showToast(data)
            }

            override fun getType(): Type = object : TypeToken<String>(){}.type

            override fun tokenError(error: String) {

            }
        },phone,"memberLogin")
        // The countdown starts as soon as the request is sent and does not wait for the callback.
        GetCodeHelper.startTimerCode(getCodeView,context)
    }

    private fun login() {
        val phone = phoneView.text.toString()
        if (!Tools.isPhone(phone)) {
            showToast("请输入正确手机号码")
            return
        }
        val password = passwordView.text.toString()
        val code = codeView.text.toString()
        // Only the field for the current mode is checked for emptiness.
        if (typeView.isSelected) {
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码")
                return
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码")
                return
            }
        }
        // Both code and password are passed whatever the mode, so the other field's text goes
        // along too.
        login(phone,code,password)
    }

    private fun login(phone: String, code: String?, password: String) {
        showLoadDialog()
        UserApi.login(this, object : HttpCallbackInterface<String> {
            override fun showError(error: String, res: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(data: String?, vararg tag: Any?) {
                dismissLoadDialog()
                val application = requireActivity().application as BaseApplication
                // the token arrives as the first tag
                application.token = tag[0] as String
                // Uses a private preferences file named by the app_name string, with the keys
                // "token" and "user".
                val sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name),
                        Context.MODE_PRIVATE)
                sharedPreferences.edit()
                        .putString("token",application.token)
                        .putString("user",data)
                        .apply()
                // The broadcast tells any registered receivers that a login happened, before
                // finish hands "login" back to the caller.
                requireActivity().sendBroadcast(Intent("test_action_login"))
                finish("login")
            }

            override fun getType(): Type = object : TypeToken<String>(){}.type

            override fun tokenError(error: String) {

            }
        },phone,code,password)
    }

}
