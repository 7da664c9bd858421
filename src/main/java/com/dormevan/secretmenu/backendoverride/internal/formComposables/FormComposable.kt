/*
 * Closed set of option kinds that RadioOption renders, each matched by type.
 */
package com.dormevan.secretmenu.backendoverride.internal.formComposables

internal sealed interface FormComposable
