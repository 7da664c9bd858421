package com.brivirel.android.houston;

/**
 * Declares no methods. It only marks the types that implement it.
 */
public interface HoustonObserver {}
