/*
 * Holds three shared composable lambdas built once in the static initializer, so every reader of a
 * field gets the same wrapper instead of a new lambda per use.
 */
package com.dormevan.secretmenu.spidersense;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SpiderSenseComposableSingletons {

    /**
     * Final and assigned only in the static block, so it is set before any code can read it.
     */
    public static final ComposableLambdaImpl contentLambdaOne;

    public static final ComposableLambdaImpl contentLambdaTwo;

    public static final ComposableLambdaImpl contentLambdaThree;

    static {
        ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_1$1 composableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_1$1 = ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_1$1.INSTANCE;
        // Each wrapper pairs a fixed integer key, used as given, with the lambda's single
        // INSTANCE, so neither the key nor the body changes between reads.
        contentLambdaOne = new ComposableLambdaImpl(-207141220, composableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_1$1, false);
        ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_2$1 composableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_2$1 = ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_2$1.INSTANCE;
        contentLambdaTwo = new ComposableLambdaImpl(1657651793, composableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_2$1, false);
        ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_3$1 composableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_3$1 = ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_3$1.INSTANCE;
        contentLambdaThree = new ComposableLambdaImpl(53113796, composableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_3$1, false);
        ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_4$1 lambdaFour = ComposableSingletons$SpiderSenseUserRecognizerScreenKt$lambda_4$1.INSTANCE;

    }


}
