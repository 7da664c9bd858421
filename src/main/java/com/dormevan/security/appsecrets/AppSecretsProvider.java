/*
 * Exposes the AppSecretSymbols singleton as a constant to code that implements or references this
 * interface.
 */
package com.dormevan.security.appsecrets;

public interface AppSecretsProvider {
    public static final AppSecretSymbols appSecrets = AppSecretSymbols.INSTANCE;
}
