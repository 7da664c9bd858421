/*
 * Computes where a tab indicator sits and moves it between two tabs during a selection change. It
 * also supplies small implementations for several library callback interfaces: allocating and
 * recycling bitmaps, opening files as read-only ParcelFileDescriptors and closing them, starting
 * lifecycle listeners at once, creating a request manager and looking up a KeyFactory. The bitmap
 * methods never pool, so each request gets a new bitmap and each release recycles it.
 */
package com.brivirel.scanner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.bumptech.glide.load.model.j_2;
import com.bumptech.glide.manager.f;
import com.bumptech.glide.manager.g_2;
import com.bumptech.glide.manager.l_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.s;
import com.google.android.material.tabs.m_2;
import com.google.crypto.tink.shaded.protobuf.b0;
import com.google.crypto.tink.subtle.k_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class TabIndicatorHelper implements com.bumptech.glide.load.engine.cache.a_2, j_2, f,
		com.bumptech.glide.manager.j_2, com.google.android.datatransport.runtime.dagger.internal.b, b0, k_2,
		Continuation, com.bumptech.glide.load.engine.bitmap_recycle.c_2 {

	/**
	 * Returns an empty rectangle for a null view. When tabLayout.q is false and the view is a k_2,
	 * the rectangle covers the tab's content size, widened to at least the result of s.if_(24,
	 * context), and is centered on the tab. For example, with left 100, right 300 and content
	 * width 40 it spans 180 to 220. In all other cases the whole view bounds are used.
	 */
	public static RectF computeBounds(m_2 tabLayout, View tabView) {
		if (tabView == null) {
			return new RectF();
		}

		if (!tabLayout.q && tabView instanceof com.google.android.material.tabs.k_2) {
			com.google.android.material.tabs.k_2 tab = (com.google.android.material.tabs.k_2) tabView;
			int tabViewContentWidth = tab.getContentWidth();
			int tabViewContentHeight = tab.getContentHeight();

			int minIndicatorWidth = (int) s.if_(24, tab.getContext());
			if (tabViewContentWidth < minIndicatorWidth) {
				tabViewContentWidth = minIndicatorWidth;
			}

			int tabViewCenterX = (tab.getLeft() + tab.getRight()) / 2;
			int tabViewCenterY = (tab.getTop() + tab.getBottom()) / 2;

			// Integer division halves the width on each side, so an odd content width of 41 yields
			// a rectangle 40 wide.
			int contentLeftBound = tabViewCenterX - tabViewContentWidth / 2;
			int contentTopBound = tabViewCenterY - tabViewContentHeight / 2;
			int contentRightBound = tabViewCenterX + tabViewContentWidth / 2;
			int contentBottomBound = tabViewCenterY + tabViewContentHeight / 2;

			return new RectF(contentLeftBound, contentTopBound, contentRightBound, contentBottomBound);
		}

		return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
	}

	/**
	 * Only left and right change: they are blended from the two tabs' bounds by fraction, after
	 * truncating those bounds to int. Top and bottom stay at the indicator's current values.
	 */
	public void setInterpolatedBounds(m_2 tabLayout, View startView, View endView, float fraction, Drawable indicator) {
		RectF startBounds = computeBounds(tabLayout, startView);
		RectF endBounds = computeBounds(tabLayout, endView);

		int left = com.google.android.material.animation.a_2.for_(fraction, (int) startBounds.left, (int) endBounds.left);
		int top = indicator.getBounds().top;
		int right = com.google.android.material.animation.a_2.for_(fraction, (int) startBounds.right, (int) endBounds.right);
		int bottom = indicator.getBounds().bottom;

		indicator.setBounds(left, top, right, bottom);
	}

	@Override
	public void class_(g_2 listener) {
		// Starts the listener as soon as it is registered, and removal through else_ does nothing.
		listener.onStart();
	}

	@Override
	public void else_(g_2 listener) {

	}

	/**
	 * This is the same type that const_ opens and super_ closes.
	 */
	@Override
	public Class do_() {
		return ParcelFileDescriptor.class;
	}

	@Override
	public void break_() {

	}

	@Override
	public void if_(int i) {

	}

	@Override
	public Bitmap case_(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	@Override
	public File goto_(com.bumptech.glide.load.d key) {
		return null;
	}

	@Override
	public void catch_(com.bumptech.glide.load.d key, com.bumptech.glide.load.engine.k_2 writer) {

	}

	@Override
	public void for_(Bitmap bitmap) {
		bitmap.recycle();
	}

	@Override
	public Bitmap new_(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	@Override
	public com.bumptech.glide.m_2 this_(com.bumptech.glide.b glide, f lifecycle, l_2 treeNode, Context context) {
		return new com.bumptech.glide.m_2(glide, lifecycle, treeNode, context);
	}


	@Override
	public Object const_(File file) throws FileNotFoundException {
		// Throws FileNotFoundException when the file cannot be opened.
		return ParcelFileDescriptor.open(
				file,
				ParcelFileDescriptor.MODE_READ_ONLY);
	}


	@Override
	public void super_(Object o) throws IOException {
		// Expects the object produced by const_; any other type fails the cast.
		ParcelFileDescriptor parcel = (ParcelFileDescriptor) o;
		parcel.close();
	}

	@Override
	public Object then(Task task) {
		if (!task.isSuccessful()) {
			task.getException();
		}

		return null;
	}

	@Override
	public Object get() {
		return new com.google.android.datatransport.runtime.time.c_2(1);
	}

	@Override
	public Object try_(String str, Provider provider) throws NoSuchAlgorithmException {
		if (provider == null) {
			return KeyFactory.getInstance(str);
		} else {
			return KeyFactory.getInstance(str, provider);
		}
	}
}
