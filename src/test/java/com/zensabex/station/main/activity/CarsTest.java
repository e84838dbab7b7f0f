/*
 * Drives the car screens with Robolectric as a user would and checks both what they show and what
 * the stub server's store holds afterwards. Most tests call home(), which starts the server and
 * signs in, then go from the home tab's car to my cars, add a car on the plate keyboard, and
 * sometimes fill in its vehicle file. cars() reads the store back as a list of plates, so each
 * assertion can compare the store after a step with the list expected. The server field is shared
 * by home(), cars() and stop(); the plate-validation test never sets it.
 */
package com.zensabex.station.main.activity;

import static com.zensabex.station.AppRun.text;
import static com.zensabex.station.AppRun.type;
import static com.zensabex.station.main.activity.HomeTab.pickToday;
import static com.zensabex.station.main.activity.HomeTab.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.zensabex.huanping.common.view.dropdownlist.XCDropDownListView;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.R;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Adding a car (with and without a vehicle file) and the list of my cars. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
  /**
   * Stays null in wrongPlateAndFrameNumbersAreRefused, which builds its activity without a server.
   */
  private StubServer server;

  @After
  public void stop() {
    // The check keeps stop() from failing after the test that started no server.
    if (server != null) {
      server.stop();
    }
  }

  /**
   * The server is started before HomeTab.signedIn starts the app and signs in. It is kept in the
   * field so that cars() and stop() reach it.
   */
  private View home() throws Exception {
    server = AppRun.startServer();
    return HomeTab.signedIn();
  }

  /** Types a plate on the plate keyboard that touching the plate field opens. */
  private static void typePlate(Activity activity, String plate) {
    View field = activity.findViewById(R.id.et_car_no);
    // Only an ACTION_DOWN at (1,1) is dispatched. The keyboard is expected to open on that alone,
    // with no matching ACTION_UP.
    field.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
    for (char c : plate.toCharArray()) {
      // The buttons are collected again for each character, so the key set on screen at that
      // moment is searched. orElseThrow fails the test when no button's label equals the character
      // exactly.
      Button key = AppRun.all(activity.findViewById(android.R.id.content), Button.class, new java.util.ArrayList<>())
          .stream().filter(b -> b.getText().toString().equals(String.valueOf(c))).findFirst().orElseThrow();
      key.performClick();
    }
  }

  /** Adds a car from my cars: the plate on the plate keyboard, then confirms what was typed. */
  private static AddCarActivity addCar(MyCarListActivity list, String plate, String frame, String engine) {
    list.findViewById(R.id.tv_right_text).performClick();
    AddCarActivity add = AppRun.next(AddCarActivity.class);
    typePlate(add, plate);
    type(add, R.id.et_car_cjh, frame);
    type(add, R.id.et_car_fdj, engine);
    add.findViewById(R.id.lly_add).performClick();
    // addCar returns as soon as the confirmation is tapped, before the server answers. Callers
    // wait for the outcome themselves, either the screen finishing or a follow-up dialog.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
    return add;
  }

  /** The vehicle file's particulars but its registration date. */
  private static void typeVehicleFile(AddCarRecordActivity file) {
    ((XCDropDownListView) file.findViewById(R.id.xcdropdown_car_type)).getEditText().setText("SUV");
    // The registration date is left out on purpose. One test picks it with pickToday, and another
    // leaves it empty to be refused.
    type(file, R.id.et_pl, "1.6L");
    type(file, R.id.et_gls, "1200");
    type(file, R.id.et_jzzl, "1500");
    type(file, R.id.et_czxm, "张伟");
    type(file, R.id.et_czdh, "13800000001");
  }

  private List<String> cars() {
    // Only cars whose ownerId is "1" are kept, in the store's own order, and the default car gets
    // a trailing "*". For example, vehicle_number 鲁A12345 with is_default_car true reads as
    // "鲁A12345*".
    return server.store().find("cars", c -> "1".equals(c.get("ownerId").getAsString())).stream()
        .map(c -> c.get("vehicle_number").getAsString() + (c.get("is_default_car").getAsBoolean() ? "*" : ""))
        .collect(Collectors.toList());
  }

  private static MyCarListActivity myCars(View home, int count) {
    home.findViewById(R.id.tv_car_number).performClick();
    MyCarListActivity list = AppRun.next(MyCarListActivity.class);
    RecyclerView rv = list.findViewById(R.id.rc_my_car);
    // Polls until the adapter holds exactly count rows, so callers pass the number of cars they
    // expect to be listed.
    AppRun.waitFor(count + " cars listed", () -> rv.getAdapter().getItemCount() == count);
    return list;
  }

  /** The row of my cars that shows this plate. */
  private static View row(MyCarListActivity list, String plate) {
    RecyclerView rv = list.findViewById(R.id.rc_my_car);
    // Only the RecyclerView's attached child views are searched. startsWith is needed because that
    // text view shows more after the plate; one test checks it ends with the emission standard.
    for (int i = 0; i < rv.getChildCount(); i++) {
      if (text(rv.getChildAt(i), R.id.tv_car_no_rylx_pfbz).startsWith(plate)) {
        return rv.getChildAt(i);
      }
    }
    throw new AssertionError("no row for " + plate);
  }

  @Test
  public void myCarsAddSetDefaultAndDelete() throws Exception {
    View home = home();
    MyCarListActivity list = myCars(home, 1);
    // The seeded default car 鲁A12345 is already listed, so the new car is stored as a second,
    // non-default car.
    AddCarActivity add = addCar(list, "鲁A67890", "654321", "CSS654321");
    AppRun.waitFor("the car added", add::isFinishing);
    assertEquals(List.of("鲁A12345*", "鲁A67890"), cars());

    list = myCars(home, 2);
    // Tapping a row's root makes that car the default. Both the store and the home tab's car
    // number must follow.
    row(list, "鲁A67890").findViewById(R.id.rl_root).performClick();
    AppRun.waitFor("the new default car", () -> cars().contains("鲁A67890*"));
    assertEquals(List.of("鲁A12345", "鲁A67890*"), cars());
    AppRun.waitFor("the home tab's car", () -> text(home, R.id.tv_car_number).equals("鲁A67890"));

    // Deletes the former default car. The delete only goes through once its dialog is confirmed
    // with press.
    row(list, "鲁A12345").findViewById(R.id.tv_delete_row).performClick();
    press("确定");
    RecyclerView rv = list.findViewById(R.id.rc_my_car);
    AppRun.waitFor("the list without the car", () -> rv.getAdapter().getItemCount() == 1);
    assertEquals(List.of("鲁A67890*"), cars());
  }

  @Test
  public void carWithoutVehicleFileGoesOnToItsFile() throws Exception {
    View home = home();
    addCar(myCars(home, 1), "鲁B88888", "123456", "E123");
    // Waits until the latest dialog is an androidx AlertDialog, which is the kind the code-1002
    // answer is expected to bring up in place of the confirmation dialog.
    AppRun.waitFor("code 1002", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    // At this point the car is not yet stored; it is only added once its vehicle file is saved.
    assertEquals(List.of("鲁A12345*"), cars());
    press("确定");

    AddCarRecordActivity file = AppRun.next(AddCarRecordActivity.class);
    assertEquals("鲁B88888", text(file, R.id.et_car_no));
    typeVehicleFile(file);
    // Today's registration date is what the model-year and emission-standard checks further down
    // depend on.
    pickToday(file, R.id.tv_ccdjrq);
    file.findViewById(R.id.lly_add).performClick();
    AppRun.waitFor("the vehicle file saved", file::isFinishing);

    JsonObject saved = server.store().find("vehicleFiles", f -> f.get("vehicleNumber").getAsString().equals("鲁B88888")).get(0);
    // "E123" is the engine number typed in addCar, carried through to the vehicle file screen and
    // then into the saved file.
    assertEquals("E123", saved.get("engineType").getAsString());
    assertEquals("SUV", saved.get("vehicleType").getAsString());
    assertEquals(List.of("鲁A12345*", "鲁B88888"), cars());
    // registered today: this year's model, under the emission standard in force
    View row = row(myCars(home, 2), "鲁B88888");
    assertTrue(text(row, R.id.tv_title).contains(java.time.Year.now() + "款"));
    assertTrue(text(row, R.id.tv_car_no_rylx_pfbz).endsWith("国六"));
    // Passing the joined texts as the message shows what the row displayed if any field printed as
    // null.
    assertFalse(text(row, R.id.tv_title) + text(row, R.id.tv_car_no_rylx_pfbz), (text(row, R.id.tv_title) + text(row, R.id.tv_car_no_rylx_pfbz)).contains("null"));
    row.findViewById(R.id.rl_root).performClick();
    AppRun.waitFor("the home tab's city", () -> text(home, R.id.tv_city).equals("济南市"));
  }

  @Test
  public void wrongPlateAndFrameNumbersAreRefused() {
    // No server and no sign-in are needed, because every refusal here is a toast or a dialog shown
    // before any request is sent.
    AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
    type(add, R.id.et_car_fdj, "E123");
    // Eight characters are typed and the field keeps only the last six: "12345678" becomes
    // "345678".
    type(add, R.id.et_car_cjh, "12345678");
    assertEquals("the frame number keeps its last 6 characters", "345678", text(add, R.id.et_car_cjh));
    // Each plate is malformed in its own way. The first has no letter after its first character,
    // the second starts with a letter, and the third has four digits instead of five.
    for (String plate : new String[] {"鲁12345", "AB12345", "鲁A1234"}) {
      type(add, R.id.et_car_no, plate);
      add.findViewById(R.id.lly_add).performClick();
      assertEquals(plate, "车牌号输入不正确，请重新输入!", ShadowToast.getTextOfLatestToast());
    }
    type(add, R.id.et_car_no, "鲁A12345");
    // A five-character frame number is refused with a toast, and no confirmation dialog appears.
    type(add, R.id.et_car_cjh, "12345");
    add.findViewById(R.id.lly_add).performClick();
    assertEquals("请输入车架号的后6位", ShadowToast.getTextOfLatestToast());
    assertNull(ShadowDialog.getLatestDialog());
    type(add, R.id.et_car_cjh, "123456");
    add.findViewById(R.id.lly_add).performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void vehicleFileWithoutRegistrationDateIsRefused() throws Exception {
    // Signs in without HomeTab.signedIn, so checkActivities is not switched on and the home tab is
    // not awaited.
    server = AppRun.startServer();
    AppRun.startApp();
    AppRun.signIn();
    android.content.Intent intent = new android.content.Intent()
        .putExtra("cph", "鲁B88888").putExtra("cjh", "123456").putExtra("fdj", "E123");
    AddCarRecordActivity file = Robolectric.buildActivity(AddCarRecordActivity.class, intent).setup().get();
    typeVehicleFile(file);
    file.findViewById(R.id.lly_add).performClick();
    // Runs pending main-looper work, so any request the tap started would have reached the store
    // before it is counted.
    AppRun.idle();
    assertEquals("初始登记日期不能为空，请输入登记日期!", ShadowToast.getTextOfLatestToast());
    assertFalse(file.isFinishing());
    assertEquals(2, server.store().all("vehicleFiles").size());
  }
}
