/*
 * Exposes view IDs from the generated R.id class under the same names, so callers can find native
 * ad views through this class; each constant holds the same value as its R.id field.
 */
package com.brivirel.ads.advertiser.base;

public abstract class ViewIds {

    public static final int advertiser_textView = R.id.advertiser_textView;
    public static final int body_text_view = R.id.body_text_view;
    public static final int title_text_view = R.id.title_text_view;
    public static final int icon_image_view = R.id.icon_image_view;
    public static final int media_view_container = R.id.media_view_container;
    public static final int ad_options_view_container = R.id.ad_options_view_container;
    public static final int cta_button = R.id.cta_button;
    public static final int medium = R.id.medium;
    public static final int small = R.id.small;
}
