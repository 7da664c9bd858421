/*
 * Adapts InLineParser.parseChildElement to a one-argument consumer. It captures the parser
 * instance, the registry, the InLine builder and six collecting lists, then passes all of them on
 * each call together with the child element name. There is no selector, so every element name goes
 * through the same static method.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.InLine;

import java.util.ArrayList;
import java.util.List;

public final class InLineStringHandler implements Consumer {
    public final InLineParser parser;
    public final RegistryXmlParser registry;
    public final InLine.Builder inLineBuilder;
    public final List errors;
    public final List trackers;
    public final List creatives;
    public final List extensions;
    public final List beacons;
    public final List resources;

    /**
     * The five ArrayLists map in order to trackers, creatives, extensions, beacons and resources,
     * and swapping two of them would still compile but send data to the wrong list.
     */
    public InLineStringHandler(InLineParser inLineParser, RegistryXmlParser registryXmlParser, InLine.Builder builder, List list, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5) {
        this.parser = inLineParser;
        this.registry = registryXmlParser;
        this.inLineBuilder = builder;
        this.errors = list;
        this.trackers = arrayList;
        this.creatives = arrayList2;
        this.extensions = arrayList3;
        this.beacons = arrayList4;
        this.resources = arrayList5;
    }

    @Override
    public final void accept(Object obj) {
        // Only the element name changes between calls, so all children of one InLine share the
        // builder and lists.
        InLineParser.parseChildElement(this.parser, this.registry, this.inLineBuilder, this.errors, this.trackers, this.creatives, this.extensions, this.beacons, this.resources, (String) obj);
    }
}
