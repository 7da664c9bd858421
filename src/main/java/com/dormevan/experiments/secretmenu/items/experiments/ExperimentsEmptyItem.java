/*
 * Stateless final class that implements the empty ExperimentsItemMarker and exposes one shared
 * INSTANCE created when the class loads.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

public final class ExperimentsEmptyItem implements ExperimentsItemMarker
{
    public static final ExperimentsEmptyItem INSTANCE;

    static {
        INSTANCE = new ExperimentsEmptyItem();
    }
}
