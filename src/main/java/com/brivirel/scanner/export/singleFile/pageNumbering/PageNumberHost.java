/*
 * Empty interface; it declares no methods, fields or type parameters.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering;

public interface PageNumberHost {
}
