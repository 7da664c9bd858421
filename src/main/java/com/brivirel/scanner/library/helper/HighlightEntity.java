/*
 * Adds nothing to MultiTypeDispatcher and cannot itself be subclassed.
 */
package com.brivirel.scanner.library.helper;

import com.brivirel.scanner.documents.db.entities.highlight.MultiTypeDispatcher;

public final class HighlightEntity extends MultiTypeDispatcher {
}
