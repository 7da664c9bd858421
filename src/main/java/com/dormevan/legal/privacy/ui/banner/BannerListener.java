/*
 * Declares an empty public interface with no methods for the banner UI.
 */
package com.dormevan.legal.privacy.ui.banner;

public interface BannerListener {
}
