/*
 * Evaluates a list as a logical AND. A shared per-item function is applied to every element, and
 * the Boolean results are combined with &&. The loop never stops early, so every element is
 * evaluated even after a false.
 */
package com.brivirel.android.houston.targeting.expression;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Checks if all nested rules are met.
 */
public final class And implements ListPredicate {

    @Override
    public final boolean matches(List list) {
        Sequence sequence = CollectionsKt.asSequence((Iterable) list);
        Function1 predicate = AndIsMetPredicateKt.getAndIsMetPredicate();
        Iterator iterator = sequence.iterator();
        boolean hasNext = iterator.hasNext();
        boolean fallback = false;
        Object accumulated;
        // An empty list leaves accumulated null, so matches returns the false fallback. An AND
        // over no rules is therefore not met.
        if (!hasNext) {
            accumulated = null;
        } else {
            accumulated = predicate.invoke(iterator.next());
            while (iterator.hasNext()) {
                boolean nextValue = (Boolean) predicate.invoke(iterator.next());
                // Example: results true, false, true fold to true, then false, then false.
                accumulated = (Boolean) accumulated && nextValue;
            }
        }
        Boolean result = (Boolean) accumulated;
        return result != null ? result.booleanValue() : fallback;
    }
}
