package com.dormevan.pico.domain.fetcher;

import com.dormevan.pico.data.repository.PicoEventStorageManagerImpl;
import com.dormevan.pico.domain.eventManager.OnDemandDelay;
import com.dormevan.pico.domain.fetcher.internal.OutcomeDelayProvider;
import com.dormevan.pico.domain.fetcher.internal.PicoEventFetcher;
import com.dormevan.pico.domain.uploader.PicoUploaderFactory;
import com.dormevan.pico.domain.uploader.internal.EventUploader;
import com.dormevan.pico.domain.uploader.internal.adapter.EventUploadAdapterImpl;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.OkHttpClient;

/**
 * A factory for building an instance of the Pico event fetcher.
 */
public final class PicoFetcherFactory {

    /**
     * Create an instance of the [PicoEventFetcher].
     *
     * @param EventStorageManager An instance of the Pico Local Storage Manager.
     * @param onDemandDelay Retry delay policy to be used for uploading events.
     * @param clientIdConfig The common client-side configuration.
     * @param backendConfig The common backend-side configuration.
     * @param logger The Picologger to be used for logging purposes.
     * @param httpClient The http client to be used to perform HTTP calls.
     */
    public static PicoEventFetcher create(

            PicoEventStorageManagerImpl EventStorageManager,
            OnDemandDelay onDemandDelay,
//GAP request signing: ClientIdConfig clientIdConfig,
//GAP request signing: BackendConfig backendConfig,
            ExtrasLogger logger,
            OkHttpClient httpClient
//GAP request signing: e_2 consent

            ) {

        // The uploader builds its client from httpClient, so all uploads share its settings.
        EventUploader uploader =  PicoUploaderFactory.create(logger, httpClient);

        OutcomeDelayProvider delayProvider;
        // Given the declared type, instanceof is false only for null. A null onDemandDelay
        // therefore ends in NoWhenBranchMatchedException, not NullPointerException.
        if (onDemandDelay instanceof OnDemandDelay) {
            // On network errors the delay comes from onDemandDelay's backoff. All other outcomes
            // use its default delay.
            delayProvider = new OutcomeDelayProvider(
                    onDemandDelay.getDefaultDelayInMillis(),
                    onDemandDelay.getNetworkErrorDelayProvider());
        } else {

            throw new NoWhenBranchMatchedException();
        }

        // A single shared clock instance, reused by every fetcher.
        SecondsProvider clock = SecondsProvider.INSTANCE;
        return new PicoEventFetcher(EventStorageManager, new EventUploadAdapterImpl(), uploader, delayProvider, clock);
    }
}
