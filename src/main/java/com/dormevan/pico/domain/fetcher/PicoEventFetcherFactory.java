package com.dormevan.pico.domain.fetcher;

import com.dormevan.core.logging.Logger2;
import com.dormevan.pico.data.repository.EventRepositoryImpl;
import com.dormevan.pico.domain.eventManager.ClientConfigImpl;
import com.dormevan.pico.domain.eventManager.PicoEventManagerConfigImpl;
import com.dormevan.pico.domain.eventManager.UploaderSettings;
import com.dormevan.pico.domain.fetcher.internal.FetcherSettings;
import com.dormevan.pico.domain.fetcher.internal.PeriodicEventFetcher;
import com.dormevan.pico.domain.uploader.EventUploaderFactory;
import com.dormevan.pico.domain.uploader.internal.EventUploadServiceImpl;
import com.dormevan.pico.domain.uploader.internal.adapter.EventAdapter2;
import com.dormevan.spidersense.logger.extensions.LoggerExtensions;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.OkHttpClient;

/**
 * Factory that can build instances of a [PeriodicEventFetcher].
 * It takes care of instantiate correctly and configure all the dependencies needed by the
 * [PeriodicEventFetcher] to work properly.
 */
public final class PicoEventFetcherFactory {

    /**
     * Create a new instance of a [PeriodicEventFetcher]
     *
     * @param eventRepository the repository for the events
     * @param settings the [UploaderSettings] relevant to the event fetcher
     * @param client the concierge client settings
     * @param picoEventManagerConfig picoEventManagerConfig instance for configuration
     * @param logger the logger extensions used by the uploader
     * @param httpClient a OkHttp client that Pico can use to communicate with the backend
     * @param picoLogger the logging facility for Pico
     * @return a new instance of a [PeriodicEventFetcher]
     */
    public static PeriodicEventFetcher create(
            EventRepositoryImpl eventRepository,
            UploaderSettings settings,
            ClientConfigImpl client,
            PicoEventManagerConfigImpl picoEventManagerConfig,
            LoggerExtensions logger,
            OkHttpClient httpClient,
            Logger2 picoLogger
    ) {

        // the uploader
        EventUploadServiceImpl uploader = EventUploaderFactory.create(
                client,
                picoEventManagerConfig,
                logger,
                httpClient,
                picoLogger
        );

        // instanceof is false only for null here, so a null settings throws
        // NoWhenBranchMatchedException after the uploader has already been built.
        if (!(settings instanceof UploaderSettings)) {
            throw new NoWhenBranchMatchedException();
        }

        // interval and backoffPolicy are read from settings once, at creation. Each fetcher gets
        // its own EventAdapter2.
        return new PeriodicEventFetcher(
                eventRepository,
                new EventAdapter2(),
                uploader,
                new FetcherSettings(settings.interval, settings.backoffPolicy),
                PicoPeriodicEventUploader$Companion$create$1$1.INSTANCE
        );
    }
}
