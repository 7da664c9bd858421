package com.brivirel.scanner.export.singleFile.pageNumbering.position;

/**
 * Page numbers fixed at the given gravity with the defined margin
 */
public final class FixedPageNumberPosition implements PageNumberPosition {

    /**
     * Unlike margin, gravity can be reassigned after construction.
     */
    public PageNumberGravity gravity;

    public final int margin;

    public FixedPageNumberPosition(PageNumberGravity gravity, int margin) {

        this.gravity = gravity;
        this.margin = margin;

    }
}
