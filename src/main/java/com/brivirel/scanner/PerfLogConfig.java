/*
 * Holds one shared logger instance, created at class load with arguments 15 and 0.
 */
package com.brivirel.scanner;

public abstract class PerfLogConfig {

    public static final com.google.firebase.perf.logging.b logger = new com.google.firebase.perf.logging.b(15, 0);
}
