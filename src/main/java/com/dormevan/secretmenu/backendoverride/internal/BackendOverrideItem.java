/*
 * One backend choice, exposing a name and URL string; onBackendChosen receives it.
 */
package com.dormevan.secretmenu.backendoverride.internal;

public interface BackendOverrideItem {
    String getName();

    String getUrl();
}
