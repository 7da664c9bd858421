/*
 * Empty abstract base type that the shared state singletons in this package extend.
 */
package com.brivirel.scanner.editor.state;

public abstract class EditorState {
}
