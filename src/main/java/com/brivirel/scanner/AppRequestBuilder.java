/*
 * Subclasses the Glide builder so that every chained call hands back an AppRequestBuilder instead
 * of the base type. Nearly every override calls an inherited method and casts the result; the cast
 * succeeds only when that call returns an AppRequestBuilder and throws ClassCastException
 * otherwise. The readable methods loadBitmap, loadUri, applySignature and applyRequestOptions make
 * the same inherited calls as the short-named overrides. For example, loadUri and synchronized_
 * both call super.synchronized_, so callers get the subtype without a manual cast.
 */
package com.brivirel.scanner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Priority;

import java.io.File;

public final class AppRequestBuilder extends com.bumptech.glide.l_2 {
    /**
     * Passes all four arguments straight to the superclass; AppRequestManager.this_ is the caller
     * shown here, supplying its own fields and itself.
     */
    public AppRequestBuilder(com.bumptech.glide.b bVar, com.bumptech.glide.o oVar, Class cls, Context context) {
        super(bVar, oVar, cls, context);
    }

    @Override
    public final com.bumptech.glide.l_2 a(File file) {
        // Delegates to the inherited d, the same path c takes, so a File and any Object go through
        // one call.
        return (AppRequestBuilder) d(file);
    }

    @Override
    public final com.bumptech.glide.request.a_2 abstract_() {
        return (AppRequestBuilder) super.abstract_();
    }

    @Override
    public final com.bumptech.glide.l_2 b(Integer num) {
        return (AppRequestBuilder) super.b(num);
    }

    @Override
    public final com.bumptech.glide.l_2 c(Object obj) {
        return (AppRequestBuilder) d(obj);
    }

    @Override
    public final com.bumptech.glide.request.a_2 case_(com.bumptech.glide.load.resource.bitmap.m_2 strategy) {
        // Fixes the option key to n_2.case_ and supplies the given strategy as its value through
        // static_.
        return (AppRequestBuilder) static_(com.bumptech.glide.load.resource.bitmap.n_2.case_, strategy);
    }

    @Override
    public final com.bumptech.glide.request.a_2 catch_() {
        // Sets the inherited flag j directly and returns this, without calling the superclass
        // method.
        j = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.a_2 class_() {
        return (AppRequestBuilder) super.class_();
    }

    @Override
    public final Object clone() {
        // clone and for__2 both route to protected__2, so copying behaves the same through either
        // name.
        return (AppRequestBuilder) super.protected__2();
    }

    @Override
    public final com.bumptech.glide.request.a_2 const_() {
        return (AppRequestBuilder) super.const_();
    }

    @Override
    public final com.bumptech.glide.l_2 continue_(com.bumptech.glide.request.f requestListener) {
        return (AppRequestBuilder) super.continue_(requestListener);
    }

    @Override
    public final com.bumptech.glide.request.a_2 default_(Resources.Theme theme) {
        return (AppRequestBuilder) super.default_(theme);
    }

    @Override
    public final com.bumptech.glide.request.a_2 do_(com.bumptech.glide.request.a_2 options) {
        // Forwards to strictfp__2 rather than super.do_; applyRequestOptions and strictfp__2 take
        // the same route.
        return (AppRequestBuilder) super.strictfp__2(options);
    }

    @Override
    public final com.bumptech.glide.request.a_2 else_(int options) {
        return (AppRequestBuilder) super.else_(options);
    }

    @Override
    public final com.bumptech.glide.request.a_2 extends_(com.bumptech.glide.load.n_2 callback) {
        // Always passes true as the second argument to finally_.
        return (AppRequestBuilder) finally_(callback, true);
    }

    public final AppRequestBuilder applyRequestOptions(com.bumptech.glide.request.a_2 requestOptions) {
        return (AppRequestBuilder) super.strictfp__2(requestOptions);
    }

    @Override
    public final com.bumptech.glide.request.a_2 final_() {
        return (AppRequestBuilder) super.final_();
    }

    @Override
    public final com.bumptech.glide.request.a_2 for__2() {
        return (AppRequestBuilder) super.protected__2();
    }

    public final AppRequestBuilder loadBitmap(Bitmap bitmap) {
        // Makes the same call as instanceof_, cast so callers get the subtype.
        return (AppRequestBuilder) super.instanceof_(bitmap);
    }

    public final AppRequestBuilder loadUri(Uri uri) {
        return (AppRequestBuilder) super.synchronized_(uri);
    }

    public final AppRequestBuilder applySignature(com.bumptech.glide.signature.d signature) {
        return (AppRequestBuilder) super.switch_(signature);
    }

    @Override
    public final com.bumptech.glide.request.a_2 import_(Priority priority) {
        return (AppRequestBuilder) super.import_(priority);
    }

    @Override
    public final com.bumptech.glide.l_2 instanceof_(Bitmap bitmap) {
        return (AppRequestBuilder) super.instanceof_(bitmap);
    }

    @Override
    public final AppRequestBuilder e(com.bumptech.glide.load.resource.bitmap.f transitionOptions) {
        return (AppRequestBuilder) super.e(transitionOptions);
    }

    @Override
    public final com.bumptech.glide.request.a_2 new_(Class cls) {
        return (AppRequestBuilder) super.new_(cls);
    }

    @Override
    public final com.bumptech.glide.l_2 protected__2() {
        return (AppRequestBuilder) super.protected__2();
    }

    @Override
    public final com.bumptech.glide.request.a_2 static_(com.bumptech.glide.load.j_2 option, Object value) {
        return (AppRequestBuilder) super.static_(option, value);
    }

    @Override
    public final com.bumptech.glide.l_2 strictfp__2(com.bumptech.glide.request.a_2 requestOptions) {
        return (AppRequestBuilder) super.strictfp__2(requestOptions);
    }

    @Override
    public final com.bumptech.glide.request.a_2 switch_(com.bumptech.glide.load.g_2 options) {
        return (AppRequestBuilder) super.switch_(options);
    }

    @Override
    public final com.bumptech.glide.l_2 synchronized_(Uri uri) {
        return (AppRequestBuilder) super.synchronized_(uri);
    }

    @Override
    public final com.bumptech.glide.request.a_2 throw_(int resourceId) {
        // The single argument becomes both arguments of while_, so throw_(64) calls while_(64,
        // 64).
        return (AppRequestBuilder) super.while_(resourceId, resourceId);
    }

    @Override
    public final com.bumptech.glide.request.a_2 throws_() {
        return (AppRequestBuilder) super.throws_();
    }

    @Override
    public final com.bumptech.glide.request.a_2 try_(com.bumptech.glide.load.engine.o options) {
        return (AppRequestBuilder) super.try_(options);
    }

    @Override
    public final com.bumptech.glide.request.a_2 while_(int width, int height) {
        return (AppRequestBuilder) super.while_(width, height);
    }
}
