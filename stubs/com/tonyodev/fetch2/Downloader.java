// Stand-in for the download library's Downloader (fetch2core): opens the byte stream of a url.
package com.tonyodev.fetch2;

import java.io.IOException;
import java.io.InputStream;

public interface Downloader {
    /** Opens the body of the url; the caller closes it. */
    InputStream open(String url) throws IOException;
}
