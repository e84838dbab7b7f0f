/*
 * Stand-in for Album (com.yanzhenjie.album, 2.0.x calls), whose served builds don't fit the app.
 * Written from the app's callers: the settings Album.initialize is given.
 */
package com.yanzhenjie.album;

import android.content.Context;

public final class AlbumConfig {

    private final AlbumLoader albumLoader;

    private AlbumConfig(Builder builder) {
        albumLoader = builder.albumLoader;
    }

    /**
     * The context is ignored here, unlike Album, whose builder keeps it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public AlbumLoader getAlbumLoader() {
        return albumLoader;
    }

    public static final class Builder {
        private AlbumLoader albumLoader;

        public Builder setAlbumLoader(AlbumLoader albumLoader) {
            this.albumLoader = albumLoader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
