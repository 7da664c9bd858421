package com.brivirel.scanner.settings;

public interface SettingsDefaults {

    /**
     * Exposes the PrefKeys instance under the name defaultValue.
     */
    public static final PrefKeys defaultValue = PrefKeys.INSTANCE;

    com.brivirel.scanner.camera.tools.HDMode getHdMode();

    boolean isCameraGridEnabled();

    boolean isAutoCaptureEnabled();

    ImageFilter getImageFilter();

    boolean isAutoRecognizeTextEnabled();

    com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode getDetectPagesTabMode();

    boolean getOnboardingShown();

    void setOnboardingShown(boolean shown);

    boolean getFirstTimeOpened();

    void setFirstTimeOpened(boolean opened);

    boolean getReferrerDone();

    void setReferrerDone(boolean done);

    /** Whether the terms and privacy notice were accepted once (the legal screen then shows updates only). */
    boolean getLegalAccepted();
}
