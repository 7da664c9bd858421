// Stand-in for the class Glide's annotation processor generates from ScannerGlideModule (the processor is not served here).
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivirel.scanner.ScannerGlideModule;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final ScannerGlideModule appGlideModule;

    /**
     * Unlike Glide's generated class, the constructor logs nothing when Glide's debug logging is
     * on.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new ScannerGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    /** Glide.with(...) hands out the app's typed request manager. */
    @NonNull
    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return com.brivirel.scanner.ScannerRequestManager::new;
    }
}
