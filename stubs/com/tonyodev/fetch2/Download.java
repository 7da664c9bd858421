// Stand-in for the download library's Download (fetch2): the state of one enqueued request.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

public interface Download {
    int getId();

    String getUrl();

    String getFile();

    Status getStatus();

    Error getError();

    Extras getExtras();

    Request getRequest();

    long getDownloaded();

    long getTotal();
}
