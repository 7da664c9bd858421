/*
 * Writes one parsed Icon attribute into the captured Icon builder, with an integer fixed at
 * construction choosing the setter. Selectors 0 to 3 and 7 cast to String, 4 to 6 cast to Float,
 * and any other selector, including negatives, sets the Y position from a String.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Icon;

public final class IconBuilderSetter implements Consumer {
    // Chooses which setter receives the value.
    public final int selector;
    public final Icon.Builder builder;

    public IconBuilderSetter(Icon.Builder builder, int i) {
        this.selector = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Icon.Builder builder = this.builder;
        switch (i) {
            case 0:
                builder.setProgram((String) obj);
                return;
            case 1:
                builder.setDuration((String) obj);
                return;
            case 2:
                builder.setOffset((String) obj);
                return;
            case 3:
                builder.setApiFramework((String) obj);
                return;
            // Pixel ratio, width and height arrive as boxed Floats, for example from
            // StringValueParser selector 4, and unconverted text fails the cast.
            case 4:
                builder.setPxRatio((Float) obj);
                return;
            case 5:
                builder.setWidth((Float) obj);
                return;
            case 6:
                builder.setHeight((Float) obj);
                return;
            // Positions are stored as strings, so no numeric check happens here.
            case 7:
                builder.setXPosition((String) obj);
                return;
            default:
                builder.setYPosition((String) obj);
                return;
        }
    }
}
