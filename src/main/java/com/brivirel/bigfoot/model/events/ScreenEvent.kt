/*
 * Base for screen events, each named after the identifier's store name. A shown screen adds its id
 * and prefixed marketing context, a closed screen adds only its id, and any other identifier adds
 * nothing.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.android.billing.abstraction.data.StoreIdentifier
import com.brivirel.bigfoot.util.BigFootUtils

abstract class ScreenEvent internal constructor(val screenData: StoreIdentifier) :
    BigFootEvent(screenData.storeName) {

    init {
        if (screenData is ScreenShown) {
            putNullableString("screen_id", screenData.screenId)
            putNullableString(
                "marketing_context",
                BigFootUtils.prefixKeys(screenData.marketingContext).toString()
            )
        } else if (screenData is ScreenClosed) {
            putNullableString("screen_id", screenData.screenId)
        }
    }
}
