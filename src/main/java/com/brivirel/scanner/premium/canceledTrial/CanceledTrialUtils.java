/*
 * Declares an empty final class with no members.
 */
package com.brivirel.scanner.premium.canceledTrial;

public final class CanceledTrialUtils {
}
