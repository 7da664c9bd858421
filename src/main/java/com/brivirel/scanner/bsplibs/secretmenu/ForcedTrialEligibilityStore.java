/*
 * Interface with no members; ForcedTrialEligibilityStoreImpl is its preferences-backed
 * implementation.
 */
package com.brivirel.scanner.bsplibs.secretmenu;

public interface ForcedTrialEligibilityStore {
}
