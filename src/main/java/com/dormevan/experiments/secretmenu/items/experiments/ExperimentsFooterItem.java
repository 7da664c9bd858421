/*
 * Stateless final subclass of ExperimentsBaseItem that exposes one shared INSTANCE created when
 * the class loads.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

public final class ExperimentsFooterItem extends ExperimentsBaseItem
{
    public static final ExperimentsFooterItem INSTANCE;

    static {
        INSTANCE = new ExperimentsFooterItem();
    }
}
