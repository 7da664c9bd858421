package com.dormevan.pico.domain.fetcher

interface PicoUploadDelayProvider {

    /**
     * Potential outcomes of fetching and uploading events.
     */
    enum class Outcome {
        SUCCESS,
        /**
         * Reading stored events failed, so nothing was uploaded.
         */
        REPOSITORY_ERROR,
        /**
         * The upload result is unknown, so the events stay stored for a retry.
         */
        NETWORK_ERROR,
    }
}
