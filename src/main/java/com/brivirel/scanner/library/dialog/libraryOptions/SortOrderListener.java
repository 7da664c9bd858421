/*
 * Declares no methods; the options fragment's view model is cast to it before sorting.
 */
package com.brivirel.scanner.library.dialog.libraryOptions;

public interface SortOrderListener {
}
