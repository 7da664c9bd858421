/*
 * Names the close-button layouts that a trial-check subscription screen can pick.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch

enum class CloseVariant {
    Base, BaseText, Right, RightText
}
