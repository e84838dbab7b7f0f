/*
 * Renders an Activity's window, with any dialogs drawn over it, into a PNG file, and writes its
 * visible view tree as indented text. saveScreenshot needs the decor view already laid out, so it
 * is called after the Activity has been set up. dumpViews walks the same tree depth first and
 * skips every view that is not VISIBLE, together with its children. Both only read the views they
 * are given.
 */
package com.zensabex.station;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Screenshot and view-tree dump of an Activity (Robolectric NATIVE graphics mode). */
public final class Screens {
  private Screens() {}

  /** Draws the activity's window, and the dialogs over it (centred), and writes it as PNG. */
  public static File saveScreenshot(Activity activity, File png, Dialog... dialogs) throws IOException {
    View root = activity.getWindow().getDecorView();
    // A zero width or height means the window has not been laid out, and Bitmap.createBitmap
    // rejects a zero size, so this fails first with the size in the message.
    if (root.getWidth() == 0 || root.getHeight() == 0) {
      throw new IllegalStateException("decor view not laid out: " + root.getWidth() + "x" + root.getHeight());
    }
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // The window is drawn over white, so its transparent areas are not left transparent in the
    // PNG.
    canvas.drawColor(Color.WHITE);
    root.draw(canvas);
    for (Dialog dialog : dialogs) {
      View window = dialog.getWindow().getDecorView();
      // Each dialog dims everything drawn so far; with two dialogs, the screen under them is
      // dimmed twice.
      canvas.drawColor(0x99000000);
      canvas.save();
      // Centres the dialog: a 720x1280 window and a 600x400 dialog give a shift of (60, 440).
      canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
      window.draw(canvas);
      canvas.restore();
    }
    File dir = png.getAbsoluteFile().getParentFile();
    // mkdirs returns false when the directory already exists, so it is tried only when none is
    // there.
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("cannot create " + dir);
    }
    try (OutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality of 100 has no effect.
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
        throw new IOException("PNG encoding failed");
      }
    }
    return png;
  }

  /** One line per visible view: indentation, class, id name, bounds on screen, text. */
  public static String dumpViews(View root) {
    StringBuilder out = new StringBuilder();
    dump(root, 0, out);
    return out.toString();
  }

  private static void dump(View view, int depth, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    int[] xy = new int[2];
    // Screen coordinates place views from different parents in one frame.
    view.getLocationOnScreen(xy);
    out.append("  ".repeat(depth)).append(view.getClass().getName());
    if (view.getId() != View.NO_ID) {
      out.append(" #").append(idName(view));
    }
    out.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ')
        .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      // Empty texts are left out of the line.
      if (text != null && text.length() > 0) {
        out.append(" text=\"").append(text).append('"');
      }
    }
    out.append('\n');
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        dump(group.getChildAt(i), depth + 1, out);
      }
    }
  }

  private static String idName(View view) {
    try {
      // An id that is not a resource throws NotFoundException and is printed in hex instead; an id
      // of 255 gives 0xff.
      return view.getResources().getResourceEntryName(view.getId());
    } catch (Resources.NotFoundException e) {
      return "0x" + Integer.toHexString(view.getId());
    }
  }
}
