package com.brivirel.bigfoot.model.events;

/**
 * Flow of session.
 */
public enum SessionFlow {
    /**
     * New session started.
     */
    START,
    /**
     * Session finished.
     */
    FINISH
}
