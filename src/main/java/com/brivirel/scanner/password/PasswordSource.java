/*
 * Enumerates the two password sources, DocView and Library, with no data attached.
 */
package com.brivirel.scanner.password;

public enum PasswordSource {
    DocView,
    Library,
}
