package com.brivirel.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

import java.io.File;

/**
 * Glide request builder whose overrides return this class, so chained calls keep the type. The
 * casts hold only while the base methods return this object or a copy of the same class.
 */
public final class ScannerRequestBuilder extends com.bumptech.glide.k_2 {
  public ScannerRequestBuilder(com.bumptech.glide.b glide, com.bumptech.glide.m_2 glideRequests,
      Class transcodeClass, Context context) {
    super(glide, glideRequests, transcodeClass, context);
  }

  public final ScannerRequestBuilder loadBitmap(Bitmap bitmap) {
    // Typed alias for instanceof_.
    return (ScannerRequestBuilder) super.instanceof_(bitmap);
  }

  public final ScannerRequestBuilder withSignature(com.bumptech.glide.signature.d signature) {
    // Typed alias for switch_.
    return (ScannerRequestBuilder) super.switch_(signature);
  }

  public final ScannerRequestBuilder applyOptions(com.bumptech.glide.request.a_2 options) {
    // Typed alias for strictfp__2.
    return (ScannerRequestBuilder) super.strictfp__2(options);
  }

  @Override
  public final ScannerRequestBuilder f(com.bumptech.glide.a_2 options) {
    return (ScannerRequestBuilder) super.f(options);
  }

  @Override
  public final com.bumptech.glide.k_2 b(Integer num) {
    return (ScannerRequestBuilder) super.b(num);
  }

  @Override
  public final com.bumptech.glide.k_2 instanceof_(Bitmap bitmap) {
    return (ScannerRequestBuilder) super.instanceof_(bitmap);
  }

  @Override
  public final com.bumptech.glide.k_2 implements_(
      com.bumptech.glide.request.f requestListener) {
    return (ScannerRequestBuilder) super.implements_(requestListener);
  }

  @Override
  public final com.bumptech.glide.k_2 c(Object obj) {
    // c, synchronized_, a and d all go through e, so Object, Uri, File and String models share one
    // load path.
    return (ScannerRequestBuilder) e(obj);
  }

  @Override
  public final com.bumptech.glide.k_2 synchronized_(Uri uri) {
    return (ScannerRequestBuilder) e(uri);
  }

  @Override
  public final com.bumptech.glide.k_2 a(File file) {
    return (ScannerRequestBuilder) e(file);
  }

  @Override
  public final com.bumptech.glide.k_2 d(String str) {
    return (ScannerRequestBuilder) e(str);
  }

  @Override
  public final com.bumptech.glide.k_2 continue_(com.bumptech.glide.request.f rl) {
    return (ScannerRequestBuilder) super.continue_(rl);
  }

  @Override
  public final com.bumptech.glide.k_2 strictfp__2(com.bumptech.glide.request.a_2 options) {
    return (ScannerRequestBuilder) super.strictfp__2(options);
  }

  @Override
  public final com.bumptech.glide.k_2 interface__2() {
    return (ScannerRequestBuilder) super.interface__2();
  }

  @Override
  public final Object clone() {
    // clone and for__2 both copy through interface__2, so every copy is made the same way.
    return (ScannerRequestBuilder) super.interface__2();
  }

  @Override
  public final com.bumptech.glide.request.a_2 else_(int resourceId) {
    return (ScannerRequestBuilder) super.else_(resourceId);
  }

  @Override
  public final com.bumptech.glide.request.a_2 goto_(int errorId) {
    return (ScannerRequestBuilder) super.goto_(errorId);
  }

  @Override
  public final com.bumptech.glide.request.a_2 extends_(
      com.bumptech.glide.load.k_2 transformation) {
    // Same call as the options class: the transformation goes to finally_ with true.
    return (ScannerRequestBuilder) finally_(transformation, true);
  }

  @Override
  public final com.bumptech.glide.request.a_2 case_(
      com.bumptech.glide.load.resource.bitmap.l_2 option) {
    // Stores the option under the m_2.case_ key directly through static_.
    return (ScannerRequestBuilder) static_(
        com.bumptech.glide.load.resource.bitmap.m_2.case_, option);
  }

  @Override
  public final com.bumptech.glide.request.a_2 break_(DecodeFormat decodeFormat) {
    return (ScannerRequestBuilder) super.break_(decodeFormat);
  }

  @Override
  public final com.bumptech.glide.request.a_2 do_(com.bumptech.glide.request.a_2 obj) {
    // do_ is routed to strictfp__2, not to the base do_. This makes applying options under either
    // name behave alike.
    return (ScannerRequestBuilder) super.strictfp__2(obj);
  }

  @Override
  public final com.bumptech.glide.request.a_2 try_(
      com.bumptech.glide.load.engine.o diskCacheStrategy) {
    return (ScannerRequestBuilder) super.try_(diskCacheStrategy);
  }

  @Override
  public final com.bumptech.glide.request.a_2 if_() {
    return (ScannerRequestBuilder) super.if_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 class_() {
    // Sets the inherited flag f and returns this without calling the base method.
    f = true;
    return this;
  }

  @Override
  public final com.bumptech.glide.request.a_2 new_(Class cls) {
    return (ScannerRequestBuilder) super.new_(cls);
  }

  @Override
  public final com.bumptech.glide.request.a_2 for__2() {
    return (ScannerRequestBuilder) super.interface__2();
  }

  @Override
  public final com.bumptech.glide.request.a_2 this_() {
    return (ScannerRequestBuilder) super.this_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 native__2(Priority priority) {
    return (ScannerRequestBuilder) super.native__2(priority);
  }

  @Override
  public final com.bumptech.glide.request.a_2 static_(
      com.bumptech.glide.load.g_2 option, Object obj) {
    return (ScannerRequestBuilder) super.static_(option, obj);
  }

  @Override
  public final com.bumptech.glide.request.a_2 throws_() {
    return (ScannerRequestBuilder) super.throws_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 const_() {
    return (ScannerRequestBuilder) super.const_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 super_() {
    return (ScannerRequestBuilder) super.super_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 abstract_() {
    return (ScannerRequestBuilder) super.abstract_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 default_() {
    return (ScannerRequestBuilder) super.default_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 final_() {
    return (ScannerRequestBuilder) super.final_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 switch_(com.bumptech.glide.load.d signature) {
    return (ScannerRequestBuilder) super.switch_(signature);
  }

  @Override
  public final com.bumptech.glide.request.a_2 import_(int i, int i2) {
    return (ScannerRequestBuilder) super.import_(i, i2);
  }

  @Override
  public final com.bumptech.glide.request.a_2 while_(int size) {
    // One size is used for both dimensions: while_(200) is import_(200, 200).
    return (ScannerRequestBuilder) super.import_(size, size);
  }
}
