/*
 * Declares no methods, so implementing it adds no behaviour beyond the type itself.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement;

public interface PlacementListener {
}
