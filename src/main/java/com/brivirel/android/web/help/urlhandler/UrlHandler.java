/*
 * Lets an implementation decide whether it claims a URL, and then act on it, each time given a
 * Context.
 */
package com.brivirel.android.web.help.urlhandler;

import android.content.Context;

public interface UrlHandler {

    boolean shouldHandleUrl(Context context, String url);
    void handleUrl(Context context, String url);

}
