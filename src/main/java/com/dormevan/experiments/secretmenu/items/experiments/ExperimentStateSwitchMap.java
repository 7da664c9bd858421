/*
 * Builds once, at class load, a table indexed by Experiment.State ordinal that gives DRAFT 1,
 * RUNNING 2, OBSERVING 3 and COMPLETED 4, while any other state keeps 0.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

import com.dormevan.experiments.domain.Experiment;

public abstract class ExperimentStateSwitchMap
{
    // Maps each Experiment.State ordinal to its switch case index
    public static final int[] $SwitchMap$com$dormevan$experiments$domain$Experiment$State;

    static {
        final int[] table = new int[Experiment.State.values().length];
        // Each assignment has its own try, so a constant that is absent at run time leaves its
        // slot at 0 instead of stopping the class from loading.
        try {
            table[Experiment.State.DRAFT.ordinal()] = 1;
        } catch (final NoSuchFieldError e) {}
        try {
            table[Experiment.State.RUNNING.ordinal()] = 2;
        } catch (final NoSuchFieldError e) {}
        try {
            table[Experiment.State.OBSERVING.ordinal()] = 3;
        } catch (final NoSuchFieldError e) {}
        try {
            table[Experiment.State.COMPLETED.ordinal()] = 4;
        } catch (final NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$experiments$domain$Experiment$State = table;
    }
}
