/*
 * Reduces a whole list, such as ListExpression's items, to one Boolean result.
 */
package com.brivirel.android.houston.targeting.expression;

import java.util.List;

public interface ListPredicate {
    public boolean matches(List expressionList);
}
