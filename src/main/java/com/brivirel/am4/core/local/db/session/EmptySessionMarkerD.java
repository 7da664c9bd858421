/*
 * Declares a public final class that has no members of its own.
 */
package com.brivirel.am4.core.local.db.session;

public final class EmptySessionMarkerD {
}
