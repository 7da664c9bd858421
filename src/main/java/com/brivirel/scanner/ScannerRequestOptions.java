/*
 * Glide request options subclass whose overrides call the base methods and cast the result back.
 * Each override declares ScannerRequestOptions as its return type, so chained calls keep the
 * subclass type without casts by the caller. ScannerRequestManager.setRequestOptions uses
 * applyOptions to turn any other RequestOptions into an instance of this class.
 */
package com.brivirel.scanner;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

public final class ScannerRequestOptions extends com.bumptech.glide.request.RequestOptions {
  /**
   * Typed alias for apply.
   */
  public final ScannerRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions options) {
    // Calls the base apply directly, not the apply override below, and merges the given options'
    // settings into this instance. Applied to a fresh instance, this yields a subclass object
    // holding the argument's settings.
    return (ScannerRequestOptions) super.apply(options);
  }

  /**
   * Here set is this class's own override further down, which forwards to the base set.
   */
  @Override
  public final ScannerRequestOptions downsample(
      com.bumptech.glide.load.resource.bitmap.DownsampleStrategy option) {
    // Stores the option under the DownsampleStrategy.OPTION key directly through set instead of calling the
    // base method.
    return (ScannerRequestOptions) set(
        com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, option);
  }

  /**
   * Takes the Android resource id of the drawable shown while the load is in progress.
   */
  @Override
  public final ScannerRequestOptions placeholder(int resourceId) {
    return (ScannerRequestOptions) super.placeholder(resourceId);
  }

  /**
   * Takes the Android resource id of the drawable shown when the load fails.
   */
  @Override
  public final ScannerRequestOptions error(int errorId) {
    return (ScannerRequestOptions) super.error(errorId);
  }

  @Override
  public final ScannerRequestOptions transform(
      com.bumptech.glide.load.Transformation transformation) {
    return (ScannerRequestOptions) super.transform(transformation);
  }

  @Override
  public final ScannerRequestOptions format(DecodeFormat decodeFormat) {
    return (ScannerRequestOptions) super.format(decodeFormat);
  }

  /**
   * Runs the same base code that applyOptions reaches, so the two methods behave the same.
   */
  @Override
  public final ScannerRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
    return (ScannerRequestOptions) super.apply(options);
  }

  @Override
  public final ScannerRequestOptions diskCacheStrategy(
      com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (ScannerRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public final ScannerRequestOptions centerCrop() {
    return (ScannerRequestOptions) super.centerCrop();
  }

  @Override
  public final ScannerRequestOptions lock() {
    // Locks the options (the inherited flag) and returns this.
    return (ScannerRequestOptions) super.lock();
  }

  @Override
  public final ScannerRequestOptions decode(Class cls) {
    return (ScannerRequestOptions) super.decode(cls);
  }

  /**
   * The clone keeps this runtime class, so the cast back succeeds.
   */
  @Override
  public final ScannerRequestOptions clone() {
    return (ScannerRequestOptions) super.clone();
  }

  @Override
  public final ScannerRequestOptions circleCrop() {
    return (ScannerRequestOptions) super.circleCrop();
  }

  @Override
  public final ScannerRequestOptions priority(Priority priority) {
    return (ScannerRequestOptions) super.priority(priority);
  }

  /**
   * The downsample override above writes its option through this method.
   */
  @Override
  public final ScannerRequestOptions set(
      com.bumptech.glide.load.Option option, Object value) {
    return (ScannerRequestOptions) super.set(option, value);
  }

  @Override
  public final ScannerRequestOptions centerInside() {
    return (ScannerRequestOptions) super.centerInside();
  }

  @Override
  public final ScannerRequestOptions fitCenter() {
    return (ScannerRequestOptions) super.fitCenter();
  }

  @Override
  public final ScannerRequestOptions optionalCenterCrop() {
    return (ScannerRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public final ScannerRequestOptions optionalCenterInside() {
    return (ScannerRequestOptions) super.optionalCenterInside();
  }

  @Override
  public final ScannerRequestOptions optionalFitCenter() {
    return (ScannerRequestOptions) super.optionalFitCenter();
  }

  @Override
  public final ScannerRequestOptions signature(com.bumptech.glide.load.Key signature) {
    return (ScannerRequestOptions) super.signature(signature);
  }

  @Override
  public final ScannerRequestOptions override(int width, int height) {
    return (ScannerRequestOptions) super.override(width, height);
  }
}
