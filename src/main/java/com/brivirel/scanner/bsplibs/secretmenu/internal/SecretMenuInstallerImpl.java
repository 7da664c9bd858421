/*
 * Adds one developer-visible custom entry to a secret menu and then sets the menu up for the
 * application. install builds a Compose content object from this installer and the application and
 * wraps it in a ComposableLambdaImpl. It places that object in a CustomItem, registers the item on
 * the injected menu through the SecretMenuController API, and finally calls setup with default
 * settings.
 */
package com.brivirel.scanner.bsplibs.secretmenu.internal;

import android.app.Application;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.brivirel.scanner.bsplibs.secretmenu.ForcedTrialEligibilityStore;
import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuInstaller;
import com.dormevan.secretmenu.OverlayTarget;
import com.dormevan.secretmenu.SecretMenu$Visibility;
import com.dormevan.secretmenu.SecretMenuController;
import com.dormevan.secretmenu.SecretMenuSettings;
import com.dormevan.secretmenu.SecretMenuSetup;
import com.dormevan.secretmenu.domain.CustomItem;

import java.util.Collections;
import java.util.List;

public final class SecretMenuInstallerImpl implements SecretMenuInstaller {
    public final OverlayTarget secretMenu;
    public final ForcedTrialEligibilityStore eligibilityStore;

    public SecretMenuInstallerImpl(OverlayTarget secretMenu, ForcedTrialEligibilityStore eligibilityStore) {
        this.secretMenu = secretMenu;
        this.eligibilityStore = eligibilityStore;
    }

    public final void install(Application application) {
        SecretMenu$Visibility visibility = SecretMenu$Visibility.DEVELOPER;
        InstallSecretMenuUseCaseImpl$invoke$1 content = new InstallSecretMenuUseCaseImpl$invoke$1(this, application);
        ComposableLambdaImpl composable = new ComposableLambdaImpl(1052808178, content, true);
        // singletonList gives an immutable list with exactly one entry, so this call registers
        // only this item for the DEVELOPER visibility.
        List items = Collections.singletonList(new CustomItem("Force Free Trial Eligibility", "\ud83c\udd93", null, composable));
        // The injected OverlayTarget must also be a SecretMenuController; any other implementation
        // makes this cast throw ClassCastException.
        SecretMenuController controller = (SecretMenuController) this.secretMenu;
        controller.setCustomItems(visibility, items);
        SecretMenuSettings settings = new SecretMenuSettings();
        // Custom items are registered before setup runs, and the setup receives a freshly built
        // SecretMenuSettings rather than a shared one.
        controller.setup(new SecretMenuSetup(application, settings));
    }
}
