/*
 * Checks that StorageUtil.convertStorageSize divides by 1024 per unit by joining the returned
 * value and suffix into one string.
 */
package com.prilania.cleaner.utils;

import com.prilania.cleaner.model.StorageSize;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StorageUtilTest {

    private static String convert(long bytes) {
        StorageSize size = StorageUtil.convertStorageSize(bytes);
        return size.value + " " + size.suffix;
    }

    @Test
    public void sizesStepBy1024UpToGigabytes() {
        assertEquals("1023.0 B", convert(1023));
        assertEquals("1.0 KB", convert(1024));
        assertEquals("1.5 KB", convert(1536));
        assertEquals("2.0 MB", convert(2L * 1024 * 1024));
        // 2 × 1024⁴ bytes still reads as 2048.0 GB, so GB is the largest unit and larger sizes are
        // never moved up.
        assertEquals("2048.0 GB", convert(2L * 1024 * 1024 * 1024 * 1024));
    }
}
