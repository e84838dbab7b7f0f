package com.zensabex.huanping.common.utils;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Objects kept in files.
 */
public class StreamUtil {

    /**
     * The object serialized in the file at path.
     */
    public static Object readObject(String path) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        }
    }
}
