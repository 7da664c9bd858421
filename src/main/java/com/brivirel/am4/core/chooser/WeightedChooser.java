/*
 * Adds a weighted random pick to Chooser for subclasses to use.
 */
package com.brivirel.am4.core.chooser;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

public abstract class WeightedChooser<P, R> extends Chooser<P, R> {

    // Picks a random element, weighted by getWeight; elements with a non-positive weight are skipped.
    public static <T> T pick(List<T> items, Function1<T, Integer> getWeight) {
        TreeMap<Integer, T> selector = new TreeMap<>();
        int total = 0;
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T element = iterator.next();
            int weight = ((Number) getWeight.invoke(element)).intValue();
            if (weight <= 0) {
                continue;
            } else {
                total += weight;
                selector.put(total, element);
            }
        }
        // Running totals become the map keys. Weights 2, 0 and 3 give {2=A, 5=C}, and a draw of 1
        // to 5 maps by ceiling to A for 1–2 and to C for 3–5. At least one positive weight is
        // needed, since a total of 0 makes nextInt reject its bound.
        return selector.ceilingEntry(Random.Default.nextInt(total) + 1).getValue();
    }
}
