/*
 * An empty class with no fields or methods.
 */
package com.brivirel.device.info.location;

public final class LocationInfo {
}
