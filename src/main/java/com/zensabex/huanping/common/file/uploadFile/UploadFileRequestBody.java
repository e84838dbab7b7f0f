/*
 * OkHttp request body that streams a file as octet-stream in 8 KB chunks. After each chunk it
 * tells the observer the bytes written so far and the file's length.
 */
package com.zensabex.huanping.common.file.uploadFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * The content of an uploaded file, reporting each written chunk to its FileUploadObserver.
 */
public class UploadFileRequestBody extends RequestBody {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

    private final File file;
    private final FileUploadObserver<?> observer;

    public UploadFileRequestBody(File file, FileUploadObserver<?> observer) {
        this.file = file;
        this.observer = observer;
    }

    @Override
    public MediaType contentType() {
        return MEDIA_TYPE;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Example: a 20000-byte file gives reports at 8192, 16384 and 20000 bytes, which
        // FileUploadObserver turns into 40, 81 and 100 percent.
        long total = contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        // try-with-resources closes the file stream even when a write throws; the sink is not
        // closed here.
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                observer.onProgressChange(file, written, total);
            }
        }
    }
}
