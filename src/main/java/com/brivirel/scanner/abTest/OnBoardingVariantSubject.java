package com.brivirel.scanner.abTest;

public final class OnBoardingVariantSubject {

    public final io.reactivex.subjects.d variant = new io.reactivex.subjects.d();
    public final SegmentConfig segmentConfig = SegmentConfig.defaultConfig;

    public OnBoardingVariantSubject() {
        // The default segment config's variant is published once, at construction.
        variant.onSuccess(new OnBoardingParams(segmentConfig.onBoardingVariant));
    }
}
