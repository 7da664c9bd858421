/*
 * An editor state holding one preview edit mode, whose equality, hash code and printed form depend
 * on that mode alone.
 */
package com.brivirel.scanner.editor.state;

public final class PreviewEditTool extends EditorState {
    public final PreviewEditMode previewEditMode;

    public PreviewEditTool(PreviewEditMode previewEditMode) {
        this.previewEditMode = previewEditMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreviewEditTool)) {
            return false;
        }
        // Modes are compared by reference, so two tools are equal only when they hold the very
        // same mode object.
        return this.previewEditMode == ((PreviewEditTool) other).previewEditMode;
    }

    @Override
    public final int hashCode() {
        return this.previewEditMode.hashCode();
    }

    @Override
    public final String toString() {
        return "PreviewEditTool(previewEditMode=" + this.previewEditMode + ')';
    }
}
