/*
 * Callbacks that let a preview pause and resume editing.
 */
package com.brivirel.scanner.editor;

public interface PreviewActions {
    void pauseEditing();

    void resumeEditing();
}
