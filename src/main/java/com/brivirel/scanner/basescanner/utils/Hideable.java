/*
 * An empty interface with no members, implemented by ViewHider.
 */
package com.brivirel.scanner.basescanner.utils;

public interface Hideable {
}
