/*
 * Declares one no-argument callback, onAction, for implementers to receive an action.
 */
package com.brivirel.scanner.export.common;

public interface ExportListener {
    void onAction();
}
