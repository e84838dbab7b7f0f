/*
 * Lets a rightward drag that starts near the left edge pull the content sideways.
 * onInterceptTouchEvent records the down point and claims the gesture once the move is mostly
 * horizontal and past the paging touch slop. onTouchEvent then scrolls at half the finger
 * distance. On release it either shows a toast past a threshold or springs back through the
 * Scroller, which computeScroll steps each frame.
 */
package com.zensabex.shop.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller
import android.widget.Toast

import com.zensabex.huanping.common.base.MyApplication
import com.zensabex.shop.R
import com.model.cjx.util.MyLog

import kotlin.math.abs

class SlideLayout(context: Context?, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Width of the left edge zone where a slide may start, falling back to 100 pixels when context
     * is null.
     */
    private val valueScope: Int = context?.resources?.getDimensionPixelOffset(R.dimen.fab_margin) ?: 100
    private var isBeginSlide = false
    private var touchX = 0F
    private var touchY = 0F
    private val mTouchSlop: Int = ViewConfiguration.get(context).scaledPagingTouchSlop

    private val mScroller: Scroller = Scroller(context)

    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, mScroller.currY)
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!mScroller.isFinished)
                    mScroller.abortAnimation()
                touchX = ev.x
                touchY = ev.y
                isBeginSlide = false
            }
            MotionEvent.ACTION_MOVE -> {
                //判断是否可以拦截事件的条件
                if (touchX < valueScope && ev.x - touchX >= mTouchSlop && abs(ev.y - touchY) < abs(ev.x - touchX)) {
                    isBeginSlide = true
                }
            }
        }
        return isBeginSlide
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Reached when no child consumed the down event; it reuses the touchX stored by
            // onInterceptTouchEvent.
            MotionEvent.ACTION_DOWN -> isBeginSlide = (touchX < valueScope)

            MotionEvent.ACTION_MOVE -> {
                if (isBeginSlide) {
                    // Dragging right gives a negative scrollX, which moves the content right at
                    // half speed: a 200 px drag gives scrollX -100.
                    scrollTo(((touchX - event.x) / 2).toInt(), scrollY)
                    // Keeps ancestors from taking over the gesture mid-slide.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP -> {
                if (isBeginSlide) {
                    val screen = MyApplication.sInstance.screenWidth / 3
                    MyLog.e("TAG", " scrollX = $scrollX, screen spance = $screen")
                    // Because scrolling is at half speed, the finger must travel two thirds of the
                    // screen width for the content to pass one third.
                    if (-scrollX >= screen) {
                        Toast.makeText(context, "关闭当前界面", Toast.LENGTH_SHORT).show()
                    } else {
                        // Animates the content back to x 0 over 500 ms.
                        mScroller.startScroll(scrollX, scrollY, -scrollX, scrollY, 500)
                        invalidate()
                    }
                }
            }
        }
        // Every event is consumed, so the rest of a gesture keeps arriving here.
        return true
    }

}
