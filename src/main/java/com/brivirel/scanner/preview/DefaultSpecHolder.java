/*
 * Holds one shared DocumentActions instance, built from the values 14 and 0.
 */
package com.brivirel.scanner.preview;

import com.brivirel.scanner.documents.DocumentActions;

public abstract class DefaultSpecHolder {

    public static final DocumentActions DEFAULT_SPEC = new DocumentActions(14, 0);
}
