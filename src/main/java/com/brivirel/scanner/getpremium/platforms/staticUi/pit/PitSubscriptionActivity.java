/*
 * Static paywall variant that gives the base class a fixed layout, button and footer resource id
 * through three getters, and caches view lookups by id.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.pit;

import android.view.View;

import java.util.HashMap;

import unnamed.BaseStaticSubscriptionActivity;

public final class PitSubscriptionActivity extends BaseStaticSubscriptionActivity {
    private final int layoutId = 2131558438;
    private final int buttonId = 2131361935;
    private final int footerId = 2131362473;
    private HashMap viewCache;

    @Override
    public final View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The map is created on first use. A stored null reads back as a miss, so an unresolved id
        // is searched again on each call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final int getButtonId() {
        return this.buttonId;
    }

    @Override
    public final int getFooterId() {
        return this.footerId;
    }

}
