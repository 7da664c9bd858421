/*
 * Numeric comparison operator for versions. super(1) routes StringOperator.matchesValue to
 * compare. There both strings are parsed to ints, with the actual value as receiver and the
 * configured value as other.
 */
package com.brivirel.android.houston.targeting.expression.rule.version;

import com.brivirel.android.houston.targeting.expression.rule.string.StringOperator;

public final class VersionComparator extends StringOperator {
    public final int compareMode;

    public VersionComparator(int compareMode) {
        super(1);
        this.compareMode = compareMode;
    }

    @Override
    public final boolean compare(int receiver, int other) {
        // Mode 0 is ==, 1 is >, 2 is >=, 3 is <, and any other value is <=. Example: receiver 12,
        // other 10 and mode 3 give false.
        switch (this.compareMode) {
            case 0:
                return receiver == other;
            case 1:
                return receiver > other;
            case 2:
                return receiver >= other;
            case 3:
                return receiver < other;
            default:
                return receiver <= other;
        }
    }
}
