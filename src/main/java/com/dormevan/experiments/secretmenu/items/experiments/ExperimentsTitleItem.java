/*
 * Stateless final subclass of ExperimentsItem with one shared INSTANCE created at class load.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

public final class ExperimentsTitleItem extends ExperimentsItem
{
    public static final ExperimentsTitleItem INSTANCE;

    static {
        INSTANCE = new ExperimentsTitleItem();
    }
}
