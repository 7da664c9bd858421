/*
 * Empty abstract base extended by the state, user-info and value events.
 */
package com.dormevan.pico;

public abstract class PicoCommand {
}
