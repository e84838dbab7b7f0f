/*
 * Shows a QR scanner built on ZXingView. onStart starts the camera and scanning when camera
 * permission is held. Otherwise it asks through a dialog, and the permission result either starts
 * scanning or closes the screen. Each result is shown as a toast and followed by a vibration, and
 * then scanning resumes. The camera is stopped in onStop and the view released in onDestroy.
 */
package com.zensabex.station.main.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private ZXingView mZXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        mZXingView = findViewById(R.id.zxingview);
        // Registers this activity for scan results, camera errors and brightness changes.
        mZXingView.setDelegate(ScanActivity.this);

        initTitle();
    }

    private void initTitle() {
        ImageView iv_title_back = findViewById(R.id.image_title_back);
        iv_title_back.setOnClickListener((v) -> {
            onBackPressed();
        });

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("扫码");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runtime permission checks apply only from Android M. Below that, the camera is started
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage("请授予相机权限以使用扫描功能")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code 3 must match the check in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(ScanActivity.this, new String[]{Manifest.permission.CAMERA}, 3);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mZXingView.startCamera();
                mZXingView.startSpotAndShowRect();
            } else {
                Toast.makeText(this, "未授权", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        ToastUtils.shortToast(result);
        vibrate();
        // Asks the view to look for the next code, so scanning can go on after a hit.
        mZXingView.startSpot();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 1000 milliseconds.
        vibrator.vibrate(1000);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        // The hint is added and removed by exact match. The contains check keeps repeated dark
        // callbacks from appending it twice.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the text at the start of the hint and restores what came before it. For
                // example, "Tip" plus the hint becomes "Tip" again.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.shortToast("打开相机出错");
    }

    @Override
    public DragAndDropPermissions requestDragAndDropPermissions(DragEvent event) {
        return super.requestDragAndDropPermissions(event);
    }
}
