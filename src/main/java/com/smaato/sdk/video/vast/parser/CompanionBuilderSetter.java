/*
 * Routes one parsed value into one field of a Companion builder, so one consumer class can serve
 * as many different setter callbacks. The selector fixed at construction picks the setter, and
 * accept casts the incoming object to that setter's parameter type before forwarding it. Selectors
 * 0 to 10 each map to one setter, and any other value, including negatives, reaches the
 * tracking-events setter.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public final class CompanionBuilderSetter implements Consumer {
    // Chooses which setter receives the value.
    public final int selector;
    /**
     * Holds the reference passed in, so every accept call changes the same builder the caller
     * later builds from.
     */
    public final Companion.Builder builder;

    public CompanionBuilderSetter(Companion.Builder builder, int i) {
        this.selector = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Companion.Builder builder = this.builder;
        switch (i) {
            case 0:
                builder.setCompanionClickThrough((String) obj);
                return;
            case 1:
                builder.setId((String) obj);
                return;
            case 2:
                builder.setApiFramework((String) obj);
                return;
            case 3:
                builder.setAdSlotID((String) obj);
                return;
            case 4:
                // The Float branches need a boxed Float that has already been converted, for
                // example by StringValueParser selector 4; raw attribute text fails the cast.
                builder.setPxRatio((Float) obj);
                return;
            case 5:
                builder.setRenderingMode((String) obj);
                return;
            case 6:
                builder.setAssetWidth((Float) obj);
                return;
            case 7:
                builder.setAssetHeight((Float) obj);
                return;
            case 8:
                builder.setExpandedWidth((Float) obj);
                return;
            case 9:
                builder.setExpandedHeight((Float) obj);
                return;
            case 10:
                builder.setAltText((String) obj);
                return;
            // Selector 11 and any value outside 0 to 10 land here, and the object must be a List.
            default:
                builder.setTrackingEvents((List) obj);
                return;
        }
    }
}
