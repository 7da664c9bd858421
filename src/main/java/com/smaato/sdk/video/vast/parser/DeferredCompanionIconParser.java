/*
 * Defers parsing of one child element, named by the string passed to accept, to CompanionParser or
 * IconParser. It carries the registry parser, the collecting lists and the builder those static
 * methods need. The constructor used fixes the selector: the Icon.Builder form sets 1 and the
 * Companion.Builder form sets 0. Each accept call passes all captured state through unchanged, so
 * every child of one element writes into the same lists and builder.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;

import java.util.ArrayList;
import java.util.List;

public final class DeferredCompanionIconParser implements Consumer {
    // 0 parses a Companion child element, 1 an Icon child element.
    public final int selector;
    public final RegistryXmlParser registry;
    public final List companionList;
    public final List errorList;
    public final List beaconList;
    public final List resourceList;
    public final List extensionList;
    /**
     * Typed as Object because it holds either a Companion.Builder or an Icon.Builder, and the
     * selector set by the constructor decides which cast accept applies.
     */
    public final Object builder;

    /**
     * The fifth list here is stored as the extensions list and the builder comes last, which
     * differs from the Companion constructor's order.
     */
    public DeferredCompanionIconParser(RegistryXmlParser registryXmlParser, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5, Icon.Builder builder) {
        this.selector = 1;
        this.registry = registryXmlParser;
        this.companionList = arrayList;
        this.errorList = arrayList2;
        this.beaconList = arrayList3;
        this.resourceList = arrayList4;
        this.extensionList = arrayList5;
        this.builder = builder;
    }

    /**
     * In this form the builder comes before the extensions list, and the error list may be any
     * List instead of an ArrayList.
     */
    public DeferredCompanionIconParser(RegistryXmlParser registry, ArrayList companionList, List errorList, ArrayList beaconList, ArrayList resourceList, Companion.Builder builder, ArrayList extensionList) {
        this.selector = 0;
        this.registry = registry;
        this.companionList = companionList;
        this.errorList = errorList;
        this.beaconList = beaconList;
        this.resourceList = resourceList;
        this.builder = builder;
        this.extensionList = extensionList;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Object obj2 = this.builder;
        switch (i) {
            case 0:
                // The two parseChildElement calls order their arguments differently:
                // CompanionParser takes the builder before the extensions list, and IconParser
                // takes it after.
                CompanionParser.parseChildElement(this.registry, this.companionList, this.errorList, this.beaconList, this.resourceList, (Companion.Builder) obj2, this.extensionList, (String) obj);
                return;
            default:
                IconParser.parseChildElement(this.registry, this.companionList, this.errorList, this.beaconList, this.resourceList, this.extensionList, (Icon.Builder) obj2, (String) obj);
                return;
        }
    }
}
