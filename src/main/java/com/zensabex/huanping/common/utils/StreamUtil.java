package com.zensabex.huanping.common.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Objects kept in files.
 */
public class StreamUtil {

    /**
     * The object serialized in the file at path.
     */
    public static Object readObject(String path) throws Exception {
        // Throws when the file is missing or holds no serialized object; the stream is closed
        // either way.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        }
    }

    /**
     * Keeps a serializable object in the file at path, replacing what it held.
     */
    public static void writeObject(String path, Object object) throws Exception {
        // The file is emptied when opened, and a non-serializable object makes writeObject throw.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
        }
    }
}
