/*
 * Puts a value into a shared list, with the selector choosing one of three ways: a plain add, an
 * addAll of a List, or passing an Exception and the list to a static helper on CompanionParser,
 * CreativeParser, ExtensionParser or IconClicksParser. Each instance binds one list and one
 * selector and is handed to a parser as a callback. The same class can therefore collect strings,
 * beacons, static resources, ParseErrors or whole nested lists, depending on how it is built. The
 * object passed to accept must match the cast of the branch the selector picks.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;

public final class CompanionErrorCollector implements Consumer {
    // Chooses how the value is added to the list.
    public final int selector;
    /**
     * This is a raw List belonging to the caller, and the branch taken decides what kind of
     * element goes into it.
     */
    public final List list;

    public CompanionErrorCollector(List list, int i) {
        this.selector = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        List list = this.list;
        switch (i) {
            case 0:
                // Exception branches give the list to the helper rather than adding the exception,
                // so the helper decides what, if anything, is stored.
                CompanionParser.addIFrameResourceError(list, (Exception) obj);
                return;
            case 1:
                // A String is added as-is, so a list bound to this selector holds text rather than
                // ParseError objects.
                list.add((String) obj);
                return;
            case 2:
                CompanionParser.addHtmlResourceError(list, (Exception) obj);
                return;
            case 3:
                CompanionParser.addClickThroughError(list, (Exception) obj);
                return;
            case 4:
                // addAll copies every element of the passed List into this one, and an empty List
                // adds nothing.
                list.addAll((List) obj);
                return;
            case 5:
                list.addAll((List) obj);
                return;
            case 6:
                // A single beacon is added as one element, unlike the addAll branches around it.
                list.add((VastBeacon) obj);
                return;
            case 7:
                list.addAll((List) obj);
                return;
            case 8:
                // A single StaticResource is added as one element.
                list.add((StaticResource) obj);
                return;
            case 9:
                list.addAll((List) obj);
                return;
            case 10:
                list.addAll((List) obj);
                return;
            case 11:
                // Selectors 11 to 14, 18 and 25 onward each add one ParseError and differ only in
                // which callback site created them.
                list.add((ParseError) obj);
                return;
            case 12:
                list.add((ParseError) obj);
                return;
            case 13:
                list.add((ParseError) obj);
                return;
            case 14:
                list.add((ParseError) obj);
                return;
            case 15:
                // This branch routes through CreativeParser's helper, not CompanionParser's.
                CreativeParser.addCreativeError(list, (Exception) obj);
                return;
            case 16:
                list.addAll((List) obj);
                return;
            case 17:
                list.addAll((List) obj);
                return;
            case 18:
                list.add((ParseError) obj);
                return;
            case 19:
                // Extension failures go through ExtensionParser's helper with the same list.
                ExtensionParser.addExtensionError(list, (Exception) obj);
                return;
            case 20:
                list.addAll((List) obj);
                return;
            case 21:
                list.add((VastBeacon) obj);
                return;
            case 22:
                list.addAll((List) obj);
                return;
            case 23:
                // Selectors 23 and 24 split IconClicks failures between the click-through helper
                // and the click-tracking helper.
                IconClicksParser.addClickThroughError(list, (Exception) obj);
                return;
            case 24:
                IconClicksParser.addClickTrackingError(list, (Exception) obj);
                return;
            case 25:
                list.add((ParseError) obj);
                return;
            case 26:
                list.add((ParseError) obj);
                return;
            case 27:
                list.add((ParseError) obj);
                return;
            case 28:
                list.add((ParseError) obj);
                return;
            // Selector 29, and any value beyond the listed cases including negatives, lands here
            // and needs a ParseError.
            default:
                list.add((ParseError) obj);
                return;
        }
    }
}
