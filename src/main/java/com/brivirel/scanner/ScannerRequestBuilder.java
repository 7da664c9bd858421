/*
 * Glide request builder subclass that re-exposes builder and option methods so that a call chain
 * keeps yielding this class. Every method but the constructor calls a base method and casts the
 * result to ScannerRequestBuilder; the cast succeeds only when the result is this builder or a
 * copy of it, and otherwise throws ClassCastException. Instances come from
 * ScannerRequestManager.as. Most overrides keep the base return type in their signature, so the
 * loadBitmap, withSignature and applyOptions aliases give callers the subclass type without a cast
 * of their own.
 */
package com.brivirel.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

import java.io.File;

public final class ScannerRequestBuilder extends com.bumptech.glide.RequestBuilder {
  /**
   * transcodeClass is the class that ScannerRequestManager.as hands over for the resource the
   * request produces.
   */
  public ScannerRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager glideRequests,
      Class transcodeClass, Context context) {
    super(glide, glideRequests, transcodeClass, context);
  }

  /**
   * Calls the base load(Bitmap) directly and skips the override below, so a change to that
   * override does not reach this alias. Unlike that override, its signature returns
   * ScannerRequestBuilder.
   */
  public final ScannerRequestBuilder loadBitmap(Bitmap bitmap) {
    // Typed alias for load(Bitmap).
    return (ScannerRequestBuilder) super.load(bitmap);
  }

  /**
   * Calls the base signature directly, so the signature override further down is not run by this
   * alias.
   */
  public final ScannerRequestBuilder withSignature(com.bumptech.glide.load.Key signature) {
    // Typed alias for signature.
    return (ScannerRequestBuilder) super.signature(signature);
  }

  /**
   * Calls the base apply directly, so the apply override further down is not run by this alias.
   */
  public final ScannerRequestBuilder applyOptions(com.bumptech.glide.request.BaseRequestOptions options) {
    // Typed alias for apply.
    return (ScannerRequestBuilder) super.apply(options);
  }

  /**
   * Its signature already returns ScannerRequestBuilder, so chained transition calls need no cast.
   */
  @Override
  public final ScannerRequestBuilder transition(com.bumptech.glide.TransitionOptions options) {
    return (ScannerRequestBuilder) super.transition(options);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(Integer num) {
    return (ScannerRequestBuilder) super.load(num);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(Bitmap bitmap) {
    return (ScannerRequestBuilder) super.load(bitmap);
  }

  /**
   * addListener adds to the listeners already set, while the listener override further down
   * replaces them.
   */
  @Override
  public final com.bumptech.glide.RequestBuilder addListener(
      com.bumptech.glide.request.RequestListener requestListener) {
    return (ScannerRequestBuilder) super.addListener(requestListener);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(Object model) {
    // load(Object), load(Uri), load(File) and load(String) all go through the base load, so the models share one
    // load path.
    return (ScannerRequestBuilder) super.load(model);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(Uri uri) {
    return (ScannerRequestBuilder) super.load(uri);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(File file) {
    return (ScannerRequestBuilder) super.load(file);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(String string) {
    return (ScannerRequestBuilder) super.load(string);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder listener(com.bumptech.glide.request.RequestListener rl) {
    return (ScannerRequestBuilder) super.listener(rl);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
    return (ScannerRequestBuilder) super.apply(options);
  }

  /**
   * The clone keeps this runtime class, so the cast back succeeds and the copy carries the same
   * settings.
   */
  @Override
  public final ScannerRequestBuilder clone() {
    // Every copy is made the same way, through the base clone.
    return (ScannerRequestBuilder) super.clone();
  }

  /**
   * This and the option methods below declare BaseRequestOptions, so a caller who chains them must
   * cast again before using the builder-only aliases.
   */
  @Override
  public final com.bumptech.glide.request.BaseRequestOptions placeholder(int resourceId) {
    return (ScannerRequestBuilder) super.placeholder(resourceId);
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions error(int errorId) {
    return (ScannerRequestBuilder) super.error(errorId);
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions transform(
      com.bumptech.glide.load.Transformation transformation) {
    // Same call as the options class: the base transform (a required transformation).
    return (ScannerRequestBuilder) super.transform(transformation);
  }

  /**
   * Here set resolves to this class's own set override further down, which forwards to the base
   * set.
   */
  @Override
  public final com.bumptech.glide.request.BaseRequestOptions downsample(
      com.bumptech.glide.load.resource.bitmap.DownsampleStrategy option) {
    // Stores the option under the DownsampleStrategy.OPTION key directly through set.
    return (ScannerRequestBuilder) set(
        com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, option);
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions format(DecodeFormat decodeFormat) {
    return (ScannerRequestBuilder) super.format(decodeFormat);
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions diskCacheStrategy(
      com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (ScannerRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions centerCrop() {
    return (ScannerRequestBuilder) super.centerCrop();
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions lock() {
    // Locks the builder (the inherited flag) and returns this.
    return (ScannerRequestBuilder) super.lock();
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions decode(Class cls) {
    return (ScannerRequestBuilder) super.decode(cls);
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions circleCrop() {
    return (ScannerRequestBuilder) super.circleCrop();
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions priority(Priority priority) {
    return (ScannerRequestBuilder) super.priority(priority);
  }

  /**
   * The downsample override above writes its option through this method.
   */
  @Override
  public final com.bumptech.glide.request.BaseRequestOptions set(
      com.bumptech.glide.load.Option option, Object value) {
    return (ScannerRequestBuilder) super.set(option, value);
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions centerInside() {
    return (ScannerRequestBuilder) super.centerInside();
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions fitCenter() {
    return (ScannerRequestBuilder) super.fitCenter();
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions optionalCenterCrop() {
    return (ScannerRequestBuilder) super.optionalCenterCrop();
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions optionalCenterInside() {
    return (ScannerRequestBuilder) super.optionalCenterInside();
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions dontAnimate() {
    return (ScannerRequestBuilder) super.dontAnimate();
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions optionalFitCenter() {
    return (ScannerRequestBuilder) super.optionalFitCenter();
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions signature(com.bumptech.glide.load.Key signature) {
    return (ScannerRequestBuilder) super.signature(signature);
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions override(int width, int height) {
    return (ScannerRequestBuilder) super.override(width, height);
  }

  @Override
  public final com.bumptech.glide.request.BaseRequestOptions override(int size) {
    // One size is used for both dimensions: override(200) is override(200, 200).
    return (ScannerRequestBuilder) super.override(size, size);
  }
}
