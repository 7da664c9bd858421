/*
 * Holds a single Context, set once in the constructor and never replaced.
 */
package com.brivirel.scanner.launch.featureIntroduction;

import android.content.Context;

public final class FeatureIntroductionContextHolder {

    public final Context context;


    public FeatureIntroductionContextHolder(final Context initContext) {
        context = initContext;
    }
}
