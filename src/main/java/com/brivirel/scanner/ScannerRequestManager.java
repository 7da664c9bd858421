/*
 * Glide request manager subclass that makes the builders it creates through as instances of
 * ScannerRequestBuilder, and the request options it stores instances of ScannerRequestOptions. The
 * asBitmap, asDrawable and load methods cast their results to the subclass builder. That cast
 * holds as long as the base creates those builders through as.
 */
package com.brivirel.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class ScannerRequestManager extends com.bumptech.glide.RequestManager {
  public ScannerRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
      com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  public final ScannerRequestBuilder asBitmapRequest() {
    // Typed aliases for asBitmap and load(Uri), load(File).
    return (ScannerRequestBuilder) super.asBitmap();
  }

  public final ScannerRequestBuilder loadUri(Uri uri) {
    return (ScannerRequestBuilder) super.load(uri);
  }

  public final ScannerRequestBuilder loadFile(File file) {
    return (ScannerRequestBuilder) super.load(file);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(File file) {
    return (ScannerRequestBuilder) super.load(file);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder asDrawable() {
    // Drawable requests are created through as(Class), so they also get the subclass builder.
    return (ScannerRequestBuilder) as(Drawable.class);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder asBitmap() {
    return (ScannerRequestBuilder) super.asBitmap();
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(Bitmap bitmap) {
    return (ScannerRequestBuilder) super.load(bitmap);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(Uri uri) {
    return (ScannerRequestBuilder) super.load(uri);
  }

  /**
   * Takes the glide and context fields from the base manager and passes this manager as the owner
   * of the new builder.
   */
  @Override
  public final com.bumptech.glide.RequestBuilder as(Class cls) {
    return new ScannerRequestBuilder(glide, this, cls, context);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder load(String string) {
    return (ScannerRequestBuilder) super.load(string);
  }

  /**
   * Options that are already the subclass are stored as they are. Any other RequestOptions is
   * applied onto a new ScannerRequestOptions, so the base receives a subclass instance in both
   * branches and does not keep the argument object itself.
   */
  @Override
  protected final synchronized void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
    if (requestOptions instanceof ScannerRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new ScannerRequestOptions().applyOptions(requestOptions));
    }
  }
}
