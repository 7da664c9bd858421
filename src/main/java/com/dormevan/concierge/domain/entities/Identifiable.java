/*
 * Requires implementers to supply a string identifier through getIdentifier.
 */
package com.dormevan.concierge.domain.entities;

public interface Identifiable {
    String getIdentifier();
}
