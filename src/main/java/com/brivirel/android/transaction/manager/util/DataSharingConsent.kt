/*
 * Three-valued consent, with UNDEFINED covering neither granted nor denied.
 */
package com.brivirel.android.transaction.manager.util

enum class DataSharingConsent {
    GRANTED, DENIED, UNDEFINED
}
