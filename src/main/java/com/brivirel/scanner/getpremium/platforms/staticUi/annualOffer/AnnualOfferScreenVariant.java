/*
 * Binds the configurable offer launch to AnnualOfferActivity, so launching this variant opens that
 * screen with the given params in its extras.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.annualOffer;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class AnnualOfferScreenVariant extends ParamsActivityScreenVariant {

    public AnnualOfferScreenVariant(Configurator params) {
        super(AnnualOfferActivity.class, params);
    }
}
