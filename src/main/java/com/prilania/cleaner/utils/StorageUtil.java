/*
 * Turns byte counts into a value and unit for display.
 */
package com.prilania.cleaner.utils;

import com.prilania.cleaner.model.StorageSize;

public class StorageUtil {

    private static final String[] SUFFIXES = {"B", "KB", "MB", "GB"};

    /**
     * Bytes in 1024 steps, e.g. 1536 gives 1.5 KB.
     */
    public static StorageSize convertStorageSize(long size) {
        StorageSize storageSize = new StorageSize();
        float value = size;
        int unit = 0;
        // Stops at GB, so 2048 GB stays 2048 GB; 0 and negative counts stay in B.
        while (value >= 1024 && unit < SUFFIXES.length - 1) {
            value /= 1024;
            unit++;
        }
        storageSize.value = value;
        storageSize.suffix = SUFFIXES[unit];
        return storageSize;
    }
}
