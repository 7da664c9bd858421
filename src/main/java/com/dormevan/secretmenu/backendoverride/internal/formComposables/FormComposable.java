/*
 * Empty interface that gives form composables a common type with no methods.
 */
package com.dormevan.secretmenu.backendoverride.internal.formComposables;

public interface FormComposable {
}
