/*
 * Wraps a page provider in an object that also holds this instance, which gives it the Application
 * context, the PageNumberDrawer, the ShareFileUtils and a glide value created lazily.
 */
package com.brivirel.scanner.export.singleFile.providers;

import android.app.Application;
import android.content.Context;

import com.brivirel.scanner.export.common.ShareFileUtils;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberDrawer;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NumberedIndexedPageUriProvider {
  public final Context application;
  public final PageNumberDrawer pageNumbering;
  public final Lazy glideLazy;
  public final ShareFileUtils commonSource;

  public NumberedIndexedPageUriProvider(Application application, PageNumberDrawer pageNumbering, ShareFileUtils commonSource) {
    this.application = application;
    this.pageNumbering = pageNumbering;
    this.commonSource = commonSource;
    // The glide initializer receives this instance and runs on first access; LazyKt.lazy without a
    // mode synchronizes that first access.
    this.glideLazy = LazyKt.lazy(new NumberedIndexedPageUriProvider$glide$2(this));
  }

  public final kotlin.jvm.functions.a_2 createNumberedPageProvider(kotlin.jvm.functions.a_2 pageProvider) {
    return new NumberedIndexedPageUriProvider$createNumberedPageProvider$1(pageProvider, this);
  }

}
