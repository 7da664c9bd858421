package com.dormevan.legal.privacy.ui.settings.internal

import com.dormevan.legal.privacy.PrivacyPolicyEntry

/**
 * Click action of a privacy policy link: opens the link of the given policy.
 *
 * @param policy privacy policy whose link is opened.
 * @param onLinkClick function to open the external policy link.
 */
internal fun PolicyLinkClick(policy: PrivacyPolicyEntry, onLinkClick: (String) -> Unit): (Int) -> Unit {
    // The click offset is ignored, so a click anywhere on the label opens policy.url.
    return {
        onLinkClick(policy.url)
    }
}
