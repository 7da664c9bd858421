/*
 * Shows the settings screen. On creation it inflates its layout, finds the toolbar through a view
 * cache built on first use, and sets the toolbar's navigation button to the shared back-navigation
 * listener. onResume and onPause bracket the visible period with start and end calls to the
 * analytics tracker, both under the name "settings".
 */
package com.brivirel.scanner;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

import unnamed.AnalyticsScreenTracker;
import unnamed.BaseActivity;
import unnamed.ClickListeners;
import unnamed.SettingsCompanion;
import unnamed.ViewIds;

public final class SettingsActivity extends BaseActivity {
    public static final SettingsCompanion companion = new SettingsCompanion((byte) 0);
    private HashMap viewCache;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setContentView(2131427363);

        // Look the toolbar up through the view cache
        int toolbar = ViewIds.toolbar;
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // On a miss, the result of findViewById is stored under the autoboxed id, so the next
        // lookup of the same id skips the search.
        View view = (View) viewCache.get(toolbar);
        if (view == null) {
            view = findViewById(toolbar);
            viewCache.put(toolbar, view);
        }
        Toolbar toolbarSettings = (Toolbar) view;
        toolbarSettings.setNavigationOnClickListener((View.OnClickListener) ClickListeners.navigateBack);

    }

    @Override
    public final void onResume() {
        super.onResume();

        AnalyticsScreenTracker.INSTANCE.startScreen("settings");
    }


    @Override
    public final void onPause() {
        super.onPause();

        // Uses the same screen name as onResume, so each start call gets a matching end call.
        AnalyticsScreenTracker.INSTANCE.endScreen("settings");
    }

}
