/*
 * Empty final class that declares no fields or methods.
 */
package com.brivirel.scanner.notifications.retain;

public final class RetainNotificationHelper {
}
