/*
 * Builds a standalone page number label from the layout that the given size names. The label wraps
 * its content and takes its text and background colours from the given colour's resources. It is
 * inflated with no parent, so it is not attached to any view hierarchy.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.brivirel.sos.view.RoundedTextView;

public final class PageNumberView {
    public final RoundedTextView view;

    public PageNumberView(Application application, PageNumberSize size, PageNumberColor color) {
        RoundedTextView view = (RoundedTextView) LayoutInflater.from(application).inflate(size.getLayoutResId(), null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTextColor(ResourcesCompat.getColor(view.getResources(), color.getText(), null));
        view.setBackgroundColor(ResourcesCompat.getColor(view.getResources(), color.getBack(), null));
        this.view = view;
    }
}
