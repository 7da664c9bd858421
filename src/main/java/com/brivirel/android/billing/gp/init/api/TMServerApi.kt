/*
 * Supplies the Google-specific verify and track method paths for the server API.
 */
package com.brivirel.android.billing.gp.init.api

class TMServerApi : com.brivirel.android.billing.abstraction.init.api.TMServerApi {

    override val verifyMethod: String = "v2/google/verify"
    override val trackMethod: String = "v3/google/track"
}
