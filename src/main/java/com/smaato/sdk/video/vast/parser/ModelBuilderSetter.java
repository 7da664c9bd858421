/*
 * Sets one field on one of five builder types, with the selector deciding both the builder's cast
 * and the setter: CompanionAds required value, Extension type, IconClicks click-through, VastTree
 * version, or ViewableImpression id. The builder is stored as Object, so the caller must pair each
 * selector with the matching builder, or accept throws ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.ViewableImpression;

public final class ModelBuilderSetter implements Consumer {
    // Chooses which builder type and setter receive the value.
    public final int selector;
    public final Object builder;

    public ModelBuilderSetter(Object obj, int i) {
        this.selector = i;
        this.builder = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Object obj2 = this.builder;
        switch (i) {
            case 0:
                ((CompanionAds.Builder) obj2).setRequired((CompanionAds.Required) obj);
                return;
            case 1:
                ((Extension.Builder) obj2).setType((String) obj);
                return;
            case 2:
                ((IconClicks.Builder) obj2).setIconClickThrough((String) obj);
                return;
            case 3:
                ((VastTree.Builder) obj2).setVersion((String) obj);
                return;
            // Any selector other than 0 to 3 treats the builder as a ViewableImpression.Builder.
            default:
                ((ViewableImpression.Builder) obj2).setId((String) obj);
                return;
        }
    }
}
