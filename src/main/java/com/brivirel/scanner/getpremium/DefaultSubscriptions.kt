/*
 * Lists the subscription products as constants, each holding its product id string. The constants
 * below the comment form a separate offer group.
 */
package com.brivirel.scanner.getpremium

enum class DefaultSubscriptions(val productId: String) {
    MONTH("com.brivirel.scanner.app.01m_03dt_0699"),

    MONTH_WITHOUT_TRIAL("com.brivirel.scanner.app.01m_0699"),
    THREE_MONTH("com.brivirel.scanner.app.03m_1499"),
    YEAR("com.brivirel.scanner.app.01y_3999"),

    // Offer subs
    OFFER_MONTH("com.brivirel.scanner.app.01m_0199"),
    OFFER_THREE_MONTH("com.brivirel.scanner.app.03m_0399"),
    OFFER_MONTH_TRIAL("com.brivirel.scanner.app.01m_30dt_0699"),
    OFFER_YEAR("com.brivirel.scanner.app.01y_0499")


}
