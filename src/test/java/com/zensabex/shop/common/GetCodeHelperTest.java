/*
 * Checks that the singleton GetCodeHelper carries a code request's block from one bound TextView
 * to the next. After init sets the enabled and disabled colours, a newly bound view is clickable
 * and shows the default label. Once a countdown has started on another view, a view bound later
 * comes up unclickable and in the disabled colour, even though the timer was cancelled.
 */
package com.zensabex.shop.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SMS-code button of the mall's login and register screens: one request per 10 s, kept across screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetCodeHelperTest {

  @After
  public void stopTimer() {
    // The helper is a singleton, so a countdown left running would carry over into the next test.
    GetCodeHelper.INSTANCE.cancelTimer();
  }

  @Test
  public void aRequestBlocksTheButtonAlsoOnAScreenOpenedLater() {
    Application app = RuntimeEnvironment.getApplication();
    GetCodeHelper.INSTANCE.init(Color.BLUE, Color.GRAY);

    TextView fresh = new TextView(app);
    GetCodeHelper.INSTANCE.bindView(fresh, app);
    assertTrue(fresh.isClickable());
    assertEquals("获取验证码", fresh.getText().toString());

    GetCodeHelper.INSTANCE.startTimerCode(new TextView(app), app, 10);
    GetCodeHelper.INSTANCE.cancelTimer();

    TextView reopened = new TextView(app);
    GetCodeHelper.INSTANCE.bindView(reopened, app);
    assertFalse(reopened.isClickable());
    assertFalse(GetCodeHelper.INSTANCE.getCanGetCode());
    assertEquals(Color.GRAY, reopened.getCurrentTextColor());
  }
}
