/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which no registry serves. Written from the
 * app's callers: a plain stand-in for the camera scanner. It shows a dark area with the scan
 * box's tip, opens no camera and decodes nothing: a decoded text reaches the Delegate only
 * through scanned(String), which hands one in (as a run or test does) while the view is spotting.
 * Spotting starts with startSpot/startSpotAndShowRect and stops with a result or stopCamera.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF202020);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
        spotting = false;
        scanBoxView.setVisibility(GONE);
    }

    public void startSpot() {
        spotting = cameraOn;
    }

    public void startSpotAndShowRect() {
        startSpot();
        scanBoxView.setVisibility(cameraOn ? VISIBLE : GONE);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * What the camera would have decoded: goes to the Delegate if the view is spotting.
     */
    public void scanned(String result) {
        if (spotting && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }
}
