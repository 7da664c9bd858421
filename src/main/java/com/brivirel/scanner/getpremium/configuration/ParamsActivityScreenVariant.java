/*
 * Adds a Configurator to every launch: extras() takes the base bundle and has the stored params
 * write into it before the intent is built.
 */
package com.brivirel.scanner.getpremium.configuration;

import android.os.Bundle;

import com.brivirel.scanner.getpremium.ActivityNewScreenVariant;

import unnamed.Configurator;
import unnamed.OfferActivity;

public class ParamsActivityScreenVariant extends ActivityNewScreenVariant {

    private final Configurator params;

    public ParamsActivityScreenVariant(Class<? extends OfferActivity<? extends BaseOfferFullViewModel>> variantClass, Configurator params) {
        super(variantClass);
        this.params = params;
    }

    @Override
    public Bundle extras() {
        Bundle extras = super.extras();
        // fillBundle writes into this same bundle, so its return value is not needed here.
        params.fillBundle(extras);
        return extras;
    }
}
