/*
 * Empty interface that serves as the type the companion's factory result is cast to.
 */
package com.dormevan.concierge;

public interface Concierge {
}
