/*
 * Two bidding types, each tagged with a JSON key string through its annotation.
 */
package com.ads.config.inter;

import unnamed.JsonKey;

public enum InterHeaderBiddingType {
    @JsonKey("default")
    DEFAULT,
    @JsonKey("video")
    VIDEO

}
