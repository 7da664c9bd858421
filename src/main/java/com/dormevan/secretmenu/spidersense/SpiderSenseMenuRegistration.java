/*
 * Adds a developer-only custom screen for the SpiderSense user recognizer to the secret menu
 * registry, with its content built from the given logger.
 */
package com.dormevan.secretmenu.spidersense;

import com.dormevan.secretmenu.SecretMenu;
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen;
import com.dormevan.secretmenu.SecretMenuImpl;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;

import kotlin.jvm.functions.Function3;

public abstract class SpiderSenseMenuRegistration {
    public static final void register(SecretMenuImpl registry, ExtrasLogger extrasLogger) {
        SecretMenu.Visibility visibility = SecretMenu.Visibility.DEVELOPER;
        // The content is built once here, at registration, from extrasLogger, and the screen item
        // keeps that same object.
        Function3 contentContainer = SpiderSenseUserRecognizerScreenKt.userRecognizerContent(extrasLogger);

        SecretMenuCustomScreen customScreen = new SecretMenuCustomScreen("SpiderSense user recognizer", "\uD83D\uDD78\uFE0F", null, contentContainer);
        registry.addItem(visibility, customScreen);
    }
}
