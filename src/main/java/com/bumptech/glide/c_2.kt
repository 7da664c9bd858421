package com.bumptech.glide

import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.TuneParams

/**
 * The app's own page helper, which the shrinker moved under this name: a document's tune values
 * for a filter (signatures are drawn by AppUtils.drawSignatures).
 */
class c_2 {
    companion object {

        /**
         * The tune values a document keeps for its pages (brightness 0, contrast 1, detailing 0
         * when it keeps none).
         */
        @JvmStatic
        fun documentTuneParams(document: Document2?, filter: Filter): TuneParams {
            val values = document?.filters.orEmpty()
            return TuneParams(
                values["filter_value_brightness"]?.toFloatOrNull() ?: 0f,
                values["filter_value_contrast"]?.toFloatOrNull() ?: 1f,
                values["filter_value_detailing"]?.toFloatOrNull() ?: 0f
            )
        }
    
}
}
