/*
 * Declares launch for each screen variant. extras() seeds the launch arguments with the concrete
 * subclass name under "screen variant".
 */
package com.brivirel.sos.variant

import android.os.Bundle
import com.brivirel.am4.action.ActionInfo

abstract class ScreenVariant {
    abstract fun launch(
        source: String,
        actionInfo: ActionInfo? = null,
        extraData: Bundle? = null,
    )

    open fun extras(): Bundle {
        val bundle = Bundle()

        bundle.putString("screen variant", javaClass.name)

        return bundle
    }
}
