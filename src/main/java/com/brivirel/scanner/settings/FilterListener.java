/*
 * Callback that receives the image filter picked in the filter list.
 */
package com.brivirel.scanner.settings;

import androidx.annotation.NonNull;

public interface FilterListener {

    void onFilterSelected(@NonNull ImageFilter filter);
}
