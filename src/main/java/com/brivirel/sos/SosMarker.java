/*
 * Empty interface: implementing it adds a type but no methods.
 */
package com.brivirel.sos;

public interface SosMarker {
}
