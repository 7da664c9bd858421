/*
 * View model for the explanation offer screen. It reports a fixed screen id and uses the MONTH
 * default subscription as its only default product id. It builds its DefaultConfigurator from the
 * screen arguments on the first request and reuses it afterwards.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer;

import android.app.Application;
import android.os.Bundle;

import com.brivirel.scanner.documents.db.entities.highlight.DocumentArgsBinding;
import com.brivirel.scanner.getpremium.DefaultSubscriptions;
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel;
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator;

public final class ExplanationOfferConfigurator extends BaseOfferFullViewModel<DefaultConfigurator> {

    public final String title;

    @Override
    public final String getScreenId() {
        return title;
    }

    public final String[] productIds;

    public ExplanationOfferConfigurator(Application application, Bundle arguments) {
        super(application, arguments);
        this.title = "Explanation Subscription";
        this.productIds = new String[]{DefaultSubscriptions.MONTH.getProductId()};
    }

    @Override
    public final DefaultConfigurator getConfigurator() {
        // Built on the first call from arguments and productIds via DocumentArgsBinding, stored in
        // cachedConfigurator, and returned unchanged on later calls.
        if (cachedConfigurator == null) cachedConfigurator = DocumentArgsBinding.configuratorFromBundle(arguments, productIds);
        return cachedConfigurator;
    }

    @Override
    public final String[] getDefaultProductIds() {
        return productIds;
    }

}
