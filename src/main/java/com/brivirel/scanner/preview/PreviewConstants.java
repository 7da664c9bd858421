/*
 * Holds one shared DocumentActions instance, created once with 13 and 0.
 */
package com.brivirel.scanner.preview;

import com.brivirel.scanner.documents.DocumentActions;

public abstract class PreviewConstants {
    public static final DocumentActions docType = new DocumentActions(13, 0);
}
