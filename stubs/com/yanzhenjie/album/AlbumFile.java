/*
 * Stand-in for Album (com.yanzhenjie.album, 2.0.x calls), whose served builds don't fit the app.
 * Written from the app's callers: an image of the device's media store.
 */
package com.yanzhenjie.album;

public class AlbumFile {

    private final String path;

    AlbumFile(String path) {
        this.path = path;
    }

    /**
     * The image's file path.
     */
    public String getPath() {
        return path;
    }
}
