package com.dormevan.experiments;

/**
 * Empty interface with no methods; implementing it imposes no obligations.
 */
public interface ExperimentsSegmentReceiver {
}
