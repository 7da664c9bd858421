package com.dormevan.theirs.providerInstaller

/**
 * Outcome of the update dialog: the user either cancelled or asked to retry.
 */
internal enum class UpdateDialogResult {
    USER_CANCELLED,

    /**
     * Try updating again
     */
    RETRY;
}
