/*
 * Suspends on one Legal call, notifyPrivacyNoticeAcknowledgedAndToSAccepted, and does nothing
 * else.
 */
package com.dormevan.uicomponent.legal

import com.dormevan.legal.Legal

internal suspend fun acknowledgePrivacyNotice(legal: Legal) {
    legal.notifyPrivacyNoticeAcknowledgedAndToSAccepted()
}
