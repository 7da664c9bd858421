/*
 * Marker interface with no members that CompositeEventLogger implements.
 */
package com.brivirel.scanner.logging;

public interface EventLogger {
}
