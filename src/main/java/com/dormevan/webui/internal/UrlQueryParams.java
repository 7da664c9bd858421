package com.dormevan.webui.internal;

import app.callbacks.Strings;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import kotlin.collections.x;

public abstract class UrlQueryParams {
    public static final URL withQueryParams(URL url, Map queryParams) throws MalformedURLException {
        // Builds a query string from the map entries with & and ?, appends it to the URL text, and
        // parses the result again.
        String urlWithQueryParams = Strings.concat(url.toString(),
                x.p0((Iterable) queryParams.entrySet(), "&", "?", null, UtilsKt$withQueryParams$urlWithQueryParams$1.INSTANCE, 28));
        // Throws MalformedURLException if the joined text is not a valid URL.
        return new URL(urlWithQueryParams);
    }
}
