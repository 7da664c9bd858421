/*
 * Declares an empty interface with no methods, so it serves only as a shared type.
 */
package com.dormevan.spidersense.domain.configuration;

public interface ConfigurationSource {
}
