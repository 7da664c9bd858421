/*
 * ShapePredicate subtype that carries one integer count, stored as length.
 */
package com.brivirel.scanner.detector.predicate;

public final class CountPredicate extends ShapePredicate {

    public final int length;

    public CountPredicate(int length) {
        this.length = length;
    }
}
