/*
 * Builds a page-number view styled by a chosen size and color, and this class never adds it to a
 * parent. The size supplies the layout to inflate. The color supplies the text and background
 * color resources, which are resolved once here.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.brivirel.sos.view.RoundedTextView;

public final class PageNumberPreview {

    public final RoundedTextView view;

    public PageNumberPreview(Application context, PageNumberSize size, PageNumberColor color) {

        // With a null root, the layout's own width and height attributes are not applied, so
        // wrap-content params are set explicitly next.
        RoundedTextView view = (RoundedTextView) LayoutInflater.from(context).inflate(size.getLayoutResId(), null);
        final ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        // A null theme resolves the color resources without theme attributes.
        view.setTextColor(ResourcesCompat.getColor(view.getResources(), color.getText(), null));
        view.setBackgroundColor(ResourcesCompat.getColor(view.getResources(), color.getBack(), null));

        this.view = view;
    }
}
