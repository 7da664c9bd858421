/*
 * Abstract base for anything that can supply a document Path through getPath.
 */
package com.brivirel.scanner.documents.entities;

public abstract class PathSource {

    public abstract Path getPath();

}
