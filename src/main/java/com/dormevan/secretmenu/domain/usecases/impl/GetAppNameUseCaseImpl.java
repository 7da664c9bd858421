package com.dormevan.secretmenu.domain.usecases.impl;

import android.content.Context;

import com.dormevan.core.functional.FunctionalKt;
import com.dormevan.secretmenu.domain.usecases.GetAppNameUseCase;

public final class GetAppNameUseCaseImpl implements GetAppNameUseCase {
    public final Context context;

    public GetAppNameUseCaseImpl(Context context) {
        this.context = context;
    }

    /**
     * The lookup runs inside attempt, and unwrap turns that result back into a plain String.
     */
    public String invoke() {
        return (String) FunctionalKt.unwrap(FunctionalKt.attempt(new GetAppNameUseCaseImpl$invoke$1(this)));
    }
}
