/*
 * Holds the integer resource id of the advertiser banner height dimension.
 */
package com.brivirel.ads.advertiser.base;

public abstract class AdvertiserDimens {

    public static final int advertiser_banner_height = 2131165272;

}
