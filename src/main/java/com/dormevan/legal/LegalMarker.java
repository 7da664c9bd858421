/*
 * Declares an empty public interface, with no methods, in the legal package.
 */
package com.dormevan.legal;

public interface LegalMarker {
}
