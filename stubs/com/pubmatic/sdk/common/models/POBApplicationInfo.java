// Stand-in for PubMatic's OpenWrap application information (not served here): the called members only.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;

    public void setStoreURL(URL storeURL) {
        this.storeURL = storeURL;
    }
}
