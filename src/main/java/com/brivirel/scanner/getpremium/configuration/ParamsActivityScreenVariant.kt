/*
 * Adds a parameter object's entries to the activity's launch extras, so a screen can receive, for
 * example, a DefaultConfigurator under its bundle key.
 */
package com.brivirel.scanner.getpremium.configuration

import android.os.Bundle
import com.brivirel.scanner.getpremium.ActivityNewScreenVariant
import com.brivirel.scanner.getpremium.BaseNewOfferActivity

open class ParamsActivityScreenVariant(
    activityClass: Class<out BaseNewOfferActivity>,
    private val params: BundleMapper
) : ActivityNewScreenVariant(activityClass) {

    override fun extras(): Bundle = super.extras().apply { params.mapBundle(this) }
}
