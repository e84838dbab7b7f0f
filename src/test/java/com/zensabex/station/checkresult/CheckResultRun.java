package com.zensabex.station.checkresult;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.fragment.NewHomePageFragment;

/** What the tests of the results, stations and booking screens do on them. */
public final class CheckResultRun {
  private CheckResultRun() {}

  /** Starts the app and signs in, as its user does before using these screens. */
  public static MainActivity startSignedIn() {
    MainActivity main = AppRun.startApp();
    AppRun.signIn();
    return main;
  }

  /** Shows the home tab of the app's main screen and returns its page. */
  public static View homeTab(MainActivity main) {
    return AppRun.showTab(main, R.id.tv_main_page, NewHomePageFragment.class).getView();
  }

  /** Taps the row at position once the list has laid it out. */
  public static void clickRow(RecyclerView list, int position) {
    // Measures and lays the list out at 1080x1920 on every poll. findViewHolderForAdapterPosition
    // stays null for a row that has not been laid out since its data arrived.
    AppRun.waitFor("row " + position, () -> {
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 1080, 1920);
      return list.findViewHolderForAdapterPosition(position) != null;
    });
    // Every row layout tapped this way needs a view with the id rl_root.
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_root).performClick();
  }

  /** The texts a view draws (a table draws its title and cells), one a line. */
  public static String drawn(View view) {
    // The texts come from the shadow canvas's record of drawText calls, in draw order, not from
    // the pixels.
    Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
    view.draw(canvas);
    StringBuilder texts = new StringBuilder();
    for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
      texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
    }
    return texts.toString();
  }
}
