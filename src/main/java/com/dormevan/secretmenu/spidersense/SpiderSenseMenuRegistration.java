package com.dormevan.secretmenu.spidersense;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.dormevan.secretmenu.SecretMenu$Visibility;
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen;
import com.dormevan.secretmenu.SecretMenuRegistry;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;

public abstract class SpiderSenseMenuRegistration {
    /**
     * Adds one custom screen to the registry under DEVELOPER visibility; its content captures
     * extrasLogger.
     */
    public static final void register(SecretMenuRegistry registry, ExtrasLogger extrasLogger) {
        SecretMenu$Visibility visibility = SecretMenu$Visibility.DEVELOPER;
        SpiderSenseSecretMenuItemsProviderKt$registerSpiderSenseItems$1 content =
                new SpiderSenseSecretMenuItemsProviderKt$registerSpiderSenseItems$1(extrasLogger);
        // This wrapper is built on every call, unlike the static singletons, because its content
        // holds the extrasLogger passed in.
        ComposableLambdaImpl  contentContainer = new ComposableLambdaImpl(956842869, content, true);

        SecretMenuCustomScreen customScreen = new SecretMenuCustomScreen("SpiderSense user recognizer", "\uD83D\uDD78\uFE0F", contentContainer);
        registry.addItem(visibility, customScreen);
    }
}
