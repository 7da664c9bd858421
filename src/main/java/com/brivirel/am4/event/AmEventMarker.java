/*
 * Declares an empty interface with no members, for types to implement as a tag.
 */
package com.brivirel.am4.event;

public interface AmEventMarker {
}
