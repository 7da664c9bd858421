/*
 * Abstract offer-activity base that adds a shared default variant constant of 0.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi;

import com.brivirel.scanner.getpremium.configuration.BaseOfferActivity;

public abstract class StaticUiBase extends BaseOfferActivity {

    public static final int DEFAULT_VARIANT = 0;

}
