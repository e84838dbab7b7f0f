package com.zensabex.station.main.utils;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Base64 of an image file, as the licence recognition request sends it.
 */
public class Base64Utils {
    /**
     * The file's bytes in Base64 without line breaks; null when the file can't be read.
     */
    public static String encodeImage(String imagePath) {
        try {
            // NO_WRAP leaves out the line breaks Base64 otherwise adds every 76 characters, so the
            // request gets one unbroken string.
            return Base64.encodeToString(Files.readAllBytes(new File(imagePath).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            // Null, not an empty string, marks a read failure; check for it.
            return null;
        }
    }
}
