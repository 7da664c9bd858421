/*
 * Contract for rendering one screenshot item class: report the handled class, create a view holder
 * for a parent, and bind an item to a holder.
 */
package com.brivirel.scanner.screenshot.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brivirel.scanner.screenshot.renderer.ScreenshotViewHolder;

public interface ScreenshotItemDelegate {

    kotlin.reflect.KClass getItemClass();

    ScreenshotViewHolder createViewHolder(@NonNull ViewGroup parent);

    void bindViewHolder(@NonNull Object screenshotItem, @NonNull ScreenshotViewHolder holder);
}
