package com.brivirel.android.trigger;

/**
 * Declares no methods.
 */
public interface Trigger {
}
