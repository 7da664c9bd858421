package com.brivirel.ads;

/**
 * Handed to OptimizerStub.init; the optimizer calls back through it once the ad SDK has started.
 */
public interface InitCallback {
}
