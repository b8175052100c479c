package com.quanotor.partner.zg.common_lib;

import android.content.Context;

import java.io.File;

/**
 * 应用上下文、本地目录和服务器地址。
 * <p>
 * The application class must call {@link #init(Context)} with the application context at
 * start-up; every other member uses that context. All directories live in the app's own files
 * and cache directories, so no storage permission is needed.
 */
public class StorageManager {

    /** Area, city and metro lists written by CityRequests and read back by the filter caches. */
    private static final String DATA_DIR = "data";
    /** IM database files. */
    private static final String IM_DB_DIR = "im_db";
    /** HTTP cache and compressed images, under the cache directory. */
    private static final String TEMP_DIR = "temp";

    private static StorageManager instance;

    private Context context;

    private StorageManager() {
    }

    public static StorageManager getInstance() {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存应用上下文，应用启动时调用
     */
    public void init(Context context) {
        this.context = context;
    }

    public Context getAppContext() {
        return context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 创建全部本地目录
     */
    public void initDirs() {
        getStorageDir();
        ensureImDbDir();
        getTempDirPath();
    }

    /**
     * 创建数据目录
     */
    public void initStorage() {
        getStorageDir();
    }

    /**
     * 数据目录（不存在时创建）
     */
    public File getStorageDir() {
        return ensureDir(new File(context.getFilesDir(), DATA_DIR));
    }

    /**
     * The same directory as {@link #getStorageDir()}: the filter caches read the list files that
     * CityRequests writes there.
     */
    public File ensureXmlDataDir() {
        return getStorageDir();
    }

    /**
     * 云信数据库目录（不存在时创建）
     */
    public File ensureImDbDir() {
        return ensureDir(new File(context.getFilesDir(), IM_DB_DIR));
    }

    /**
     * 临时目录（不存在时创建），用作网络缓存和压缩图片目录
     */
    public File getTempDirPath() {
        return ensureDir(new File(context.getCacheDir(), TEMP_DIR));
    }

    /**
     * 服务器地址，以 '/' 结尾，取自 server_url 字符串资源
     */
    public String getServerUrl() {
        return context.getString(R.string.server_url);
    }

    private static File ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
