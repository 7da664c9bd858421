/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.brivirel.scanner.library;

public interface CoroutineMarker {
}
