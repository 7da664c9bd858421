// Stand-in for the download library's Download (fetch2): the state of one enqueued request.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

public interface Download {
    int getId();

    String getUrl();

    String getFile();

    Status getStatus();

    Extras getExtras();

    long getDownloaded();

    long getTotal();
}
