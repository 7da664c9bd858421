/*
 * Callback ImageFilterViewHolder invokes when the user picks a different ImageFilter.
 */
package com.brivirel.scanner.settings;

public interface ImageFilterListener {

    void onFilterSelected(ImageFilter imageFilter);
}
