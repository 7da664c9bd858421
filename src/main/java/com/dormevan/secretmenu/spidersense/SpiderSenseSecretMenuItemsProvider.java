/*
 * Registers one developer-visible custom screen named SpiderSense with the secret menu controller.
 * Its content lambda captures the logger extensions that are passed in.
 */
package com.dormevan.secretmenu.spidersense;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.dormevan.secretmenu.SecretMenu$Visibility;
import com.dormevan.secretmenu.SecretMenuController;
import com.dormevan.secretmenu.domain.CustomScreen;
import com.dormevan.spidersense.logger.extensions.LoggerExtensions;

public abstract class SpiderSenseSecretMenuItemsProvider {
    public static final void registerSpiderSenseItems(SecretMenuController secretMenuController, LoggerExtensions loggerExtensions) {
        // A new lambda is built on every call, so calling this twice registers two screens, each
        // holding its own loggerExtensions; the third CustomScreen argument is null.
        secretMenuController.register(SecretMenu$Visibility.DEVELOPER, new CustomScreen("SpiderSense", "\ud83d\udd78\ufe0f", null, new ComposableLambdaImpl(956842869, new SpiderSenseSecretMenuItemsProviderKt$registerSpiderSenseItems$1(loggerExtensions), true)));
    }
}
