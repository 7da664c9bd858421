/*
 * Sets up a subscription screen with a close button, a free option and two paid buttons that share
 * one title taken from the presenter's current premium state. Views are fetched through a
 * per-instance id cache. onCreateContent inflates the layout first so those lookups can find
 * views, then attaches every click listener, and last hands over to the base class's own content
 * setup.
 */
package com.brivirel.scanner.getpremium.platforms.scroll.scanner;

import android.view.View;
import android.widget.ImageButton;

import com.brivirel.sos.view.RoundedTextView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import unnamed.ViewIds;
import unnamed.PremiumState;
import unnamed.DefaultScreenState;
import unnamed.BaseSubscriptionActivity;
import unnamed.CloseClickListener;
import unnamed.FreeClickListener;
import unnamed.SubsClickListener;
import unnamed.TrialClickListener;
import unnamed.ScreenState;
import unnamed.OfferEvent;
import unnamed.Presenter;
import unnamed.PropertyRef;

public final class ScannerSubscriptionActivity extends BaseSubscriptionActivity {
    /**
     * Maps a boxed view id to the View found for it, and is created on the first lookup rather
     * than at construction.
     */
    private HashMap viewCache;

    @Override
    public final View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A stored null reads back as a miss, so an id that findViewById could not resolve is
        // searched again on every call.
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
        // Must run before any findView call: before inflation the lookups return null and the
        // setOnClickListener calls below would throw NullPointerException.
        this.setContentView(2131558440);
        ((ImageButton) this.findView(ViewIds.closeImageButton)).setOnClickListener((View.OnClickListener) (new CloseClickListener(this)));
        ((RoundedTextView) this.findView(ViewIds.bottomFreeTextView)).setOnClickListener((View.OnClickListener) (new FreeClickListener(this)));
        Presenter presenter = this.presenter;
        PropertyRef property = BaseSubscriptionActivity.delegatedProperties[0];
        Integer textId = ((PremiumState) presenter.getValue()).titleRes;
        // With no title resource both buttons keep the text the layout gives them, but they still
        // get their click listeners below.
        if (textId != null) {
            int text = ((Number) textId).intValue();
            ((RoundedTextView) this.findView(ViewIds.firstSubsButton)).setText(text);
            ((RoundedTextView) this.findView(ViewIds.bottomTrialTextView)).setText(text);
        }
        ((RoundedTextView) this.findView(ViewIds.firstSubsButton)).setOnClickListener((View.OnClickListener) (new SubsClickListener(this)));
        ((RoundedTextView) this.findView(ViewIds.bottomTrialTextView)).setOnClickListener((View.OnClickListener) (new TrialClickListener(this)));
        super.onCreateContent();
    }
}
