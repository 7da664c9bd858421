/*
 * Sealed base of BothUpdates, PrivacyPolicyUpdate and TermsOfServiceUpdate, so a `when` over its
 * subclasses can be exhaustive.
 */
package com.dormevan.uicomponent.legal

internal sealed class LegalDocumentUpdate
