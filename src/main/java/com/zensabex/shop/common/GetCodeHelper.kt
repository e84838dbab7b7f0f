/*
 * Runs a countdown that keeps a "get verification code" TextView disabled for INTERVAL_TIME
 * seconds after a request. It saves the request time in shared preferences named after the app, so
 * bindView can resume the remaining time when a screen is rebuilt. All state lives in this
 * singleton, so there is one countdown at a time. init should set both colors before any view is
 * bound.
 */
package com.zensabex.shop.common

import android.content.Context
import android.widget.TextView
import com.zensabex.shop.R
import java.util.Timer
import java.util.TimerTask

object GetCodeHelper {
    private const val INTERVAL_TIME = 10
    private var unClickableColor = 0
    var clickableColor = 0
    var canGetCode = true
    var time = 0
    var timer: Timer? = null

    fun init(clickableColor: Int, unClickableColor: Int) {
        this.clickableColor = clickableColor
        this.unClickableColor = unClickableColor
    }

    fun bindView(textView: TextView, context: Context) {
        val sp = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val lastTime = sp.getLong("getCodeTime", 0)
        // A code requested 4 s ago leaves 10 - 4 = 6 seconds; integer division drops fractions of
        // a second.
        val laveTime = INTERVAL_TIME - (System.currentTimeMillis() - lastTime) / 1000
        if (laveTime > 0)
            startTimerCode(textView, null, laveTime.toInt())
        else {
            textView.isClickable = true
            textView.setTextColor(clickableColor)
            textView.text = "获取验证码"
        }
    }

    /**
     * Pass a context only for a new request, so the start time is saved. bindView passes null to
     * resume without resetting that time.
     */
    fun startTimerCode(textView: TextView, context: Context? = null, laveTime: Int = INTERVAL_TIME) {
        context?.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
            ?.edit()
            ?.putLong("getCodeTime", System.currentTimeMillis())
            ?.apply()

        canGetCode = false
        textView.isClickable = false
        textView.setTextColor(unClickableColor)
        time = laveTime
        // Any earlier timer is cancelled first, so only one countdown ticks.
        timer?.cancel()
        timer = Timer(true)
        // Ticks every second on a daemon timer thread, starting immediately, so text changes go
        // through post. The tick that finds time at 0 restores the view and stops the timer.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (time == 0) {
                    textView.isClickable = true
                    textView.post{
                        textView.setTextColor(clickableColor)
                        textView.text="获取验证码"
                    }

                    timer?.cancel()
                    timer=null
                    canGetCode=true
                }else{
                    val tip = "$time 秒后\n重新获取"
                    textView.post{
                        textView.text=tip
                    }
                    time--
                }
            }

        }, 0, 1000)
}

    fun cancelTimer(){
        timer?.cancel()
    }
}
