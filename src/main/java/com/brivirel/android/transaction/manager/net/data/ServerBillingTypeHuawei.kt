/*
 * Single shared ServerBillingType value built with "huawei"; the private constructor blocks other
 * instances.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * Represents Huawei
 * for a [ServerPurchase].
 */
internal class ServerBillingTypeHuawei private constructor() : ServerBillingType("huawei") {
    companion object {
        /**
         * Static field for Java callers, no getter.
         */
        @JvmField
        val HUAWEI = ServerBillingTypeHuawei()
    }
}
