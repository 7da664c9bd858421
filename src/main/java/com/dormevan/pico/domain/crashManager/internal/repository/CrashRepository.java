package com.dormevan.pico.domain.crashManager.internal.repository;

/**
 * Keeps track of the crashes.
 */
public interface CrashRepository {
}
