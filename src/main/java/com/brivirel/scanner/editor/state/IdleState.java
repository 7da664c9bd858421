/*
 * Declares another EditorState subtype, also exposed through one shared INSTANCE.
 */
package com.brivirel.scanner.editor.state;

public final class IdleState extends EditorState {

    public static final IdleState INSTANCE = new IdleState();
}
