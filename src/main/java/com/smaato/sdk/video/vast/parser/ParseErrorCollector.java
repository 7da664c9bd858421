/*
 * Collects a value into a list owned by the caller, in one of three ways chosen by the selector:
 * add one element, addAll of a List, or pass an Exception and the list to a static helper on
 * IconParser, InLineParser or JavaScriptResourceParser. One instance is created for each callback
 * site with its list and selector, so the same class serves icon, inline and JavaScript resource
 * parsing. The object passed must match the cast of the chosen branch, or a ClassCastException is
 * thrown.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ParseErrorCollector implements Consumer {
    // Chooses how the value is added to the list.
    public final int selector;
    /**
     * This is a raw list, and each branch decides whether it receives a ParseError, a String, the
     * elements of another List, or whatever a helper adds.
     */
    public final List list;

    public ParseErrorCollector(List list, int i) {
        this.selector = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        List list = this.list;
        switch (i) {
            case 0:
                // Selectors 0 to 3, 27 and 28 each add a single ParseError.
                list.add((ParseError) obj);
                return;
            case 1:
                list.add((ParseError) obj);
                return;
            case 2:
                list.add((ParseError) obj);
                return;
            case 3:
                list.add((ParseError) obj);
                return;
            case 4:
                // addAll copies every element of the passed List, and an empty List leaves this
                // one unchanged.
                list.addAll((List) obj);
                return;
            case 5:
                // Selectors 5, 7, 9 and 18 add the String itself, so the bound list holds text
                // rather than errors.
                list.add((String) obj);
                return;
            case 6:
                // Icon resource, view-tracking and icon-clicks failures give the list to
                // IconParser helpers, which decide what gets stored.
                IconParser.addIFrameResourceError(list, (Exception) obj);
                return;
            case 7:
                list.add((String) obj);
                return;
            case 8:
                IconParser.addHtmlResourceError(list, (Exception) obj);
                return;
            case 9:
                list.add((String) obj);
                return;
            case 10:
                IconParser.addViewTrackingError(list, (Exception) obj);
                return;
            case 11:
                IconParser.addIconClicksError(list, (Exception) obj);
                return;
            case 12:
                list.addAll((List) obj);
                return;
            case 13:
                list.addAll((List) obj);
                return;
            case 14:
                // Selectors 14 to 16, 19 and 23 send their exceptions to InLineParser helpers,
                // each named for the InLine part that failed.
                InLineParser.addImpressionError(list, (Exception) obj);
                return;
            case 15:
                InLineParser.addCategoryError(list, (Exception) obj);
                return;
            case 16:
                InLineParser.addErrorUrlError(list, (Exception) obj);
                return;
            case 17:
                list.addAll((List) obj);
                return;
            case 18:
                list.add((String) obj);
                return;
            case 19:
                InLineParser.addSurveyError(list, (Exception) obj);
                return;
            case 20:
                list.addAll((List) obj);
                return;
            case 21:
                list.addAll((List) obj);
                return;
            case 22:
                list.addAll((List) obj);
                return;
            case 23:
                InLineParser.addAdVerificationsError(list, (Exception) obj);
                return;
            case 24:
                list.addAll((List) obj);
                return;
            case 25:
                list.addAll((List) obj);
                return;
            case 26:
                list.addAll((List) obj);
                return;
            case 27:
                list.add((ParseError) obj);
                return;
            case 28:
                list.add((ParseError) obj);
                return;
            // Selector 29 and anything higher or negative reaches the URI helper, which must
            // receive an Exception.
            default:
                JavaScriptResourceParser.addUriError(list, (Exception) obj);
                return;
        }
    }
}
