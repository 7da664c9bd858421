/*
 * Empty interface with no members, which other manager interfaces extend.
 */
package com.dormevan.experiments.local;

public interface ExperimentsManager {
}
