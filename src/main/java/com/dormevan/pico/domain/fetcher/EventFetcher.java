package com.dormevan.pico.domain.fetcher;

/**
 * Periodically retrieve and send events stored in the [EventRepository] to the backend via the
 * [EventUploadService].
 */
public interface EventFetcher {
}
