/*
 * Keeps a cart-count badge in step with the server and with add-to-cart requests. On construction
 * it fetches the current count for the saved user. Each successful fetch or add sets the badge
 * with an animation and broadcasts the new count. The HTTP callbacks and the scale animation are
 * created lazily and then reused. currentCount is the only record of the shown count, and local
 * adds build on it rather than fetching again.
 */
package com.zensabex.shop.common

import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.shop.R
import com.zensabex.shop.view.fragment.MainFragment
import com.zensabex.shop.view.fragment.goods.GoodsDetailFragment
import com.zensabex.shop.viewmodel.GoodsApi
import com.model.cjx.base.activity.BaseActivity
import com.model.cjx.http.HttpCallbackInterface
import java.lang.reflect.Type

class AddCartUtil(private val activity: BaseActivity, private val countView: TextView) {
    private var currentCount = 0

    init {
        getCartCount()
    }

    /**
     * When no user id is stored, no request is sent and the badge keeps its initial state.
     */
    private fun getCartCount() {
        GoodsApi.getCartCount(
            activity,
            getCartCountCallback(),
            UserSP.getUserId() ?: return
        )
    }

    /**
     * The field is declared with an in-projection, so the getter casts it back to the concrete Int
     * callback type.
     */
    private var countCallback: HttpCallbackInterface<in Int>? = null

    @Suppress("UNCHECKED_CAST")
    private fun getCartCountCallback(): HttpCallbackInterface<Int> {
        if (countCallback == null) {
            countCallback = object : HttpCallbackInterface<Int> {
                // A null count is ignored, and both error paths below drop the failure silently.
                override fun setContentData(obj: Int?, vararg tag: Any?) {
                    obj?.let { sendUpdate(it) }
                }

                override fun tokenError(errorMsg: String) {

                }

                override fun showError(errorMsg: String, errorCode: Int) {
                }

                override fun getType(): Type = object : TypeToken<Int>() {}.type
            }
        }
        return countCallback!! as HttpCallbackInterface<Int>
    }

    /**
     * Always adds quantity "1", and passes the stored user id in two argument positions.
     */
    fun postAddCart(id: String) {
        activity.showLoadDialog()
        GoodsApi.addCart(
            activity,
            getAddCartCallback(),
            id,
            "1",
            UserSP.getUserId(),
            UserSP.getUserId()
        )
    }

    private var addCartCallback: HttpCallbackInterface<in HashMap<String, Any>>? = null

    @Suppress("UNCHECKED_CAST")
    private fun getAddCartCallback(): HttpCallbackInterface<HashMap<String, Any>> {
        if (addCartCallback == null) {
            addCartCallback = object : HttpCallbackInterface<HashMap<String, Any>> {
                override fun showError(errorMsg: String, errorCode: Int) {
                    activity.dismissLoadDialog()
                    activity.showToast(errorMsg)
                }

                override fun setContentData(obj: HashMap<String, Any>?, vararg tag: Any?) {
                    activity.dismissLoadDialog()
                    val current =
                        activity.supportFragmentManager.findFragmentById(R.id.fragment_content)

                    // No toast is shown while the main or goods-detail fragment is the one in
                    // fragment_content.
                    if (current !is MainFragment && current !is GoodsDetailFragment) {
                        activity.showToast("成功加入购物车")
                    }

                    // The count is raised locally by one instead of being fetched again from the
                    // server.
                    addCart()
                }

                override fun tokenError(errorMsg: String) {
                }

                override fun getType(): Type = object : TypeToken<HashMap<String, Any>>() {}.type
            }
        }
        return addCartCallback!! as HttpCallbackInterface<HashMap<String, Any>>
    }

    fun setCartCount(count: Int, animation: Boolean = false) {
        // An unchanged count leaves the view alone, so the badge does not replay its animation.
        if (currentCount == count) return
        currentCount = count
        // Zero or negative counts hide the badge but keep its layout space.
        if (count < 1) {
            countView.visibility = View.INVISIBLE
        } else {
            countView.visibility = View.VISIBLE
            countView.text = count.toString()

            if (animation) {
                noticeCountAnim(countView)
            }
        }
    }

    /**
     * count may be negative: with currentCount 3, crease(-1) shows 2 with animation.
     */
    fun crease(count: Int) {
        setCartCount(currentCount + count, true)
    }

    private fun addCart() {
        // An add sends two broadcasts: this general cart-update one, then the cart-add one with
        // the new count from sendUpdate.
        val intent = Intent("test_action_cart_update")
        activity.sendBroadcast(intent)

        sendUpdate(currentCount + 1)
    }

    private fun sendUpdate(count: Int) {
        setCartCount(count, true)

        val intent = Intent("test_action_cart_add").apply {
            putExtra("count", count)
        }
        activity.sendBroadcast(intent)
    }

    private fun noticeCountAnim(countView: View) {
        countView.startAnimation(getNoticeAnim())
    }


    private var noticeAnim: ScaleAnimation? = null

    /**
     * Scales from 0.7 to full size around the view centre. repeatCount 2 with REVERSE gives three
     * 500 ms passes (grow, shrink, grow), so 1.5 s in total, ending at full size.
     */
    private fun getNoticeAnim(): ScaleAnimation {
        if (noticeAnim == null) {
            noticeAnim = ScaleAnimation(
                0.7f,
                1f,
                0.7f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                repeatCount = 2
                repeatMode = Animation.REVERSE
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
        return noticeAnim!!
    }


    interface AddCartInterface {
        fun addCart(view: View, id: String)
    }
}
