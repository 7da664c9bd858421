/*
 * Supplies the default URL handler list for the help page, pre-filled with internal, external and
 * GDPR handlers in that order. The Object-typed list methods route UrlHandler arguments to typed
 * methods and answer false or -1 for any other type without searching.
 */
package com.brivirel.android.web.help;

import java.util.ArrayList;

import unnamed.ExternalUrlHandler;
import unnamed.GdprUrlHandler;
import unnamed.InternalUrlHandler;
import unnamed.UrlHandler;

public final class HelpFragment$createUrlHandlers$1 extends ArrayList<UrlHandler> {

    public HelpFragment$createUrlHandlers$1() {
        // Fresh handler instances are created for every list, so lists from separate calls share
        // no handler objects.
        this.add(new InternalUrlHandler());
        this.add(new ExternalUrlHandler());
        this.add(new GdprUrlHandler());
    }

    public boolean removeHandler(UrlHandler element) {
        return super.remove(element);
    }

    @Override
    public final boolean contains(Object element) {
        return element instanceof UrlHandler ? this.containsHandler((UrlHandler) element) : false;
    }

    public boolean containsHandler(UrlHandler element) {
        return super.contains(element);
    }

    public int indexOfHandler(UrlHandler element) {
        return super.indexOf(element);
    }

    public int lastIndexOfHandler(UrlHandler element) {
        return super.lastIndexOf(element);
    }

    public int handlerCount() {
        // Calls super.size() rather than size(), because size() delegates here and would otherwise
        // recurse without end.
        return super.size();
    }

    @Override
    public final int indexOf(Object element) {
        return element instanceof UrlHandler ? this.indexOfHandler((UrlHandler) element) : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return element instanceof UrlHandler ? this.lastIndexOfHandler((UrlHandler) element) : -1;
    }

    @Override
    public final boolean remove(Object element) {
        return element instanceof UrlHandler ? this.removeHandler((UrlHandler) element) : false;
    }

    @Override
    public final int size() {
        return this.handlerCount();
    }
}
