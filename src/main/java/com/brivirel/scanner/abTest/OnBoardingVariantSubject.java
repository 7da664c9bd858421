/*
 * Publishes one set of onboarding parameters, built from the default segment config, through a
 * single-value subject. The subject already holds its value when the constructor returns, so
 * subscribers get it at once.
 */
package com.brivirel.scanner.abTest;

public final class OnBoardingVariantSubject {

    public final io.reactivex.subjects.SingleSubject variant = io.reactivex.subjects.SingleSubject.create();
    public final SegmentConfig segmentConfig = SegmentConfig.DEFAULT;

    public OnBoardingVariantSubject() {
        variant.onSuccess(new OnBoardingParams(segmentConfig.getCustomOnboardingEnable(), segmentConfig.getFeatureFree(), segmentConfig.getOnBoardingVariant()));
    }
}
