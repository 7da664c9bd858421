/*
 * Consumer bound to one shared list, used to collect parse errors, Strings, VastBeacon objects or
 * merged sublists, or to forward an Exception with that list to a static error helper of the
 * wrapper, viewable-impression, video-clicks, verification or VAST tree parsers. The constructor's
 * selector fixes the branch for the object's lifetime, and the accepted value must match that
 * branch's cast or a ClassCastException is thrown. The list is raw, so nothing here checks the
 * type of what ends up in it.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;

public final class ErrorListCollector implements Consumer {
    public final int selector;
    public final List target;

    public ErrorListCollector(List list,
                              int n) {
        this.selector = n;
        this.target = list;
    }

    @Override
    public final void accept(Object object) {
        // Selector map: 0, 8 and 23 append a ParseError; 3, 17, 19, 21 and default append a
        // String; 11, 14 and 25 a VastBeacon; 2, 6, 10, 12, 15, 16 and 26 addAll a List; 1, 5, 7,
        // 9, 13, 18, 20, 22, 24, 27 and 28 pass an Exception to a parser helper, and 4 passes a
        // String.
        switch (this.selector) {
            default: {
                this.target.add((String)object);
                return;
            }
            case 28: {
                WrapperParser.addAttributeParseError(this.target, (Exception)object);
                return;
            }
            case 27: {
                WrapperParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 26: {
                this.target.addAll((List)object);
                return;
            }
            case 25: {
                this.target.add((VastBeacon)object);
                return;
            }
            case 24: {
                // Selectors 18, 20, 22 and 24 each reach a different ViewableImpressionParser
                // helper, so renumbering them changes which error is recorded.
                ViewableImpressionParser.addIdError(this.target, (Exception)object);
                return;
            }
            case 23: {
                this.target.add((ParseError)object);
                return;
            }
            case 22: {
                ViewableImpressionParser.addViewUndeterminedError(this.target, (Exception)object);
                return;
            }
            case 21: {
                this.target.add((String)object);
                return;
            }
            case 20: {
                ViewableImpressionParser.addNotViewableError(this.target, (Exception)object);
                return;
            }
            case 19: {
                this.target.add((String)object);
                return;
            }
            case 18: {
                ViewableImpressionParser.addViewableError(this.target, (Exception)object);
                return;
            }
            case 17: {
                this.target.add((String)object);
                return;
            }
            case 16: {
                this.target.addAll((List)object);
                return;
            }
            case 15: {
                this.target.addAll((List)object);
                return;
            }
            case 14: {
                this.target.add((VastBeacon)object);
                return;
            }
            case 13: {
                VideoClicksParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 12: {
                this.target.addAll((List)object);
                return;
            }
            case 11: {
                this.target.add((VastBeacon)object);
                return;
            }
            case 10: {
                this.target.addAll((List)object);
                return;
            }
            case 9: {
                VerificationParser.addAttributeParseError(this.target, (Exception)object);
                return;
            }
            case 8: {
                this.target.add((ParseError)object);
                return;
            }
            case 7: {
                VerificationParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 6: {
                this.target.addAll((List)object);
                return;
            }
            case 5: {
                VastTreeParser.addAttributeParseError(this.target, (Exception)object);
                return;
            }
            case 4: {
                // Unlike the other helper calls, this one takes the String first and the list
                // second.
                VastTreeParser.collectErrorUrl((String)object, this.target);
                return;
            }
            case 3: {
                this.target.add((String)object);
                return;
            }
            case 2: {
                this.target.addAll((List)object);
                return;
            }
            case 1: {
                VastTreeParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 0: 
        }
        // Selector 0 falls through to this append of a ParseError.
        this.target.add((ParseError)object);
    }
}
