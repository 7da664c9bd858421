/*
 * View resource ids for advertiser layouts: the title, body and advertiser text views, the
 * call-to-action button, the icon image, the media and ad-options containers, and the ids named
 * small and medium.
 */
package com.brivirel.ads.advertiser.base;

public abstract class AdvertiserViewIds {

    public static final int media_view_container = 2131362679;
    public static final int body_text_view = 2131362088;
    public static final int cta_button = 2131362259;
    public static final int icon_image_view = 2131362542;
    public static final int small = 2131363139;
    public static final int medium = 2131362680;
    public static final int ad_options_view_container = 2131361946;
    public static final int title_text_view = 2131363256;
    public static final int advertiser_textView = 2131361962;
}
