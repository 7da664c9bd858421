package com.brivirel.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

/**
 * Glide request manager that hands out ScannerRequestBuilder and keeps its options as
 * ScannerRequestOptions.
 */
public final class ScannerRequestManager extends com.bumptech.glide.m_2 {
  public ScannerRequestManager(com.bumptech.glide.b glide, com.bumptech.glide.manager.f lifecycle,
      com.bumptech.glide.manager.l_2 treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  public final ScannerRequestBuilder asBitmapRequest() {
    // Typed aliases for case_, const_ and final_.
    return (ScannerRequestBuilder) super.case_();
  }

  public final ScannerRequestBuilder loadUri(Uri uri) {
    return (ScannerRequestBuilder) super.const_(uri);
  }

  public final ScannerRequestBuilder loadFile(File file) {
    return (ScannerRequestBuilder) super.final_(file);
  }

  @Override
  public final com.bumptech.glide.k_2 final_(File file) {
    return (ScannerRequestBuilder) super.final_(file);
  }

  @Override
  public final com.bumptech.glide.k_2 break_() {
    // Drawable requests are created through if_, so they also get the subclass builder.
    return (ScannerRequestBuilder) if_(Drawable.class);
  }

  @Override
  public final com.bumptech.glide.k_2 case_() {
    return (ScannerRequestBuilder) super.case_();
  }

  @Override
  public final com.bumptech.glide.k_2 class_(Bitmap bitmap) {
    return (ScannerRequestBuilder) super.class_(bitmap);
  }

  @Override
  public final com.bumptech.glide.k_2 const_(Uri uri) {
    return (ScannerRequestBuilder) super.const_(uri);
  }

  @Override
  public final com.bumptech.glide.k_2 if_(Class cls) {
    // Every builder is created here. The casts in the other methods hold as long as the base class
    // creates builders through this method.
    return new ScannerRequestBuilder(do_, this, cls, final_);
  }

  @Override
  public final com.bumptech.glide.k_2 super_(String str) {
    return (ScannerRequestBuilder) super.super_(str);
  }

  @Override
  public final void while_(com.bumptech.glide.request.g_2 requestOptions) {
    // Options already of this class are stored as given. Any other options are first copied into a
    // new ScannerRequestOptions, so the stored options always have this type.
    if (requestOptions instanceof ScannerRequestOptions) {
      super.while_(requestOptions);
    } else {
      super.while_(new ScannerRequestOptions().applyOptions(requestOptions));
    }
  }
}
