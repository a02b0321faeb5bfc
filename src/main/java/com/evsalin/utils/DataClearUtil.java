/*
 * getTotalCacheSize sums file lengths under the internal cache dir and, when external storage is
 * mounted, the external cache dir, then formats the total with getFormatSize. cleanAllCache
 * empties the same two folders. Both walk the trees recursively: getFolderSize adds up file
 * lengths, and deleteDir removes children depth-first.
 */
package com.evsalin.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache directories (internal and, when mounted, external).
 */
public class DataClearUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // Even when storage is mounted, getExternalCacheDir can return null, which getFolderSize
        // counts as 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void cleanAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Folder entries add nothing themselves; only file lengths count.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for an unreadable folder, which is counted as empty.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            // Contents go first because a folder can only be deleted once it is empty. A failed
            // delete is ignored.
            deleteDir(child);
            child.delete();
        }
    }

    /**
     * 512 gives "512Byte", 1536 gives "1.50KB", then MB and GB with two decimals.
     */
    public static String getFormatSize(double size) {
        if (size < 1024) {
            // The cast drops any fraction: 512.7 gives "512Byte".
            return (long) size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = -1;
        // Example: 1536 becomes 1.5 after one division (unit 0), giving "1.50KB". 3×1024³ takes
        // three divisions and gives "3.00GB". The loop stops at TB, so anything larger stays above
        // 1024 with unit TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
