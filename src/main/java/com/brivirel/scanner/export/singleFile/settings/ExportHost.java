/*
 * Empty interface with no methods, usable only as a type.
 */
package com.brivirel.scanner.export.singleFile.settings;

public interface ExportHost {
}
