/*
 * Drives sign-in by password and by SMS code, password recovery, and the profile step for a user
 * who has none, all from a started app against a fresh server. SMS codes are read back from the
 * server's smsCodes collection rather than typed from a known value. After each flow the test
 * checks what reached the server store, what the app kept in UserSP and, where relevant, the
 * cached User file.
 */
package com.zensabex.station.login;

import static com.zensabex.station.AppRun.text;
import static com.zensabex.station.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.google.gson.JsonObject;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.StreamUtil;
import com.zensabex.huanping.component.extrat.bean.User;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.my.Mine;
import com.zensabex.station.my.fragment.MyMainFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Login, SMS code, forgotten password and completing the profile, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  private StubServer server;
  private MainActivity main;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    // Every test starts from the main screen with no one signed in.
    main = AppRun.startApp();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** The login screen as the app opens it when it needs a sign-in, over the main screen. */
  private LoginActivity openLogin() {
    ((BaseApplication) main.getApplication()).startLogin(main);
    LoginActivity login = AppRun.next(LoginActivity.class);
    shadowOf(login).setIsTaskRoot(false);
    return login;
  }

  /** Presses "send code" and answers the code the stand-in sent to the phone. */
  private String sendCode(Activity screen, int button, String answer) {
    screen.findViewById(button).performClick();
    // A lambda cannot assign a local variable, so a one-slot array carries out the last list read
    // from smsCodes.
    List<JsonObject>[] sent = new List[1];
    // The wait ends only when a code is stored and the expected toast has been shown. The first
    // code stored is the one returned.
    AppRun.waitFor("the SMS code", () -> !(sent[0] = server.store().all("smsCodes")).isEmpty() && ShadowToast.showedToast(answer));
    return sent[0].get(0).get("code").getAsString();
  }

  @Test
  public void logInWithPassword() throws Exception {
    BaseApplication app = (BaseApplication) main.getApplication();
    // At the start nobody is signed in.
    assertFalse(app.isLogin());
    MyMainFragment mine = Mine.open(main);
    mine.getView().findViewById(R.id.btn_login_regist).performClick();
    LoginActivity login = AppRun.next(LoginActivity.class);
    shadowOf(login).setIsTaskRoot(false);
    type(login, R.id.ac_login_phone, "13800000001");
    type(login, R.id.ac_login_pwd, "123456");
    login.findViewById(R.id.ac_login_sure).performClick();
    AppRun.back(login);

    // The mine tab switches to its signed-in panel, showing the name and phone from the user
    // record.
    assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.lly_already_login).getVisibility());
    assertEquals("用户名:老张", text(mine.getView(), R.id.tv_login_user_name));
    assertEquals("手机号:13800000001", text(mine.getView(), R.id.tv_login_user_tel));
    assertTrue(app.isLogin());
    assertEquals("1", UserSP.getUserId());
    // The token of the first stored session must be the same one saved in UserSP and held by the
    // application.
    String token = server.store().all("sessions").get(0).get("token").getAsString();
    assertEquals(token, UserSP.getUserToken());
    assertEquals(token, app.token);
    // The user is also written to a cache file; its birthday shows that the full profile was
    // saved.
    User cached = (User) StreamUtil.readObject(UserSP.getUserCachePath());
    assertEquals("1985-06-18", cached.getUserBirthday());
  }

  @Test
  public void logInWithSmsCode() {
    LoginActivity login = openLogin();
    // This click changes the login mode so that the code field is used; the sign-in then goes
    // through with a code and no password.
    login.findViewById(R.id.ac_login_type).performClick();
    type(login, R.id.ac_login_phone, "13800000001");
    type(login, R.id.ac_login_code, sendCode(login, R.id.ac_login_send_code, "验证码已发送"));
    login.findViewById(R.id.ac_login_sure).performClick();
    AppRun.waitFor("the login", login::isFinishing);

    assertEquals("1", UserSP.getUserId());
    // A successful code sign-in creates exactly one session.
    assertEquals(1, server.store().all("sessions").size());
  }

  @Test
  public void missingOrWrongCodeIsRefused() {
    LoginActivity login = openLogin();
    login.findViewById(R.id.ac_login_type).performClick();
    type(login, R.id.ac_login_phone, "13800000001");
    type(login, R.id.ac_login_pwd, "123456");
    login.findViewById(R.id.ac_login_sure).performClick();
    // In code mode a typed password does not count, so signing in with no code is refused before
    // anything is sent.
    assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());

    String code = sendCode(login, R.id.ac_login_send_code, "验证码已发送");
    // Types a code that always differs from the one sent: "111111" if the sent code is "000000",
    // and "000000" otherwise.
    type(login, R.id.ac_login_code, code.equals("000000") ? "111111" : "000000");
    login.findViewById(R.id.ac_login_sure).performClick();
    AppRun.waitFor("the refusal", () -> ShadowToast.showedToast("验证码错误"));

    // After the refusal the screen stays open, no user id is stored and the server has no session.
    assertFalse(login.isFinishing());
    assertNull(UserSP.getUserId());
    assertTrue(server.store().all("sessions").isEmpty());
  }

  @Test
  public void findBackForgottenPassword() {
    LoginActivity login = openLogin();
    login.findViewById(R.id.ac_login_forget_pwd).performClick();
    ForgetPwdActivity forget = AppRun.next(ForgetPwdActivity.class);
    type(forget, R.id.ac_forget_pwd_user, "13800000001");
    type(forget, R.id.ac_forget_pwd_code, sendCode(forget, R.id.ac_forget_pwd_send_code, "验证码获取成功！"));
    type(forget, R.id.ac_forget_pwd_new_pwd, "654321");
    forget.findViewById(R.id.ac_forget_pwd_sure).performClick();
    AppRun.waitFor("the new password", forget::isFinishing);

    assertTrue(ShadowToast.showedToast("密码已成功找回！"));
    // The new password is checked in the server's user record, not just in the toast.
    assertEquals("654321", server.store().byId("users", "1").get("password").getAsString());
  }

  @Test
  public void completeProfileAfterFirstLogin() throws Exception {
    // a user signed up in the mall: a login name and password, no profile yet
    JsonObject user = new JsonObject();
    user.addProperty("phone", "13800000002");
    user.addProperty("username", "13800000002");
    user.addProperty("password", "abc123");
    // `add` returns the stored record with the id the store gave it.
    String id = server.store().add("users", user).get("id").getAsString();

    LoginActivity login = openLogin();
    type(login, R.id.ac_login_phone, "13800000002");
    type(login, R.id.ac_login_pwd, "abc123");
    login.findViewById(R.id.ac_login_sure).performClick();
    // Signing in as a user without a profile leads to the profile screen instead of closing the
    // login.
    CompleteMaterialActivity complete = AppRun.next(CompleteMaterialActivity.class);
    assertEquals("13800000002", text(complete, R.id.tv_complete_material_phone));
    type(complete, R.id.et_complete_material_name, "小王");
    complete.findViewById(R.id.rg_complete_material_female).performClick();
    complete.findViewById(R.id.tv_right_text).performClick();
    // Saving the profile goes on to the main screen.
    AppRun.next(MainActivity.class);

    // The name and sex reach the server, UserSP and the cached User file. Choosing the female
    // button is stored as "女".
    JsonObject stored = server.store().byId("users", id);
    assertEquals("小王", stored.get("nickName").getAsString());
    assertEquals("女", stored.get("sex").getAsString());
    assertEquals(id, UserSP.getUserId());
    assertEquals("小王", UserSP.getUserNikeName());
    assertEquals("小王", ((User) StreamUtil.readObject(UserSP.getUserCachePath())).getUserNikeName());
  }
}
