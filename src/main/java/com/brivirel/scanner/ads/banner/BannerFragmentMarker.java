/*
 * Empty marker; a started fragment implementing it sets the banner visibility flow to false.
 */
package com.brivirel.scanner.ads.banner;

public interface BannerFragmentMarker {
}
