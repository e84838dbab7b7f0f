package com.zensabex.shop.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Wraps a horizontal list: dragged on past the list's end, the list follows the finger by half
 * the distance and springs back when let go.
 */
class HorizontalRebounView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var scrollView: HorizontalScrollView? = null
    private var downX = 0f

    fun setHorizontalScrollView(view: HorizontalScrollView) {
        scrollView = view
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            // Takes over the gesture only when the finger moves left and the list reports its end.
            // Any other move stays with the list.
            MotionEvent.ACTION_MOVE -> return ev.x < downX && scrollView?.isScrollEnd() == true
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are not consumed unless a list is set and that list is a View.
        val content: View = (scrollView as? View) ?: return false
        when (event.action) {
            // Moves half the drag and never past 0. A 100px drag to the left shifts the list 50px
            // left; a drag to the right leaves it in place.
            MotionEvent.ACTION_MOVE -> content.translationX = minOf(0f, (event.x - downX) / 2)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> content.animate().translationX(0f).start()
        }
        return true
    }

    interface HorizontalScrollView {
        fun isScrollEnd(): Boolean
    }
}
