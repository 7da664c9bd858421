/*
 * Supplies a fixed API key, set once at construction, as an IdProvider.
 */
package com.dormevan.theirs;

import com.dormevan.concierge.domain.providers.IdProvider;

public final class ConciergeKeyProvider implements IdProvider {
    public final String apiKey;

    public ConciergeKeyProvider(String apiKey) {
        this.apiKey = apiKey;
    }
}
