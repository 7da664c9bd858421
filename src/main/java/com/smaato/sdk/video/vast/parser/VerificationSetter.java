/*
 * Consumer that writes one parsed String into a shared Verification builder, either the
 * verification parameters or the vendor, chosen by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Verification;

public final class VerificationSetter implements Consumer {
    public final int selector;
    public final Verification.Builder builder;

    public VerificationSetter(Verification.Builder builder,
                              int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 falls through to the parameters setter below; any other selector sets the
        // vendor.
        switch (this.selector) {
            default: {
                this.builder.setVendor((String)object);
                return;
            }
            case 0: 
        }
        this.builder.setVerificationParameters((String)object);
    }
}
