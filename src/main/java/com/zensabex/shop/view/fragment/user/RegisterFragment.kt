/*
 * Registers a new account on the login layout. getCode checks the phone, requests a code through
 * UserApi with "memberRegister", and starts the GetCodeHelper countdown on the code button.
 * register checks the phone, password and code, calls UserApi.register, and on success returns
 * phone and password through setResult. GetCodeHelper is bound in onResume, and its timer is
 * cancelled in onPause and onDestroyView.
 */
package com.zensabex.shop.view.fragment.user

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.zensabex.shop.R
import com.zensabex.shop.common.GetCodeHelper
import com.zensabex.shop.viewmodel.UserApi
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.http.HttpCallbackInterface
import com.model.cjx.util.Tools

import java.lang.reflect.Type

class RegisterFragment : BaseFragment(), View.OnClickListener {

    private lateinit var phoneView: EditText
    private lateinit var codeView: EditText
    private lateinit var passwordView: EditText
    private lateinit var getCodeView: TextView

    override fun createView(inflater: LayoutInflater): View {
        // Reuses the login layout, showing only the register fields
        val view = View.inflate(context, R.layout.fragment_login, null)
        phoneView = view.findViewById(R.id.login_phone)
        codeView = view.findViewById(R.id.login_code)
        passwordView = view.findViewById(R.id.login_password)
        getCodeView = view.findViewById(R.id.login_get_code)
        // Hides the login-type switch and register link and forces the password block visible,
        // since registering needs a password.
        view.findViewById<View>(R.id.login_type).visibility = View.GONE
        view.findViewById<View>(R.id.login_register).visibility = View.GONE
        view.findViewById<View>(R.id.login_password_content).visibility = View.VISIBLE
        getCodeView.setOnClickListener(this)
        // Inside apply the receiver is the TextView, so the fragment must be named with
        // this@RegisterFragment to become the listener.
        view.findViewById<TextView>(R.id.login_button).apply {
            setText(R.string.login_register)
            setOnClickListener(this@RegisterFragment)
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbar(getString(R.string.login_register))
    }

    override fun onResume() {
        // Binding runs on every resume, paired with cancelTimer in onPause, so the code button is
        // rebound after each return to the screen.
        GetCodeHelper.bindView(getCodeView, requireContext())
        super.onResume()
    }

    override fun onPause() {
        GetCodeHelper.cancelTimer()
        super.onPause()
    }

    override fun onDestroyView() {
        GetCodeHelper.cancelTimer()
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_get_code -> getCode()
            R.id.login_button -> register()
        }
    }

    /**
     * Only the phone is checked here; code and password are not needed to request a code.
     */
    private fun getCode() {
        val phone = phoneView.text.toString()
        if (!Tools.isPhone(phone)) {
            showToast("请输入正确手机号码")
            return
        }
        // The error and success callbacks below dismiss this dialog.
        showLoadDialog()
        UserApi.getCode(this, object : HttpCallbackInterface<String> {
            override fun tokenError(error: String) {
            }

            override fun showError(error: String, icon: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(obj: String?, vararg tag: Any?) {
                dismissLoadDialog()
                // A non-null success body is shown as a toast; the dialog is dismissed either way.
                obj?.let { showToast(it) }
            }

            override fun getType(): Type {
                // Tells the HTTP layer to parse the response body as a String.
                return RegisterFragmentGetCodeType().type
            }
        }, phone, "memberRegister")
        // The countdown starts as soon as the request is sent, whatever its result.
        GetCodeHelper.startTimerCode(getCodeView, context)
    }

    /**
     * Checks run in order: phone, then password, then code. The first failure toasts and returns,
     * so each tap shows at most one message.
     */
    private fun register() {
        val phone = phoneView.text.toString()
        if (!Tools.isPhone(phone)) {
            showToast("请输入正确手机号码")
            return
        }
        val password = passwordView.text.toString()
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码")
            return
        }
        val code = codeView.text.toString()
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码")
            return
        }
        showLoadDialog()
        UserApi.register(this, object : HttpCallbackInterface<String> {

            override fun tokenError(error: String) {
            }

            override fun showError(error: String, icon: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(obj: String?, vararg tag: Any?) {
                // The response body is ignored. The phone and password typed here go back to the
                // caller under the keys "phone" and "password".
                setResult(Bundle().apply {
                    putString("phone", phone)
                    putString("password", password)
                })
            }

            override fun getType(): Type {
                return RegisterFragmentRegisterType().type
            }
        }, phone, code, password)
    }
}
