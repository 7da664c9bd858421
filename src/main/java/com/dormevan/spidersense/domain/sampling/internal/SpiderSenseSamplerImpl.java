package com.dormevan.spidersense.domain.sampling.internal;

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent;
import com.dormevan.spidersense.domain.sampling.SpiderSenseSampler;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.r_2;
import kotlin.collections.x;
import kotlin.sequences.q_2;
import kotlin.sequences.s;

public final class SpiderSenseSamplerImpl implements SpiderSenseSampler {

    public final List rules;

    /**
     * Rule order matters, because the first matching rule decides. Reordering the list changes
     * which events are dropped, and an empty list keeps every event.
     */
    public SpiderSenseSamplerImpl(List list) {
        this.rules = list;
    }

    /**
     * Returns a new list in input order and leaves the input untouched; empty input gives an empty
     * result.
     */
    public ArrayList filterEvents(List<CompleteDebugEvent> list) {
        ArrayList filtered = new ArrayList();
        for (CompleteDebugEvent completeDebugEvent : list) {
            // Meta events skip sampling and are always kept.
            if (completeDebugEvent.isMetaEvent) {
                filtered.add(completeDebugEvent);
            } else {
                r_2 ruleSequence = x.b0(this.rules);
                s results = new s(ruleSequence, new SpiderSenseSamplerImpl$shouldSendEvent$1(completeDebugEvent, completeDebugEvent.isSpoonerEvent, completeDebugEvent.isPremiumUserEvent, completeDebugEvent.userExperiments));
                // The first rule that produces a match decides; without any match the event is kept.
                SamplingMatch samplingMatch = (SamplingMatch) q_2.p0(q_2.n0(results, SpiderSenseSamplerImpl$shouldSendEvent$$inlined$filterIsInstance$1.INSTANCE));
                if (samplingMatch == null || samplingMatch.keepEvent) {
                    filtered.add(completeDebugEvent);
                }
            }
        }
        return filtered;
    }
}
