/*
 * Builds the user recognizer screen's composable lambdas in the static initializer and keeps three
 * of them in static fields. Every composition that reads these fields reuses the same instances
 * instead of allocating new ones. Changing any of them means editing this initializer, since the
 * fields are final.
 */
package com.dormevan.secretmenu.spidersense;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SpiderSenseScreenLambdas {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;

    static {
        lambda1 = new ComposableLambdaImpl(-778357735, ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_1$1.INSTANCE, false);
        lambda2 = new ComposableLambdaImpl(749987438, ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_2$1.INSTANCE, false);
        lambda3 = new ComposableLambdaImpl(-831156158, ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_3$1.INSTANCE, false);
        // Reading the field initializes the fourth lambda's class together with the others.
        int lambda4Id = ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_4$1.ID;
    }
}
