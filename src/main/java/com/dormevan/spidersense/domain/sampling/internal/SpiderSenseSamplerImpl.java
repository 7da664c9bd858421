/*
 * Filters debug events by an ordered list of send-policy rules. Meta events always pass. Every
 * other event is judged by the first rule that matches it, and is kept when no rule matches.
 */
package com.dormevan.spidersense.domain.sampling.internal;

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent;
import com.dormevan.spidersense.domain.entities.SendPolicy;
import com.dormevan.spidersense.domain.sampling.EventSampler;

import java.util.ArrayList;
import java.util.List;


public final class SpiderSenseSamplerImpl implements EventSampler {

    /**
     * Rules are tried front to back and each element is cast to SendPolicy, so a non-SendPolicy
     * element throws ClassCastException.
     */
    public final List rules;

    public SpiderSenseSamplerImpl(List rules) {
        this.rules = rules;
    }

    @Override
    public List<CompleteDebugEvent> filter(List<CompleteDebugEvent> list) {
        // A new list is returned, keeping input order; the input list is not modified.
        ArrayList<CompleteDebugEvent> filtered = new ArrayList<>();
        for (CompleteDebugEvent completeDebugEvent : list) {
            if (completeDebugEvent.isMetaEvent()) {
                filtered.add(completeDebugEvent);
            } else {
                SamplingMatch samplingMatch = null;
                // The first non-null match wins. With an empty rule list samplingMatch stays null
                // and the event is kept.
                for (Object rule : this.rules) {
                    samplingMatch = SendPolicyMatchKt.match((SendPolicy) rule, completeDebugEvent);
                    if (samplingMatch != null) {
                        break;
                    }
                }
                // Example: with rules [A, B], where A returns null and B returns
                // Match(keepEvent=false), the event is dropped. If both return null, it is kept.
                if (samplingMatch == null || samplingMatch.keepEvent) {
                    filtered.add(completeDebugEvent);
                }
            }
        }
        return filtered;
    }
}
