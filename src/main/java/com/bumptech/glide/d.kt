package com.bumptech.glide

import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.TuneParams

/**
 * The app's own page helpers, which the shrinker moved under this name: a page's filter name and
 * its tune values (missing ones: brightness 0, contrast 1, detailing 0).
 */
class d {
    companion object {
        @JvmStatic
        fun public_(page: Page2): String = page.values.params["filter"] ?: "ORIGINAL"

        @JvmStatic
        fun extends_(page: Page2): TuneParams = TuneParams(
            page.values.getFloat("filter_value_brightness", 0f),
            page.values.getFloat("filter_value_contrast", 1f),
            page.values.getFloat("filter_value_detailing", 0f)
        )
    }
}
