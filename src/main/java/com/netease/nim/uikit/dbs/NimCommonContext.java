/*
 * A singleton that resolves the app's file locations under one storage root. setContext must be
 * called first, because every path goes through getDataPathPre, which reads the package name. Each
 * get...Path method rebuilds its directory from the root, /Android/data/<package>/ and a fixed
 * folder name, and creates the directory if it is absent. makeFile does this for all three paths
 * after handing the context to DatabaseManager.
 */
package com.netease.nim.uikit.dbs;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class NimCommonContext {

    /**
     * Starts at -1 and is only read or written through its getter and setter.
     */
    private long reference = -1L;
    private Context context; // 上下文
    public File databasePath = null;  // 存放本地数据库
    public File tempPath = null;  // 存放所接收和发送的文件目录
    public File xmlPath = null ; //存放所有xml数据的文件
    public File storageDir = null; // 存放所有文件的根目录
    private static NimCommonContext mInstance;
    public static String DATA_PATH_PRE = "/Android/data/"; // 根目录下创建文件夹存放

    private NimCommonContext(){}

    public static NimCommonContext getInstance() {

        if (mInstance == null) {
            synchronized (NimCommonContext.class) {
                if (mInstance == null) {
                    mInstance = new NimCommonContext();
                }
            }
        }
        return mInstance;
    }

    public File generateDataBasePath() {
        // Example: for package com.example with external storage mounted, this gives <external
        // root>/Android/data/com.example/imDbData/.
        String path = this.getDataPathPre() + "imDbData" + File.separator;
        return new File(getStorageDir(), path);
    }

    public File generateTempPath() {
        String path = this.getDataPathPre() + "temp" + File.separator;
        return new File(getStorageDir(), path);
    }

    public File generateXmlPath() {
        String path = this.getDataPathPre() + "xmlData" + File.separator;
        return new File(getStorageDir(), path);
    }

    public Context getContext() {

        return context;
    }

    /**
     * 设置存储数据的第一层文件夹的名字
     */
    public String getDataPathPre() {
        String packageName = context.getPackageName();
        return DATA_PATH_PRE + packageName + File.separator;
    }


    /**
     * 获取存放本地的DB文件
     */
    public File getDatabasePath() {
        databasePath = generateDataBasePath();
        if (!databasePath.exists()) {
            databasePath.mkdir();
        }
        return databasePath;
    }

    public File getRecvTempPath() {
        tempPath = generateTempPath();
        if (!tempPath.exists()) {
            tempPath.mkdirs();

        }

        return tempPath;
    }


    public long getReference() {
        return reference;
    }

    public File getStorageDir() {

        // Uses external storage when it is mounted and the app files directory otherwise. A
        // directory that exists is returned without being stored, so this check repeats on every
        // call; only the fallback to getFilesDir() is cached.
        if (storageDir == null) {
            File tempDir = null;

            if (!Environment
                    .getExternalStorageState()
                    .equals(
                            Environment.MEDIA_MOUNTED)) {
                tempDir = context.getFilesDir();// 获取到的就是files目录

            } else {
                tempDir = Environment
                        .getExternalStorageDirectory();// 获取到的就是外部存储器目录
            }

            if (tempDir.exists()) {
                return tempDir;
            }
            else {
                storageDir = context.getFilesDir();
            }
        }
        return storageDir;
    }

    public File getXmlPath() {
        xmlPath = generateXmlPath();
        if (!xmlPath.exists()) {
            xmlPath.mkdirs();

        }
        return xmlPath;
    }

    public void makeFile() {
        // Gives DatabaseManager the context so getDbHelper can rebuild the database name later,
        // then creates the three directories.
        DatabaseManager.instance().initCtx(context);
        this.getDatabasePath();
        this.getRecvTempPath();
        this.getXmlPath();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setReference(long reference) {
        this.reference = reference;
    }


}
