package com.brivirel.android.billing.abstraction.init.api

/**
 * The store's endpoint paths on the transaction server.
 */
interface TMServerApi {
    val verifyMethod: String
    val trackMethod: String
}
