/*
 * Measures and empties the app's internal and external cache folders, walking each folder tree
 * recursively. One shared instance serves every caller and holds no state.
 */
package com.quanotor.partner.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folders: their size and their clearing.
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    /** The size of the cache folders in MB, to two decimals. */
    public double getCacheSize(Context context) {
        // A missing external cache folder (null) counts as zero. Example: 1,572,864 bytes gives
        // round(150.0) / 100 = 1.5 MB.
        long bytes = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return Math.round(bytes * 100.0 / (1024 * 1024)) / 100.0;
    }

    public void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before being deleted, since File.delete fails on a non-empty
            // folder; the cache folders themselves are kept.
            clear(child);
            child.delete();
        }
    }
}
