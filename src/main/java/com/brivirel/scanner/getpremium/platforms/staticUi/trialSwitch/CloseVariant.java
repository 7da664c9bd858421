/*
 * Four enum constants: Base and Right, each also with a Text form.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch;

public enum CloseVariant {
    Base,
    BaseText,
    Right,
    RightText
}
