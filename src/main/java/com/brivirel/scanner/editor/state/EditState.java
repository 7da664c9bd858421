/*
 * Declares an EditorState subtype that is exposed through one shared INSTANCE.
 */
package com.brivirel.scanner.editor.state;

public final class EditState extends EditorState {

    public static final EditState INSTANCE = new EditState();
}
