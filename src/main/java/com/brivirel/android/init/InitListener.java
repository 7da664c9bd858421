package com.brivirel.android.init;

/**
 * Marker interface with no methods, so implementing it adds no behavior.
 */
public interface InitListener {
}
