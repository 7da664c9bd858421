/*
 * Base type for backend override actions, such as ResetAppAction.
 */
package com.dormevan.secretmenu.backendoverride.internal;

public abstract class BackendOverrideAction {
}
