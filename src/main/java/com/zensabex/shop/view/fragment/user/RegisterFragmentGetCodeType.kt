/*
 * Gson type token for String, used by RegisterFragment's code request.
 */
package com.zensabex.shop.view.fragment.user

import com.google.gson.reflect.TypeToken

internal class RegisterFragmentGetCodeType : TypeToken<String>()
