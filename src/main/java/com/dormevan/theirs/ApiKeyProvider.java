/*
 * Wraps a fixed API key string as an IdProvider, and the constructor stores it without checks.
 */
package com.dormevan.theirs;

import com.dormevan.concierge.domain.providers.IdProvider;

public final class ApiKeyProvider implements IdProvider {
    public final String apiKey;

    public ApiKeyProvider(final String apiKey) {
        this.apiKey = apiKey;
    }
}
