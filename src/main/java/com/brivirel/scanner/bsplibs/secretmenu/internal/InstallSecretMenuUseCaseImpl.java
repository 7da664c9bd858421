/*
 * Installs a developer-visibility secret menu with one custom item for forcing free-trial
 * eligibility. The item's Compose content is built from this installer and the application. The
 * item list is set before the menu is registered with the application under a default gesture
 * configuration.
 */
package com.brivirel.scanner.bsplibs.secretmenu.internal;

import android.app.Application;

import com.brivirel.scanner.bsplibs.secretmenu.ForcedTrialEligibilityStore;
import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuInstaller;
import com.dormevan.secretmenu.GestureConfig;
import com.dormevan.secretmenu.InApplication;
import com.dormevan.secretmenu.SecretMenu;
import com.dormevan.secretmenu.SecretMenuImpl;
import com.dormevan.secretmenu.domain.SecretMenuCustomItem;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class InstallSecretMenuUseCaseImpl implements SecretMenuInstaller {

    public final SecretMenu secretMenu;
    public final ForcedTrialEligibilityStore dependencies;

    public InstallSecretMenuUseCaseImpl(SecretMenu secretMenu, ForcedTrialEligibilityStore dependencies) {
        this.secretMenu = secretMenu;
        this.dependencies = dependencies;
    }

    public final void install(Application application) {
        SecretMenu.Visibility visibility = SecretMenu.Visibility.DEVELOPER;
        SecretMenuContent content = new SecretMenuContent(this, application);
        Function2 composable = SecretMenuContentKt.asComposable(content);
        // singletonList makes this an immutable one-element item list.
        List items = Collections.singletonList(new SecretMenuCustomItem("Force Free Trial Eligibility", "\ud83c\udd93", null, composable));
        // The cast requires the injected SecretMenu to be a SecretMenuImpl; any other
        // implementation fails here with ClassCastException.
        SecretMenuImpl menu = (SecretMenuImpl) secretMenu;
        menu.setItems(visibility, items);
        GestureConfig gestureConfig = new GestureConfig();
        menu.register(new InApplication(application, gestureConfig));
    }
}
