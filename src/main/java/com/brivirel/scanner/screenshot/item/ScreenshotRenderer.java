/*
 * Renderer contract: reports its model class, creates a ScreenshotHolder for a parent, and binds
 * an item into a holder.
 */
package com.brivirel.scanner.screenshot.item;

import android.view.ViewGroup;

import com.brivirel.scanner.screenshot.ScreenshotHolder;

import kotlin.reflect.KClass;

public interface ScreenshotRenderer {

    KClass getModelClass();

    ScreenshotHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(Object item, ScreenshotHolder holder);

}
