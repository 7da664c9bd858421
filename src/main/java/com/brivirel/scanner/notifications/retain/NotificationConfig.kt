package com.brivirel.scanner.notifications.retain

/**
 * Which retain notifications may be scheduled (Scheduler, IdleScheduler); both are on unless the
 * app's config turns one off.
 */
class NotificationConfig(
    val isUnsharedDocEnabled: Boolean = true,
    val isIdleEnabled: Boolean = true
)
