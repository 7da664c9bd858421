package com.dormevan.theirs.providerInstaller;

/**
 * The result of the provider installation process.
 */
public interface ProviderInstallResult {}
