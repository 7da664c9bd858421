/*
 * Empty interface with no members, kept in the internal experiments package.
 */
package com.dormevan.experiments.local.internal;

public interface InternalExperimentsManager {
}
