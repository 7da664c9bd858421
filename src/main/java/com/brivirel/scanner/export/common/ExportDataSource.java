/*
 * Adds nothing to ExportLiveDataSource; it offers the same five LiveData getters under another
 * type.
 */
package com.brivirel.scanner.export.common;

public interface ExportDataSource extends ExportLiveDataSource {
}
