/*
 * Stand-in for uCrop (com.yalantis.ucrop); see UCrop. Written from the app's callers, which give
 * file URIs (Uri.fromFile): writes the source image to the destination as a JPEG, scaled down by
 * powers of two until it fits the maximum result size, and finishes at once with RESULT_OK and
 * the destination, or with UCrop.RESULT_ERROR when the image can't be read or written. It shows
 * nothing.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (maxWidth > 0 && maxHeight > 0 && (options.outWidth / options.inSampleSize > maxWidth
                    || options.outHeight / options.inSampleSize > maxHeight)) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + source);
            }
            try (OutputStream out = new FileOutputStream(destination.getPath())) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException e) {
            // This error result carries no Throwable, unlike uCrop, whose error result holds one
            // for UCrop.getError.
            setResult(UCrop.RESULT_ERROR, new Intent());
        }
        finish();
    }
}
