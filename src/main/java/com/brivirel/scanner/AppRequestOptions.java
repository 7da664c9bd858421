/*
 * Subclasses Glide's request options so each chained option call returns AppRequestOptions,
 * keeping the subtype through a chain. Each override forwards to the inherited method and casts
 * the result, and the cast throws ClassCastException if the inherited call returns another type.
 * AppRequestManager.while_ uses applyOptions to convert options of another type into this one.
 */
package com.brivirel.scanner;

import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

public final class AppRequestOptions extends com.bumptech.glide.request.g_2 {
    @Override
    public final com.bumptech.glide.request.a_2 abstract_() {
        return (AppRequestOptions) super.abstract_();
    }

    @Override
    public final com.bumptech.glide.request.a_2 case_(com.bumptech.glide.load.resource.bitmap.m_2 strategy) {
        // Supplies n_2.case_ as the option key and the strategy as its value.
        return (AppRequestOptions) static_(com.bumptech.glide.load.resource.bitmap.n_2.case_, strategy);
    }

    @Override
    public final com.bumptech.glide.request.a_2 catch_() {
        // Sets the inherited flag j and returns this without calling the superclass method.
        j = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.a_2 class_() {
        return (AppRequestOptions) super.class_();
    }

    @Override
    public final Object clone() {
        // clone goes through for__2, whereas AppRequestBuilder's clone uses protected__2.
        return (AppRequestOptions) super.for__2();
    }

    @Override
    public final com.bumptech.glide.request.a_2 const_() {
        return (AppRequestOptions) super.const_();
    }

    @Override
    public final com.bumptech.glide.request.a_2 default_(Resources.Theme theme) {
        return (AppRequestOptions) super.default_(theme);
    }

    @Override
    public final com.bumptech.glide.request.a_2 do_(com.bumptech.glide.request.a_2 requestOptions) {
        return (AppRequestOptions) super.do_(requestOptions);
    }

    @Override
    public final com.bumptech.glide.request.a_2 else_(int flags) {
        return (AppRequestOptions) super.else_(flags);
    }

    @Override
    public final com.bumptech.glide.request.a_2 extends_(com.bumptech.glide.load.n_2 transformation) {
        // Passes true as the second argument of finally_ on every call.
        return (AppRequestOptions) finally_(transformation, true);
    }

    @Override
    public final com.bumptech.glide.request.a_2 final_() {
        return (AppRequestOptions) super.final_();
    }

    @Override
    public final com.bumptech.glide.request.a_2 for__2() {
        return (AppRequestOptions) super.for__2();
    }

    @Override
    public final com.bumptech.glide.request.a_2 goto_(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.goto_(decodeFormat);
    }

    @Override
    public final com.bumptech.glide.request.a_2 if_() {
        return (AppRequestOptions) super.if_();
    }

    @Override
    public final com.bumptech.glide.request.a_2 import_(Priority priority) {
        return (AppRequestOptions) super.import_(priority);
    }

    @Override
    public final com.bumptech.glide.request.a_2 new_(Class cls) {
        return (AppRequestOptions) super.new_(cls);
    }

    @Override
    public final com.bumptech.glide.request.a_2 static_(com.bumptech.glide.load.j_2 jVar, Object obj) {
        return (AppRequestOptions) super.static_(jVar, obj);
    }

    public final AppRequestOptions applyOptions(com.bumptech.glide.request.g_2 options) {
        // Makes the same call as do_, but typed to accept g_2 options and return AppRequestOptions
        // without a cast.
        return (AppRequestOptions) super.do_(options);
    }

    @Override
    public final com.bumptech.glide.request.a_2 switch_(com.bumptech.glide.load.g_2 key) {
        return (AppRequestOptions) super.switch_(key);
    }

    @Override
    public final com.bumptech.glide.request.a_2 throws_() {
        return (AppRequestOptions) super.throws_();
    }

    @Override
    public final com.bumptech.glide.request.a_2 try_(com.bumptech.glide.load.engine.o oVar) {
        return (AppRequestOptions) super.try_(oVar);
    }

    @Override
    public final com.bumptech.glide.request.a_2 while_(int i2, int i3) {
        return (AppRequestOptions) super.while_(i2, i3);
    }
}
