/*
 * Empty interface adding no members beyond ExperimentsManager, which it extends.
 */
package com.dormevan.experiments.local;

public interface LocalExperimentsManager extends ExperimentsManager {
}
