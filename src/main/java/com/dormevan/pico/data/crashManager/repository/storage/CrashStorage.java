/*
 * Declares a public interface that has no members of its own.
 */
package com.dormevan.pico.data.crashManager.repository.storage;

public interface CrashStorage {
}
