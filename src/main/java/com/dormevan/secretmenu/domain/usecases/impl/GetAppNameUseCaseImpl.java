package com.dormevan.secretmenu.domain.usecases.impl;

import android.content.Context;

import com.dormevan.secretmenu.domain.usecases.GetAppNameUseCase;

public final class GetAppNameUseCaseImpl implements GetAppNameUseCase {
    public final Context context;

    public GetAppNameUseCaseImpl(Context context) {
        this.context = context;
    }

    /**
     * The app's name: its label as the package manager gives it.
     */
    public String invoke() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
