/*
 * Same flow as the scanner paywall with its own layout: it inflates the layout, wires a close
 * button, and gives a top and a bottom trial button the presenter's title text and separate click
 * listeners. It attaches no free-option listener and does not call the base class's
 * onCreateContent.
 */
package com.brivirel.scanner.getpremium.platforms.scroll.vanGogh;

import android.view.View;
import android.widget.ImageButton;

import com.brivirel.sos.view.RoundedTextView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import unnamed.ViewIds;
import unnamed.PremiumState;
import unnamed.DefaultScreenState;
import unnamed.BaseSubscriptionActivity;
import unnamed.VanGoghCloseClickListener;
import unnamed.VanGoghTopTrialClickListener;
import unnamed.VanGoghBottomTrialClickListener;
import unnamed.ScreenState;
import unnamed.OfferEvent;
import unnamed.Presenter;
import unnamed.PropertyRef;

public final class ScrollVanGoghSubscriptionActivity extends BaseSubscriptionActivity {
    /**
     * Maps a boxed view id to its found View, and is created lazily on the first lookup.
     */
    private HashMap viewCache;

    @Override
    public final View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A stored null counts as a miss, so an unresolved id is searched again each time.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public final ScreenState createScreenState() {
        return new DefaultScreenState();
    }

    @Override
    public final void onOfferEvent(@NotNull OfferEvent event) {
    }

    @Override
    public final void onCreateContent() {
        // Inflation comes first so that every findView call below resolves against this layout.
        this.setContentView(2131558441);
        ((ImageButton) this.findView(ViewIds.closeImageButton)).setOnClickListener((View.OnClickListener) (new VanGoghCloseClickListener(this)));
        Presenter presenter = this.presenter;
        PropertyRef property = BaseSubscriptionActivity.delegatedProperties[0];
        Integer textId = ((PremiumState) presenter.getValue()).titleRes;
        // A null title leaves both trial buttons with their layout text, and both are still made
        // clickable.
        if (textId != null) {
            int text = ((Number) textId).intValue();
            ((RoundedTextView) this.findView(ViewIds.topTrialTextView)).setText(text);
            ((RoundedTextView) this.findView(ViewIds.bottomTrialTextView)).setText(text);
        }
        ((RoundedTextView) this.findView(ViewIds.topTrialTextView)).setOnClickListener((View.OnClickListener) (new VanGoghTopTrialClickListener(this)));
        ((RoundedTextView) this.findView(ViewIds.bottomTrialTextView)).setOnClickListener((View.OnClickListener) (new VanGoghBottomTrialClickListener(this)));
    }
}
