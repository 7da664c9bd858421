/*
 * Creates two ComposableLambdaImpl wrappers once, when the class initializes, around the singleton
 * lambda objects of the oracle settings screen, so every reader of the static fields gets the same
 * instances.
 */
package com.dormevan.oracle.secretmenu.oracleSettings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class OracleSettingsComposables {
   public static final ComposableLambdaImpl settingsLambda1;
   public static final ComposableLambdaImpl settingsLambda2;

   static {
      ComposableSingletons$OracleSettingsScreenKt$lambda_1$1 firstLambda = ComposableSingletons$OracleSettingsScreenKt$lambda_1$1.INSTANCE;
      settingsLambda1 = new ComposableLambdaImpl(-1554791354, firstLambda, false);
      ComposableSingletons$OracleSettingsScreenKt$lambda_2$1 secondLambda = ComposableSingletons$OracleSettingsScreenKt$lambda_2$1.INSTANCE;
      settingsLambda2 = new ComposableLambdaImpl(-1154030621, secondLambda, false);
   }
}
