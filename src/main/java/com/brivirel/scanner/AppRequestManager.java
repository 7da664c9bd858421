/*
 * Subclasses the Glide request manager so the builders it creates are AppRequestBuilder instances
 * and every options object it applies is an AppRequestOptions. New builders are constructed in
 * this_, which catch_ uses with Drawable. The other load methods cast the inherited results to
 * AppRequestBuilder and throw ClassCastException if a result is of another type.
 */
package com.brivirel.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class AppRequestManager extends com.bumptech.glide.o {
    public AppRequestManager(com.bumptech.glide.b bVar, com.bumptech.glide.manager.h_2 lifecycle,
            com.bumptech.glide.manager.o treeNode, Context context) {
        super(bVar, lifecycle, treeNode, context);
    }

    @Override
    public final com.bumptech.glide.l_2 break_() {
        return (AppRequestBuilder) super.break_();
    }

    @Override
    public final com.bumptech.glide.l_2 catch_() {
        return (AppRequestBuilder) this_(Drawable.class);
    }

    @Override
    public final com.bumptech.glide.l_2 const_(Bitmap bitmap) {
        return (AppRequestBuilder) super.const_(bitmap);
    }

    @Override
    public final com.bumptech.glide.l_2 final_(Uri uri) {
        return (AppRequestBuilder) super.final_(uri);
    }

    /**
     * Makes the same call as break_, returned as the subtype.
     */
    public final AppRequestBuilder asBitmap() {
        return (AppRequestBuilder) super.break_();
    }

    public final AppRequestBuilder loadUri(Uri uri) {
        return (AppRequestBuilder) super.final_(uri);
    }

    public final AppRequestBuilder loadFile(File file) {
        return (AppRequestBuilder) super.super_(file);
    }

    @Override
    public final com.bumptech.glide.l_2 super_(File file) {
        return (AppRequestBuilder) super.super_(file);
    }

    @Override
    public final com.bumptech.glide.l_2 this_(Class cls) {
        // Builds the builder from the inherited do_ and final_ fields plus this manager, in the
        // order AppRequestBuilder's constructor expects.
        return new AppRequestBuilder(do_, this, cls, final_);
    }

    @Override
    public final void while_(com.bumptech.glide.request.g_2 options) {
        // Options already of the app type pass through. Any other options are first merged into a
        // fresh AppRequestOptions through applyOptions, so the superclass always receives the
        // subclass.
        if (options instanceof AppRequestOptions) {
            super.while_(options);
        } else {
            super.while_(new AppRequestOptions().applyOptions(options));
        }
    }
}
