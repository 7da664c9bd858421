package com.dormevan.legal

/**
 * Returns true if there's a new version of a legal document to be shown to the user, false otherwise.
 */
suspend fun shouldShowLegalUpdatesNotification(service: Legal): Boolean {
    // Short-circuits: the PN check runs only when no ToS acceptance is pending.
    return service.shouldAcceptNewToSVersion() || service.shouldAcknowledgeNewPNVersion()
}
