/*
 * Stores that can bill a subscription, as kept in premium data.
 */
package com.brivirel.scanner.premium

enum class BillingTypeSource {
    Google, Huawei, Web,
}
