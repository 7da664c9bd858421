/*
 * Holds colour resource ids as static int constants. Most are fixed literals, while green_30,
 * accent, black and white come from the app module's generated R.color table. The class is
 * abstract and has only static members, so it is used through its constants and never
 * instantiated.
 */
package com.brivirel.scanner.basescanner;

public abstract class ColorResources {
    /**
     * A literal id stays correct only while the build assigns that same id to the colour; a
     * changed resource set can make it point at another colour without any compile error.
     */
    public static final int accent_dark = 2131099675;
    public static final int background = 2131099744;
    public static final int background_00 = 2131099745;
    public static final int background_20 = 2131099746;
    public static final int background_50 = 2131099747;
    public static final int background_70 = 2131099748;
    public static final int background_90 = 2131099749;
    public static final int background_dark = 2131099750;
    public static final int background_light = 2131099754;
    public static final int background_loader = 2131099755;
    public static final int black_10 = 2131099765;
    public static final int black_20 = 2131099766;
    public static final int black_30 = 2131099767;
    public static final int black_40 = 2131099768;
    public static final int black_50 = 2131099769;
    public static final int black_60 = 2131099770;
    public static final int black_70 = 2131099771;
    public static final int black_80 = 2131099773;
    public static final int blue = 2131099776;
    public static final int blue_30 = 2131099780;
    public static final int green = 2131099999;
    /**
     * This is a reference to R.color rather than a literal, so it always matches the generated
     * table.
     */
    public static final int green_30 = com.brivirel.scanner.app.R.color.green_30;
    public static final int primary = 2131100807;
    public static final int primary_dark = 2131100808;
    public static final int purple = 2131100817;
    public static final int static_timer_fab = 2131100875;
    public static final int system_bar_color = 2131100883;
    public static final int timer_fab = 2131100904;
    public static final int white_10 = 2131100975;
    public static final int white_15 = 2131100976;
    public static final int white_20 = 2131100977;
    public static final int white_30 = 2131100978;
    public static final int white_40 = 2131100979;
    public static final int white_5 = 2131100980;
    public static final int white_50 = 2131100981;
    public static final int white_60 = 2131100982;
    public static final int white_70 = 2131100983;
    public static final int white_80 = 2131100984;
    public static final int white_90 = 2131100985;
    public static final int accent = com.brivirel.scanner.app.R.color.accent;
    public static final int black = com.brivirel.scanner.app.R.color.black;
    public static final int white = com.brivirel.scanner.app.R.color.white;
}
