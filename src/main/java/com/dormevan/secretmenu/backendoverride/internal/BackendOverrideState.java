/*
 * UI state type for the backend override screen; LoadingState implements it.
 */
package com.dormevan.secretmenu.backendoverride.internal;

public interface BackendOverrideState {
}
