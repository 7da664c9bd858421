/*
 * Single shared ServerInAppPurpose value built with "remove_ads"; the private constructor blocks
 * other instances.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * Represents remove_ads in-app purpose.
 */
internal class ServerInAppPurposeRemoveAds private constructor() : ServerInAppPurpose("remove_ads") {
    companion object {
        /**
         * Static field for Java callers, no getter.
         */
        @JvmField
        val REMOVE_ADS = ServerInAppPurposeRemoveAds()
    }
}
