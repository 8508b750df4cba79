/*
 * Carries the value and unit that StorageUtil.convertStorageSize fills in.
 */
package com.prilania.cleaner.model;

/**
 * A size in the largest unit that keeps the value at 1 or more, e.g. 1.5 and "KB".
 */
public class StorageSize {
    public float value;
    public String suffix;
}
