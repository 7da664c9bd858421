/*
 * Abstract base with no members, extended by ServiceDisconnectedError and SetupFailedError.
 */
package com.dormevan.theirs.installreferrer;

public abstract class InstallReferrerResult {
}
