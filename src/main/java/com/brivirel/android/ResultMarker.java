package com.brivirel.android;

/**
 * Marker interface with no members; it adds no behavior.
 */
public interface ResultMarker {

}
