package com.dormevan.pico.data.repository.internal.dao;

/**
 * A data access object used to retrieve and store Pico events.
 */
public interface PicoEventDao {
}
