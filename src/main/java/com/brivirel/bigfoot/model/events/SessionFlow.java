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
    FINISH;

    /** How a session was launched. */
    public static final class LaunchOptions {
        public enum SessionLaunchType {
            COLD,
            HOT
        }
    }
}
