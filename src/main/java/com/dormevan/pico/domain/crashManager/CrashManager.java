package com.dormevan.pico.domain.crashManager;

/**
 * Handles crashes of the process.
 */
public interface CrashManager {
}
