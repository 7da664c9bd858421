/*
 * Abstract library entry that is identified by a string key and also supplies a document Path.
 */
package com.brivirel.scanner.documents.entities.lib;

import com.brivirel.scanner.documents.entities.Path;

public abstract class LibraryItem {

    public abstract String getKey();

    public abstract Path getPath();

}
