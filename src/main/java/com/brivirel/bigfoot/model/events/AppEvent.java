/*
 * Base for named analytics events that carry string parameters in a Bundle. Parameters are added
 * with attach or putNullableString, and getUniqueName can append one parameter's value to the
 * name.
 */
package com.brivirel.bigfoot.model.events;

import android.os.Bundle;


public abstract class AppEvent {
    protected static final String DEFAULT = "Default";
    public static final AppEventCompanion Companion = new AppEventCompanion();
    protected static final String OTHER = "Other";
    public final Bundle data;
    private final String mUniqueParam;
    private final String name;

    public AppEvent(String name) {
        this(name, null);
    }

    public AppEvent(String name, String uniqueParam) {
        this.name = name;
        this.mUniqueParam = uniqueParam;
        this.data = new Bundle();
    }

    /**
     * Copies every key of the other event into this one, overwriting keys with the same name.
     * Values are read with getString, so non-string entries arrive as null.
     */
    public final AppEvent attach(AppEvent appEvent) {
        if (appEvent.hasData()) {
            Bundle bundle = appEvent.data;
            for (String next : bundle.keySet()) {
                this.data.putString(next, bundle.getString(next));
            }
        }
        return this;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Example: name "purchase" with unique parameter "sku" and data sku="pro" gives "purchase
     * pro". Without a unique parameter the result is just the name.
     */
    public String getUniqueName() {
        String uniqueParam = this.mUniqueParam;
        return uniqueParam == null ? this.name : this.name + " " + this.data.getString(uniqueParam);
    }

    public final boolean hasData() {
        return this.data.size() > 0;
    }

    /**
     * Null values are dropped, so the key stays absent instead of holding null.
     */
    public final void putNullableString(String key, String value) {
        if (value != null) {
            this.data.putString(key, value);
        }
    }

    @Override
    public String toString() {
        return "AppEvent{name='" + this.name + "', data=" + this.data + "}";
    }

    public final AppEvent attach(String key, String value) {
        this.data.putString(key, value);
        return this;
    }
}
