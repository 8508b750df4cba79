/*
 * Holds one scan result: an app's package name and its cache bytes, which CleanerService later
 * uses to find the folder to empty.
 */
package com.prilania.cleaner.model;

/**
 * An installed app whose cache folder holds junk, with its size in bytes.
 */
public class CacheListItem {
    public final String packageName;
    public final long cacheSize;

    public CacheListItem(String packageName, long cacheSize) {
        this.packageName = packageName;
        this.cacheSize = cacheSize;
    }
}
