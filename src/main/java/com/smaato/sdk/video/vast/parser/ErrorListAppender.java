/*
 * Consumer bound to one shared list that either appends the accepted value or passes it with the
 * list to a static helper of one of the element parsers, which records a parse error built from an
 * Exception. The list is raw, so the entries gathered can be ParseErrors, Strings, Companions or
 * merged sublists, and nothing checks element types at this level. The selector given to the
 * constructor alone decides which branch runs, and the accepted object must match that branch's
 * cast or a ClassCastException is thrown.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public final class ErrorListAppender implements Consumer {
    /**
     * Branch key; values outside 0 to 28 behave like the default branch.
     */
    public final int selector;
    /**
     * The list every branch writes into, shared with whoever built this consumer.
     */
    public final List target;

    public ErrorListAppender(List list,
                             int n) {
        this.selector = n;
        this.target = list;
    }

    @Override
    public final void accept(Object object) {
        // Grouping: 1, 3 to 5, 9, 13, 15, 22 to 28 and default append a ParseError; 7, 8, 12 and
        // 18 merge a whole List with addAll; 11 appends the object uncast; 17 a Companion; 19 a
        // String; 0, 2, 6, 10, 14, 16, 20 and 21 hand an Exception to a parser helper.
        switch (this.selector) {
            default: {
                this.target.add((ParseError)object);
                return;
            }
            case 28: {
                this.target.add((ParseError)object);
                return;
            }
            case 27: {
                this.target.add((ParseError)object);
                return;
            }
            case 26: {
                this.target.add((ParseError)object);
                return;
            }
            case 25: {
                this.target.add((ParseError)object);
                return;
            }
            case 24: {
                this.target.add((ParseError)object);
                return;
            }
            case 23: {
                this.target.add((ParseError)object);
                return;
            }
            case 22: {
                this.target.add((ParseError)object);
                return;
            }
            case 21: {
                // Only this branch uses the attribute variant of the Companion helper; selector 20
                // uses the plain one.
                CompanionParser.addAttributeParseError(this.target, (Exception)object);
                return;
            }
            case 20: {
                CompanionParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 19: {
                this.target.add((String)object);
                return;
            }
            case 18: {
                this.target.addAll((List)object);
                return;
            }
            case 17: {
                this.target.add((Companion)object);
                return;
            }
            case 16: {
                CompanionAdsParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 15: {
                this.target.add((ParseError)object);
                return;
            }
            case 14: {
                CategoryParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 13: {
                this.target.add((ParseError)object);
                return;
            }
            case 12: {
                this.target.addAll((List)object);
                return;
            }
            case 11: {
                // No cast here, so an object of any type is appended.
                this.target.add(object);
                return;
            }
            case 10: {
                AdSystemParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 9: {
                this.target.add((ParseError)object);
                return;
            }
            case 8: {
                this.target.addAll((List)object);
                return;
            }
            case 7: {
                this.target.addAll((List)object);
                return;
            }
            case 6: {
                AdParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 5: {
                this.target.add((ParseError)object);
                return;
            }
            case 4: {
                this.target.add((ParseError)object);
                return;
            }
            case 3: {
                this.target.add((ParseError)object);
                return;
            }
            case 2: {
                AdParametersParser.addParseError(this.target, (Exception)object);
                return;
            }
            case 1: {
                this.target.add((ParseError)object);
                return;
            }
            case 0: 
        }
        // Selector 0 falls through to here: the Exception goes to the Advertiser helper together
        // with the list.
        AdvertiserParser.addParseError(this.target, (Exception)object);
    }
}
