/*
 * Styleable attribute ids that MultiDocumentBoundsView reads through obtainStyledAttributes.
 */
package com.brivirel.scanner.camera;

public abstract class StyleableResources {

    public static final int[] DocumentBoundsDetectionCameraView = {
            2130968750,
            2130968753,
            2130969146,
            2130969513
    };
    /**
     * Each index is its attribute's position in the array above and is used with the TypedArray
     * getters, so the two must change together.
     */
    public static final int DocumentBoundsDetectionCameraView_borderColor = 0;
    public static final int DocumentBoundsDetectionCameraView_borderWidth = 1;
    public static final int DocumentBoundsDetectionCameraView_fillColor = 2;
    public static final int DocumentBoundsDetectionCameraView_maxScanBoundsSize = 3;
}
