/*
 * Declares a final class with no members beyond the implicit default constructor.
 */
package com.brivirel.scanner.detector.bounds;

public final class BoundsHelper {
}
