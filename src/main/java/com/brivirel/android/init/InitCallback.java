package com.brivirel.android.init;

/**
 * Init callback
 */
public interface InitCallback {
}
