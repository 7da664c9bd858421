package com.mopub.mobileads;

import androidx.annotation.Keep;

/**
 * Contains Fyber mediation related values. Class definition specifies Proguard
 * rule to exclude all of its members from obfuscation.
 */
@Keep
public class FyberMediationDefs {
    public static final String GENDER_FEMALE = "f";
    public static final String GENDER_MALE = "m";

    public static final String KEY_AGE = "age";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_KEYWORDS = "keywords";
    public static final String KEY_ZIPCODE = "zipCode";

    /**
     * The capital ID in appID and spotID is part of the key text, so keep the exact case.
     */
    public static final String REMOTE_KEY_APP_ID = "appID";
    public static final String REMOTE_KEY_DEBUG = "debug";
    public static final String REMOTE_KEY_SPOT_ID = "spotID";
}
