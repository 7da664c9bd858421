/*
 * Declares a single initialize step that returns an untyped result.
 */
package com.brivirel.android.module;

public interface ModuleInitializer2 {
    Object initialize();
}
