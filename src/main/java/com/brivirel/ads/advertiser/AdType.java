package com.brivirel.ads.advertiser;

/**
 * The ad formats the ads layer reports; getValue is the name sent with each tracked event.
 */
public enum AdType {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    NATIVE("native"),
    REWARDED("rewarded"),
    APP_OPEN("app_open");

    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
