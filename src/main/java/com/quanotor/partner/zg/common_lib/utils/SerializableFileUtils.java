/*
 * Stores and restores one object per file with Java serialization, keyed by a path. writeObject
 * replaces the file's contents, readObject returns what was last written or null, and deleteFile
 * removes the file. The object and everything it references must be Serializable, and reading
 * needs the same classes to be present.
 */
package com.quanotor.partner.zg.common_lib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializableFileUtils {

    /**
     * 写入
     * @param pathCache 路径
     * @param object 写入对象
     */
    public static void writeObject(String pathCache, Object object) {
        ObjectOutputStream out = null;
        try {
            // Errors such as a non-serializable object are printed and swallowed, so the caller
            // gets no signal that the write failed.
            out = new ObjectOutputStream(new FileOutputStream(pathCache));
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除
     */
    public static void deleteFile(String pathCache) {
        File file = new File(pathCache);
        if (file.exists()) {
            // The result of delete is ignored, so a failed delete is silent.
            file.delete();
        }
    }

    /**
     * 读取
     */
    public static Object readObject(String pathCache) {
        Object o = null;
        File file = new File(pathCache);
        if (!file.exists()) {
            // A missing file, a stream error or an unknown class all give null, the same result as
            // a stored null.
            return null;
        }
        FileInputStream fout = null;
        ObjectInputStream out = null;
        try {
            fout = new FileInputStream(pathCache);
            out = new ObjectInputStream(fout);
            o = out.readObject();
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectInputStream also closes the file stream beneath it. The file
            // stream is closed on its own only when the object stream could not be built, for
            // example because of a bad stream header.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return o;
    }
}
