/*
 * Sets up two BaseActivity screens and checks that ViewManager's finishAllActivity marks both as
 * finishing. The test registers nothing with ViewManager itself, so it knows the screens only
 * through BaseActivity.
 */
package com.zensabex.huanping.common.base;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Logging out (MySettingActivity) closes every open screen through ViewManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewManagerTest {

    /**
     * Empty subclass so Robolectric can build a BaseActivity.
     */
    public static class Screen extends BaseActivity {
    }

    @Test
    public void finishAllActivityFinishesTheScreensStillOpen() {
        Screen first = Robolectric.buildActivity(Screen.class).setup().get();
        Screen second = Robolectric.buildActivity(Screen.class).setup().get();

        ViewManager.getInstance().finishAllActivity();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
