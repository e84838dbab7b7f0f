package com.zensabex.huanping.common.utils.camera;

/**
 * Holds the callback of a picture pick (LatteCamera).
 */
public class CameraHandler {

    /**
     * onResult carries the picture's file path; onCancel is called when no picture is picked.
     */
    public interface ImageCallback {
        void onResult(String imagePath);

        void onCancel();
    }
}
