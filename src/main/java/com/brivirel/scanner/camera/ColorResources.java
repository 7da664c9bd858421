/*
 * Holds literal color resource ids that MultiDocumentBoundsView resolves with
 * ContextCompat.getColor. The values must match the app's generated resource ids.
 */
package com.brivirel.scanner.camera;

public abstract class ColorResources {

    public static final int activeBounds = 2131099682;
    public static final int activeFill = 2131099683;
    public static final int inactiveBounds = 2131100056;
    public static final int inactiveFill = 2131100057;

    public static final int gridColor = 2131100030;
    public static final int outFill = 2131100775;
    public static final int qrFill = 2131100832;
    public static final int qrStroke = 2131100833;
    public static final int transparentColor = 2131100912;
}
