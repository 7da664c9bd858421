/*
 * Declares an interface with no members; implementers need provide no methods.
 */
package com.dormevan.pico.domain.eventManager;

public interface PicoEventManagerConfig {
}
