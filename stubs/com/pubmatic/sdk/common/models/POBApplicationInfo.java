// Stand-in for PubMatic's OpenWrap application information (not served here): the called members only.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    /** The stand-in serves no ads, so the store URL needs no record. */
    public void setStoreURL(URL storeURL) {
    }
}
