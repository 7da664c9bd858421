/*
 * Lists sources as enum constants, each paired with a string that toString returns in place of the
 * constant name, so ScanLimit prints as Scan Limit.
 */
package com.brivirel.scanner.analytics.event

enum class PremiumSource(val value: String) {
    Onboarding("Onboarding"),
    AfterOnboarding("AfterOnboarding"),
    OCR("OCR"),
    ImportLimit("ImportLimit"),
    FileLimit("FileLimit"),
    ScanLimit("Scan Limit"),
    ShareLimit("Share Limit"),
    ContactLimit("ContactLimit"),
    Banner("Banner"),
    Signature("Signature"),
    Highlight("Highlight"),
    AppMessageOne("App Message One Sub"),
    AppMessageThree("App Message Three Subs"),
    DeeplinkScroll("Deeplink Scroll"),
    CancelledTrial("Cancelled Trial"),

    CanceledSurveyExpensive("Canceled Survey Expensive"),
    CanceledSurveyFoundBetterService("Canceled Survey Found Better Service"),
    CanceledSurveyNotNeed("Canceled Survey Not Need"),
    CanceledSurveyOther("Canceled Survey Other"),
    Settings("Settings"),
    NativeAd("NativeAd"),
    PromoPage("PromoPage"),
    PageNumbering("PageNumbering"),
    FeatureIntroduction("Feature Introduction"),
    MultiScan("MultiScan"),
    ReCropMultiPage("Recrop Multipage"),
    DocumentPassword("DocumentPassword"),
    ShareLink("ShareLink"),
    ShareTxt("Share As Editable TXT"),
    ShareEditablePDF("Share As Editable PDF"),
    HDMode("HD S\u0441an Camera"),
    HDModeSettings("HD S\u0441an Settings"),
    IntroScreen("Intro Screen"),
    AppOpened("App opened");

    /**
     * Several strings differ from the constant names, such as Scan Limit for ScanLimit, so valueOf
     * on a toString result throws for those constants.
     */
    override fun toString(): String {
        return value
    }

}
