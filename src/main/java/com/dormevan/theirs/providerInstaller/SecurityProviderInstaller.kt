package com.dormevan.theirs.providerInstaller

/**
 * Security provider installer for Android.
 */
public interface SecurityProviderInstaller {
    /**
     * The result of the operation.
     */
    public enum class Result {
        /**
         * The operation was successful.
         */
        SUCCESS,

        /**
         * The operation failed.
         */
        FAILURE,

        /**
         * The operation can be retried to attempt to fix the problem.
         */
        RETRY
    }
}
