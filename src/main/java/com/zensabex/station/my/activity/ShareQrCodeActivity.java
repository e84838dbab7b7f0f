/*
 * Encodes the share address from resources into a QR bitmap once in onCreate and shows it. The
 * button sends the share text followed by the address as text/plain through a chooser.
 */
package com.zensabex.station.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.station.my.R;

/**
 * Shares the app: the QR code of its download address to scan, and a button that hands the
 * address to the system's share sheet.
 */
public class ShareQrCodeActivity extends BaseActivity {

    /**
     * Side length, in pixels, of both the encoded matrix and the bitmap.
     */
    private static final int QR_SIZE = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qr_code);
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("分享");

        String url = getString(R.string.my_share_url);
        ImageView qrIv = findViewById(R.id.iv_share_qr);
        // If encoding fails, the image view keeps its layout content and the share button still
        // works.
        try {
            qrIv.setImageBitmap(qrCode(url));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.my_share_text) + " " + url);
            // createChooser shows the app list every time instead of reusing a default app.
            startActivity(Intent.createChooser(intent, getString(R.string.my_share)));
        });
    }

    private static Bitmap qrCode(String text) throws WriterException {
        // The matrix is asked for exactly QR_SIZE by QR_SIZE, so the loops below stay inside it.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                // Pixels are stored row by row, so pixel (x, y) goes to index y * 400 + x. For
                // example, (5, 2) goes to 805.
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // Two colours need no alpha. RGB_565 uses 2 bytes per pixel, so 400 × 400 takes 320,000
        // bytes instead of 640,000.
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
    }
}
