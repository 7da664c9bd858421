package com.brivirel.scanner.notifications.retain

/**
 * Held by Receiver, which builds the retain notification itself; it declares no members because
 * no caller uses any.
 */
class RetainNotificationFactory
