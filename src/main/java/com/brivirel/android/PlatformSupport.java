/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivirel.android;

public final class PlatformSupport {
}
