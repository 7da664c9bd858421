/*
 * Single shared ServerBillingType value built with "google"; the private constructor blocks other
 * instances.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * Represents Google
 * for a [ServerPurchase].
 */
internal class ServerBillingTypeGoogle private constructor() : ServerBillingType("google") {
    companion object {
        /**
         * Static field for Java callers, no getter.
         */
        @JvmField
        val GOOGLE = ServerBillingTypeGoogle()
    }
}
