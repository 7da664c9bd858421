/*
 * Consumer that passes each String it accepts, with a parser registry, three lists and one target,
 * to the parseElement method of the video-clicks, viewable-impression or wrapper parser. The
 * constructor used fixes both the selector and the type of the target, so the casts in accept
 * always match what was stored.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.ArrayList;
import java.util.List;

public final class VideoClicksConsumer implements Consumer {
    public final int selector;
    public final RegistryXmlParser parser;
    public final List beacons;
    public final List extensions;
    public final List errors;
    /**
     * Holds a VideoClicks.Builder for selector 0, an ArrayList for selector 1 or a Wrapper.Builder
     * for selector 2; typed Object so one field serves all three.
     */
    public final Object target;

    public VideoClicksConsumer(RegistryXmlParser registryXmlParser,
                               VideoClicks.Builder builder,
                               ArrayList list,
                               ArrayList list2,
                               ArrayList list3) {
        // Each constructor stores its own selector constant instead of taking one, which ties the
        // target's type to the branch that casts it.
        this.selector = 0;
        this.parser = registryXmlParser;
        this.target = builder;
        this.errors = list;
        this.beacons = list2;
        this.extensions = list3;
    }

    /**
     * The fourth list here becomes the target, not one of the shared list fields.
     */
    public VideoClicksConsumer(RegistryXmlParser registryXmlParser,
                               ArrayList list,
                               ArrayList list2,
                               ArrayList list3,
                               ArrayList list4) {
        this.selector = 1;
        this.parser = registryXmlParser;
        this.errors = list;
        this.beacons = list2;
        this.extensions = list3;
        this.target = list4;
    }

    /**
     * The second list is a plain List here, while the other constructors take ArrayLists.
     */
    public VideoClicksConsumer(RegistryXmlParser registryXmlParser,
                               ArrayList list,
                               List list2,
                               Wrapper.Builder builder,
                               ArrayList list3) {
        this.selector = 2;
        this.parser = registryXmlParser;
        this.errors = list;
        this.beacons = list2;
        this.target = builder;
        this.extensions = list3;
    }

    @Override
    public final void accept(Object object) {
        // Selector 2 is reached only through the default branch; the argument order differs per
        // parser, e.g. the wrapper call puts the builder between the beacons and extensions
        // fields.
        switch (this.selector) {
            default: {
                WrapperParser.parseElement(this.parser, this.errors, this.beacons, (Wrapper.Builder)this.target, this.extensions, (String)object);
                return;
            }
            case 1: {
                ViewableImpressionParser.parseElement(this.parser, this.errors, this.beacons, this.extensions, (List)this.target, (String)object);
                return;
            }
            case 0: 
        }
        VideoClicksParser.parseElement(this.parser, (VideoClicks.Builder)this.target, this.errors, this.beacons, this.extensions, (String)object);
    }
}
