/*
 * Starts a 60 s CountDownUtil on a plain TextView and advances Robolectric's main looper by hand.
 * After 30 s the view is disabled and shows the seconds left, "30s"; after 61 s in all it is
 * enabled again with the text it had before the count.
 */
package com.zensabex.huanping.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** ForgetPwdActivity's send-code button: one code per 60 s. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownUtilTest {

    @Test
    public void theButtonIsBlockedWhileCountingAndComesBackAfter() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");

        new CountDownUtil(button).setCountDownMillis(60000)
                .setCountDownColor(android.R.color.white, android.R.color.darker_gray).start();
        // Time moves only as the looper is idled, so this is exactly half of the 60000 ms.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        assertFalse(button.isEnabled());
        assertEquals("30s", button.getText().toString());

        // 31 more seconds bring the total to 61 s, past the 60 s count, so its finish has run.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);

        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
