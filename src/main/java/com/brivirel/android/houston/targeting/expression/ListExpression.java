/*
 * Holds a list of items and a ListPredicate. Its validity is whatever the predicate decides for
 * that list.
 */
package com.brivirel.android.houston.targeting.expression;

import java.util.ArrayList;
import java.util.List;

public final class ListExpression implements TargetingExpression {

    public final List items;
    public final ListPredicate predicate;

    public ListExpression(ArrayList items, ListPredicate predicate) {
        super();
        // Keeps the caller's list reference rather than copying it.
        this.items = items;
        this.predicate = predicate;
    }

    @Override
    public final boolean isValid() {
        return this.predicate.matches(this.items);
    }
}
