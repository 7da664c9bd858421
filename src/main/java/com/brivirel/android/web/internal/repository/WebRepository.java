package com.brivirel.android.web.internal.repository;

/**
 * Keeps the given ContentRepository as source, unchanged and without a null check.
 */
public final class WebRepository {

    public final ContentRepository source;

    public WebRepository(ContentRepository contentRepository) {
        this.source = contentRepository;
    }
}
