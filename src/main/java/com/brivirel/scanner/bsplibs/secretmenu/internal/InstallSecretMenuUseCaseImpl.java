package com.brivirel.scanner.bsplibs.secretmenu.internal;

import android.app.Application;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuFeature;
import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuStorage;
import com.dormevan.secretmenu.GestureConfig;
import com.dormevan.secretmenu.InApplication;
import com.dormevan.secretmenu.SecretMenu;
import com.dormevan.secretmenu.SecretMenuImpl;
import com.dormevan.secretmenu.SecretMenu$Visibility;
import com.dormevan.secretmenu.domain.SecretMenuCustomItem;

import java.util.Collections;
import java.util.List;

public final class InstallSecretMenuUseCaseImpl implements SecretMenuFeature {

    public final SecretMenu secretMenu;
    public final SecretMenuStorage dependencies;

    public InstallSecretMenuUseCaseImpl(SecretMenu secretMenu, SecretMenuStorage dependencies) {
        this.secretMenu = secretMenu;
        this.dependencies = dependencies;
    }

    @Override
    public final void install(Application application) {
        SecretMenu$Visibility visibility = SecretMenu$Visibility.DEVELOPER;
        InstallSecretMenuUseCaseImpl$invoke$1 content = new InstallSecretMenuUseCaseImpl$invoke$1(this, application);
        ComposableLambdaImpl composable = new ComposableLambdaImpl(1052808178, content, true);
        // The item's content is the composable built above. It captures this use case and the
        // application.
        List items = Collections.singletonList(new SecretMenuCustomItem("Force Free Trial Eligibility", "\ud83c\udd93", composable));
        // Requires secretMenu to be a SecretMenuImpl. Any other implementation throws
        // ClassCastException here.
        SecretMenuImpl menu = (SecretMenuImpl) secretMenu;
        menu.setItems(visibility, items);
        GestureConfig gestureConfig = new GestureConfig();
        menu.register(new InApplication(application, gestureConfig));
    }
}
