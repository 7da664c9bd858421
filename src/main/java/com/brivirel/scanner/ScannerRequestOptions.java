package com.brivirel.scanner;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide request options whose overrides return this class, so chained calls keep the type. The
 * casts hold only while the base methods return this object or a copy of the same class.
 */
public final class ScannerRequestOptions extends com.bumptech.glide.request.g_2 {
  /**
   * Typed alias for do_.
   */
  public final ScannerRequestOptions applyOptions(com.bumptech.glide.request.g_2 options) {
    return (ScannerRequestOptions) super.do_(options);
  }

  @Override
  public final com.bumptech.glide.request.a_2 case_(
      com.bumptech.glide.load.resource.bitmap.l_2 option) {
    // Stores the option under the m_2.case_ key directly through static_ instead of calling the
    // base method.
    return (ScannerRequestOptions) static_(
        com.bumptech.glide.load.resource.bitmap.m_2.case_, option);
  }

  @Override
  public final com.bumptech.glide.request.a_2 else_(int resourceId) {
    return (ScannerRequestOptions) super.else_(resourceId);
  }

  @Override
  public final com.bumptech.glide.request.a_2 goto_(int errorId) {
    return (ScannerRequestOptions) super.goto_(errorId);
  }

  @Override
  public final com.bumptech.glide.request.a_2 extends_(
      com.bumptech.glide.load.k_2 transformation) {
    return (ScannerRequestOptions) finally_(transformation, true);
  }

  @Override
  public final com.bumptech.glide.request.a_2 break_(DecodeFormat decodeFormat) {
    return (ScannerRequestOptions) super.break_(decodeFormat);
  }

  @Override
  public final com.bumptech.glide.request.a_2 do_(com.bumptech.glide.request.a_2 obj) {
    return (ScannerRequestOptions) super.do_(obj);
  }

  @Override
  public final com.bumptech.glide.request.a_2 try_(
      com.bumptech.glide.load.engine.o diskCacheStrategy) {
    return (ScannerRequestOptions) super.try_(diskCacheStrategy);
  }

  @Override
  public final com.bumptech.glide.request.a_2 if_() {
    return (ScannerRequestOptions) super.if_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 class_() {
    // Sets the inherited flag f and returns this without calling the base method.
    f = true;
    return this;
  }

  @Override
  public final com.bumptech.glide.request.a_2 new_(Class cls) {
    return (ScannerRequestOptions) super.new_(cls);
  }

  @Override
  public final com.bumptech.glide.request.a_2 for__2() {
    return (ScannerRequestOptions) super.for__2();
  }

  @Override
  public final com.bumptech.glide.request.a_2 this_() {
    throw null;
  }

  @Override
  public final Object clone() {
    // Copies go through for__2, so clone and for__2 produce the same kind of object.
    return (ScannerRequestOptions) super.for__2();
  }

  @Override
  public final com.bumptech.glide.request.a_2 native__2(Priority priority) {
    return (ScannerRequestOptions) super.native__2(priority);
  }

  @Override
  public final com.bumptech.glide.request.a_2 static_(
      com.bumptech.glide.load.g_2 option, Object obj) {
    return (ScannerRequestOptions) super.static_(option, obj);
  }

  @Override
  public final com.bumptech.glide.request.a_2 throws_() {
    return (ScannerRequestOptions) super.throws_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 const_() {
    return (ScannerRequestOptions) super.const_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 super_() {
    return (ScannerRequestOptions) super.super_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 abstract_() {
    return (ScannerRequestOptions) super.abstract_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 final_() {
    return (ScannerRequestOptions) super.final_();
  }

  @Override
  public final com.bumptech.glide.request.a_2 switch_(com.bumptech.glide.load.d signature) {
    return (ScannerRequestOptions) super.switch_(signature);
  }

  @Override
  public final com.bumptech.glide.request.a_2 import_(int i, int i2) {
    return (ScannerRequestOptions) super.import_(i, i2);
  }
}
