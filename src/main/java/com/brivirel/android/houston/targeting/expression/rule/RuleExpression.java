/*
 * Base for single-value rules. A subclass supplies the actual value to test. The configured value
 * and operator are fixed at construction. isValid passes both to the operator's matchesValue,
 * which chooses list matching or version comparison from its mode.
 */
package com.brivirel.android.houston.targeting.expression.rule;

import com.brivirel.android.houston.targeting.expression.TargetingExpression;
import com.brivirel.android.houston.targeting.expression.rule.string.StringOperator;

public abstract class RuleExpression implements TargetingExpression {

    public final RuleTag matcher;
    public final Object value;

    public abstract String getActualValue();

    public RuleExpression(Object value, StringOperator matcher) {
        super();
        this.value = value;
        this.matcher = matcher;
    }

    @Override
    public final boolean isValid() {
        String actual = getActualValue();
        boolean valid;
        // A missing actual value always fails the rule, and the operator is not consulted.
        if (actual != null) {
            // The matcher field is typed as RuleTag but must hold a StringOperator here. The
            // constructor only accepts StringOperator, so this cast holds for objects built
            // through it.
            StringOperator operator = (StringOperator) this.matcher;
            int mode = operator.mode;
            Object expected = this.value;
            switch (mode) {
                case 0:
                    valid = operator.matchesValue(expected, actual);
                    break;
                default:
                    valid = operator.matchesValue(expected, actual);
                    break;
            }
        } else {
            valid = false;
        }
        return valid;
    }
}
