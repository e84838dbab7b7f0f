package com.zensabex.huanping.common.file.uploadFile;

import java.io.File;

import rx.Subscriber;

/**
 * Subscriber of an upload request that is also told how much of its file has been sent.
 */
public abstract class FileUploadObserver<T> extends Subscriber<T> {

    /**
     * Called by UploadFileRequestBody while it writes, on the thread that sends the request.
     */
    public void onProgressChange(File file, long bytesWritten, long contentLength) {
        // Computed in long before the int cast: 5,000 of 20,000 bytes gives 25. A contentLength of
        // 0 throws ArithmeticException.
        onProgress(file, (int) (bytesWritten * 100 / contentLength));
    }

    public abstract void onProgress(File file, int progressPercent);
}
