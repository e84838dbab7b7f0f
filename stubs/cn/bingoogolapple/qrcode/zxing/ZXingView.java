/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which no registry serves. Written from the
 * app's callers: the ZXing scanner view; the camera stand-in is core.QRCodeView.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
