/*
 * Evaluates a list as a logical OR. A shared per-item function is applied to every element, and
 * the Boolean results are combined with ||. Evaluation does not stop at the first true, so every
 * element is still processed.
 */
package com.brivirel.android.houston.targeting.expression;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Checks if at least one of the nested rule is met.
 */
public final class Or implements ListPredicate {

    @Override
    public final boolean matches(List list) {
        Sequence sequence = CollectionsKt.asSequence((Iterable) list);
        Function1 predicate = OrIsMetPredicateKt.getOrIsMetPredicate();
        Iterator iterator = sequence.iterator();
        boolean hasNext = iterator.hasNext();
        boolean fallback = false;
        Object accumulated;
        // An empty list leaves accumulated null, so matches returns the false fallback. An OR over
        // no rules is not met.
        if (!hasNext) {
            accumulated = null;
        } else {
            accumulated = predicate.invoke(iterator.next());
            while (iterator.hasNext()) {
                boolean nextValue = (Boolean) predicate.invoke(iterator.next());
                // Example: results false, true, false fold to false, then true, then true.
                accumulated = (Boolean) accumulated || nextValue;
            }
        }
        Boolean result = (Boolean) accumulated;
        return result != null ? result.booleanValue() : fallback;
    }
}
