/*
 * Rule whose actual value is a fixed string supplied at construction, rather than one read from
 * the device.
 */
package com.brivirel.android.houston.targeting.expression.rule.string;

import com.brivirel.android.houston.targeting.expression.rule.RuleExpression;

public final class FixedStringRule extends RuleExpression {

    public final String expected;

    public FixedStringRule(String actual, Object expected, StringMatcher matcher) {
        super(expected, matcher);
        // The first constructor argument becomes the tested value. The second becomes the
        // configured value.
        this.expected = actual;
    }

    @Override
    public final String getActualValue() {
        return this.expected;
    }
}
