package com.brivirel.am4;

/**
 * Style resource ids; they must match the app's compiled resources.
 */
public abstract class StyleIds {
    public static final int AmBottomSheetStyle = 2132082691;
    public static final int Theme_AM4G_Message = 2132083464;
}
