package com.dormevan.pico.data.sessionManager.repository.storage;

/**
 * Storage for the session info.
 */
public interface SessionStorage {
}
