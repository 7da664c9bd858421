/*
 * Comparator with two modes chosen by kind. Kind 0 orders PolarPoints by angle relative to a
 * reference point. Any other kind compares lexicographically through an array of selector
 * functions.
 */
package com.brivirel.scanner.detector.geometry;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * kind picks the ordering and fixes what target must be: 0 a PolarPoint, otherwise a Function1
 * array.
 */
public final class OrderedComparator implements Comparator {

    public final int kind;

    public final Object target;

    public OrderedComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0: {
                // angles above the reference angle are shifted back by a full turn
                PolarPoint reference = (PolarPoint) this.target;
                PolarPoint first = (PolarPoint) left;
                PolarPoint second = (PolarPoint) right;
                double referenceAngle = reference.angle;
                // Angles above the reference land below all others after the shift, and the sign
                // of a2 - a1 sorts in descending order. With a reference of 1.0, the order runs
                // 0.5 first, then 2.0 (shifted to about -4.28).
                double a1 = first.angle > referenceAngle ? first.angle - 6.283185307179586 : first.angle;
                double a2 = second.angle > referenceAngle ? second.angle - 6.283185307179586 : second.angle;
                return (int) Math.signum(a2 - a1);
            }
            default: {
                Function1[] selectors = (Function1[]) this.target;
                int result = 0;
                for (Function1 function : selectors) {
                    // The first selector with a nonzero result decides the order. Kotlin's
                    // compareValues ranks null below any value, and an empty array yields 0.
                    int diff = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) function.invoke(left),
                            (Comparable) function.invoke(right));
                    if (diff != 0) {
                        result = diff;
                        break;
                    }
                }
                return result;
            }
        }
    }
}
