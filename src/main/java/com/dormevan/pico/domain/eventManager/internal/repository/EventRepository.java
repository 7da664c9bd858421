package com.dormevan.pico.domain.eventManager.internal.repository;

/**
 * Facade for the storage of events.
 */
public interface EventRepository {
}
