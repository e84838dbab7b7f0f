/*
 * Passes the camera code's calls straight through to FileUtils: creating a file in a directory and
 * building a file name from the time.
 */
package com.zensabex.huanping.common.utils.camera;

import com.zensabex.huanping.common.utils.FileUtils;

import java.io.File;

/**
 * The camera's name for FileUtils.
 */
public class FileUtil {

    public static File createFile(String dirName, String fileName) {
        return FileUtils.createFile(dirName, fileName);
    }

    public static String getFileNameByTime(String prefix, String extension) {
        return FileUtils.getFileNameByTime(prefix, extension);
    }
}
