/*
 * Names the places that can lead to premium. Each has a display string returned by both getValue()
 * and toString(), so string concatenation or logging yields the display form rather than the
 * constant name.
 */
package com.brivirel.scanner.analytics.event;

public enum PremiumSource {
    Onboarding("Onboarding"),
    AfterOnboarding("AfterOnboarding"),
    OCR("OCR"),
    ImportLimit("ImportLimit"),
    FileLimit("FileLimit"),
    /**
     * From here on, some display strings add spaces that the constant name lacks: ScanLimit gives
     * "Scan Limit" while FileLimit keeps "FileLimit". Compare against getValue(), not name().
     */
    ScanLimit("Scan Limit"),
    ShareLimit("Share Limit"),
    ContactLimit("ContactLimit"),
    Banner("Banner"),
    Signature("Signature"),
    Highlight("Highlight"),
    /**
     * AppMessageOne and AppMessageThree carry extra words, "One Sub" and "Three Subs", that are
     * not in their names.
     */
    AppMessageOne("App Message One Sub"),
    AppMessageThree("App Message Three Subs"),
    DeeplinkScroll("Deeplink Scroll"),
    CancelledTrial("Cancelled Trial"),
    CanceledSurveyExpensive("Canceled Survey Expensive"),
    CanceledSurveyFoundBetterService("Canceled Survey Found Better Service"),
    CanceledSurveyNotNeed("Canceled Survey Not Need"),
    CanceledSurveyOther("Canceled Survey Other"),
    AnnualPlan("Annual Plan"),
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
    WelcomeScreen("Welcome Screen"),
    IntroScreen("Intro Screen"),
    AppOpened("App opened");


    private final String value;

    PremiumSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
