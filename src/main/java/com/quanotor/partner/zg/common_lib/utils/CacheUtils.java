/*
 * Measures and clears the app's internal cache directory, and the external one when storage is
 * mounted, by walking their trees recursively. It also formats byte counts into a readable size
 * string.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * 缓存管理工具
 */
public class CacheUtils {

    /**
     * 清除缓存
     */
    public static void clearCache(Context context){
        // deleteDir also removes the cache directory itself, not just its contents.
        deleteDir(context.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context) throws IOException {
        long cacheSize = getDirSize(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        // getDirSize cannot take null, so the external directory is checked here; clearCache
        // relies on deleteDir's null handling instead.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && externalCacheDir != null) {
            cacheSize += getDirSize(externalCacheDir);
        }
        return formatSize(cacheSize);
    }

    /**
     * 递归删除文件
     */
    public static boolean deleteDir(File dir) {
        // Children are deleted depth-first; the first child that fails stops the walk and returns
        // false, leaving the rest in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Plain files skip the loop and are deleted here; a null argument returns false.
        if (dir != null) {
            return dir.delete();
        }
        return false;
    }

    /**
     * 计算文件大小
     */
    public static long getDirSize(File dir) throws IOException {
        File[] files = dir.listFiles();
        long size = 0L;
        // Subdirectories add their recursive total; a directory's own entry length is not counted.
        for (int i = 0; i < files.length; i++) {
            size += files[i].isDirectory() ? getDirSize(files[i]) : files[i].length();
        }
        return size;
    }

    /**
     * 文件大小格式化
     */
    public static String formatSize(double cacheSize) {
        // Divides by 1024 at each step and stops at the first unit below 1024. For 1536 bytes,
        // kiloByte is 1.5, giving 1.50KB; 500 bytes gives 500.0B because the raw double is
        // concatenated.
        double kiloByte = cacheSize / 1024;
        if (kiloByte < 1) {
            return cacheSize + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = BigDecimal.valueOf(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
