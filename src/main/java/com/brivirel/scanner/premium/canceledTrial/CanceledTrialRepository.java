/*
 * Holds a CanceledTrialStorage and adds no behaviour of its own.
 */
package com.brivirel.scanner.premium.canceledTrial;

public final class CanceledTrialRepository {

    public final CanceledTrialStorage storage;

    public CanceledTrialRepository(CanceledTrialStorage canceledTrialStorage) {
        this.storage = canceledTrialStorage;
    }
}
