/*
 * Subclass of ExperimentEntry that adds nothing and is exposed through one shared instance.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

public final class ExperimentsSecretMenuItem extends ExperimentEntry {
    
    public static final ExperimentsSecretMenuItem instance = new ExperimentsSecretMenuItem();
}
