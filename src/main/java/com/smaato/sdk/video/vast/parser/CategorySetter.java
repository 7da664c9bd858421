/*
 * Consumer that writes one parsed String into a shared Category builder, either the authority or
 * the category code, chosen by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Category;

public final class CategorySetter implements Consumer {
    public final int selector;
    public final Category.Builder builder;

    public CategorySetter(Category.Builder builder,
                          int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 falls through to the authority setter below; any other selector sets the
        // category code.
        switch (this.selector) {
            default: {
                this.builder.setCategoryCode((String)object);
                return;
            }
            case 0: 
        }
        this.builder.setAuthority((String)object);
    }
}
