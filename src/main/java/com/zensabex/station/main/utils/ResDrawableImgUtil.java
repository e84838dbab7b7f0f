package com.zensabex.station.main.utils;

import android.content.Context;

/**
 * Finds an image of the app's resources by its file name, e.g. "c_1010.png".
 */
public class ResDrawableImgUtil {

    /**
     * The id of the mipmap or drawable named like the file (without its extension), or -1 when the
     * app has none.
     */
    public static int getResourceIdByIdentifier(Context context, String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Strips only the last extension: "c_1010.png" becomes "c_1010", and a name without a dot
        // is used whole.
        String name = dot < 0 ? fileName : fileName.substring(0, dot);
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        // getIdentifier returns 0 when nothing matches. Mipmap is tried before drawable.
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        // The 0 meaning "not found" is returned as -1.
        return id == 0 ? -1 : id;
    }
}
