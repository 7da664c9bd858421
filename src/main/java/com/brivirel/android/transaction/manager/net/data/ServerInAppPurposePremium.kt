/*
 * Single shared ServerInAppPurpose value built with "premium"; the private constructor blocks
 * other instances.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * Represents premium in-app purpose.
 */
internal class ServerInAppPurposePremium private constructor() : ServerInAppPurpose("premium") {
    companion object {
        /**
         * Static field for Java callers, no getter.
         */
        @JvmField
        val PREMIUM = ServerInAppPurposePremium()
    }
}
