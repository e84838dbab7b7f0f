/*
 * Shared steps for the mine-tab tests, used by the order and question tests: opening the tab,
 * clicking a menu entry by its visible text, pulling a refresh layout, and putting a picture into
 * the media store so an album picker can offer and pick it. Every member is static and the class
 * cannot be created. pictureInAlbum must run before the screen that queries the album, and
 * pickFirstPicture only after that screen has shown its picker dialog.
 */
package com.zensabex.station.my;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.my.fragment.MyMainFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the tests of the mine tab: its tab, its menus, the album pick of a picture. */
public final class Mine {
  private Mine() {}

  /** Clicks the mine tab and returns its fragment. */
  public static MyMainFragment open(MainActivity main) {
    return AppRun.showTab(main, com.zensabex.station.R.id.tv_main_mine, MyMainFragment.class);
  }

  /** Clicks the menu entry (of either menu of the tab) with this name. */
  public static void menu(MyMainFragment mine, String name) {
    // lets the tab lay out its menus
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    // Searches both header menus in order and clicks the first entry whose text contains the name;
    // only entries already laid out as children are found.
    for (int id : new int[] {R.id.rc_first_header_menu, R.id.rc_second_header_menu}) {
      RecyclerView menu = mine.getView().findViewById(id);
      for (int i = 0; i < menu.getChildCount(); i++) {
        View item = menu.getChildAt(i);
        if (text(item).contains(name)) {
          item.performClick();
          return;
        }
      }
    }
    // Reached only when no entry in either menu matched.
    throw new AssertionError("no menu entry " + name);
  }

  /**
   * Concatenates the text of every TextView under the view, depth first with no separator, so a
   * name split across an icon and a label still matches; a view holding no text gives "".
   */
  private static String text(View view) {
    if (view instanceof android.widget.TextView) {
      return ((android.widget.TextView) view).getText().toString();
    }
    StringBuilder all = new StringBuilder();
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        all.append(text(group.getChildAt(i)));
      }
    }
    return all.toString();
  }

  /** Pulls the refresh layout down from its top, as a user refreshes a list. */
  public static void pullDown(View refreshLayout) {
    // All events run down the horizontal middle of the layout.
    float x = refreshLayout.getWidth() / 2f;
    long t = SystemClock.uptimeMillis();
    // Touches down 10 pixels from the top, then moves down in 40-pixel steps to 640 (sixteen
    // moves), each stamped y milliseconds after the down, and lifts at 700 ms.
    refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
    for (int y = 40; y <= 640; y += 40) {
      refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 640, 0));
  }

  /** Puts one picture into the device's media store and grants the app reading it. */
  public static File pictureInAlbum() throws IOException {
    File png = File.createTempFile("album", ".png");
    // A 40×40 picture filled with one colour, written as a PNG so the picker has a real file to
    // load and upload.
    Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xFF3366CC);
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Registered under the MediaStore authority, so every media query the app makes lands on this
    // provider.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
      @Override
      public boolean onCreate() {
        return true;
      }

      @Override
      public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Every query, whatever its URI, projection or selection, returns one row with only the
        // DATA column, set to the temporary file's path.
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[] {png.getPath()});
        return cursor;
      }

      @Override
      public String getType(Uri uri) {
        return null;
      }

      @Override
      public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns null, delete and update report zero rows.
        return null;
      }

      @Override
      public int delete(Uri uri, String selection, String[] args) {
        return 0;
      }

      @Override
      public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
      }
    });
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    return png;
  }

  /** Taps the first picture of the album picker that is showing. */
  public static void pickFirstPicture() {
    // Taken from the latest dialog, so the picker must be the last dialog shown.
    Dialog picker = ShadowDialog.getLatestDialog();
    assertNotNull("no album picker", picker);
    GridView grid = AppRun.find(picker.getWindow().getDecorView(), GridView.class);
    // Clicks position 0 with no view; AppRun.idle then runs what the click posted.
    grid.performItemClick(null, 0, 0);
    AppRun.idle();
  }
}
