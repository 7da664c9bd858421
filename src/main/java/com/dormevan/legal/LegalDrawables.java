/*
 * Abstract holder of two int constants; declares no methods or instance fields.
 */
package com.dormevan.legal;

public abstract class LegalDrawables {

  public static final int ic_chip_close = 2131231233;

  public static final int privacy_banner_header_tdf = 2131231608;
}
