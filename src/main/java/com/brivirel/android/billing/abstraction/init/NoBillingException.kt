package com.brivirel.android.billing.abstraction.init

/**
 * Thrown when the app has no store's billing client factory.
 */
class NoBillingException : IllegalStateException("No billing client factory in the app")
