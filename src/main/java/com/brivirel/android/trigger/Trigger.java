package com.brivirel.android.trigger;

/**
 * Declares no methods.
 */
public interface Trigger {
    /** Handles a trigger (an URI such as houston://redistribute) with its attributes; others' triggers are ignored. */
    void handleTrigger(String triggerId, java.util.Map<?, ?> attributes);
}
