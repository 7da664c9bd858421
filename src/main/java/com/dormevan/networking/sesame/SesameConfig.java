package com.dormevan.networking.sesame;

/**
 * [SesameConfig] describes the configuration for our signed requests implementation.
 */
public interface SesameConfig {
}
