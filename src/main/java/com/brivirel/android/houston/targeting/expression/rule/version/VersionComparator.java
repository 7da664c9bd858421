package com.brivirel.android.houston.targeting.expression.rule.version;

import com.brivirel.android.houston.targeting.expression.rule.string.StringOperator;

public final class VersionComparator extends StringOperator {
    public final int mode3;

    public VersionComparator(int mode3) {
        super(1);
        this.mode3 = mode3;
    }

    @Override
    public final boolean compare(int receiver, int other) {
        boolean z = false;
        switch (this.mode3) {
            case 0:
                return receiver == other ? true : z;
            case 1:
                return receiver > other ? true : z;
            case 2:
                return receiver >= other ? true : z;
            case 3:
                return receiver < other ? true : z;
            default:
                return receiver <= other ? true : z;
        }
    }
}
