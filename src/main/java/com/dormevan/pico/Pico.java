package com.dormevan.pico;

/**
 * The Pico interface.
 */
public interface Pico extends PicoInstance {
}
