/*
 * Builds a new URL by appending query parameters to an existing one.
 */
package com.dormevan.webui.internal;


import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class UrlQueryParams {
    public static final URL withQueryParams(URL url, Map queryParams) throws MalformedURLException {
        // Adds a "?" and then the entries joined by "&", each formatted by UrlQueryParamFormatter
        // with no limit; an empty map still appends "?".
        String urlWithQueryParams = url.toString()
                + CollectionsKt.joinToString(queryParams.entrySet(), "&", "?", "", -1, "...", UrlQueryParamFormatter.INSTANCE);
        return new URL(urlWithQueryParams);
    }
}
