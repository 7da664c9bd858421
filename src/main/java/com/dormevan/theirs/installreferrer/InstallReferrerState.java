/*
 * Common base for the install-referrer outcome values MissingDetails, ServiceDisconnected and
 * SetupError.
 */
package com.dormevan.theirs.installreferrer;

public abstract class InstallReferrerState {}
