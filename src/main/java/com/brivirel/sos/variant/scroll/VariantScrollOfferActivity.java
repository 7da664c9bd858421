/*
 * Shows an offer as a scrolling list with a separate trial button, and starts a purchase of the
 * state's offer from either that button or the in-list button. setupViews inflates the layout,
 * wires the trial button and attaches the adapter plus scroll helpers to the RecyclerView.
 * onBindState then rebuilds the item list from a ScrollScreenState and submits it to that same
 * adapter. Several methods cast this.state or the bound state to ScrollScreenState, which
 * createScreenState supplies.
 */
package com.brivirel.sos.variant.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.view.RoundedExpandableTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdapterFactory;
import unnamed.BaseOfferActivity;
import unnamed.ButtonBinder;
import unnamed.ButtonItemType;
import unnamed.FooterItemType;
import unnamed.HeaderItemType;
import unnamed.ItemAdapter;
import unnamed.ItemMapper;
import unnamed.LayoutIds;
import unnamed.OfferData;
import unnamed.OfferEvent;
import unnamed.OfferItem2;
import unnamed.OfferType;
import unnamed.ScreenState;
import unnamed.ScrollCallback;
import unnamed.ScrollItem;
import unnamed.ScrollScreenState;
import unnamed.ScrollTracker;
import unnamed.SectionHeader;
import unnamed.SpaceBinder;
import unnamed.TitleBinder;
import unnamed.TrialBanner;
import unnamed.TrialItemBinder;
import unnamed.ViewIds;

public class VariantScrollOfferActivity extends BaseOfferActivity {

    private final ItemAdapter adapter;
    /**
     * Created once and reused by every bind, so the adapter always receives the same list
     * instance.
     */
    private final List<ScrollItem> items;

    public VariantScrollOfferActivity() {
        adapter = AdapterFactory.create();
        items = new ArrayList<>();
    }

    private RoundedExpandableTextView trialButton;


    private void onTrialClick(View view) {
        startTrial();
    }

    public static RoundedExpandableTextView getTrialButton(VariantScrollOfferActivity thisAct) {
        return thisAct.trialButton;

    }

    @Override
    public final void onBindState(ScreenState screenState) {
        ScrollScreenState scrollState = (ScrollScreenState) screenState;
        // Clearing first keeps a repeated bind from appending a second copy of every row.
        this.items.clear();
        this.items.add(new ScrollItem(HeaderItemType.HEADER, new TitleBinder(scrollState.header.title,
                scrollState.offerType,
                this::onItemClick)));

        List<ScrollItem> list1 = this.items;
        List<OfferItem2> list2 = scrollState.items;

        // Offer items, preceded by a section header
        List<ScrollItem> aList = ItemAdapter.buildItems(SectionHeader.TYPE, ItemMapper.map(list2));
        list1.addAll(aList);

        // Row order is header, section header with mapped offers, purchase button, footer spacer,
        // then the optional trial banner.
        items.add(new ScrollItem(ButtonItemType.BUTTON, new ButtonBinder(this::startTrial, scrollState.buttonText)));
        items.add(new ScrollItem(FooterItemType.FOOTER, new SpaceBinder()));

        // The trial banner is added only for TRIAL offers and always sits after the footer spacer.
        if (scrollState.offerType == OfferType.TRIAL) {
            items.add(new ScrollItem(TrialBanner.TYPE, new TrialItemBinder(this::onItemClick)));
        }

        this.adapter.submit(this.items);
    }

    @Override
    public final void setupViews() {
        setContentView(LayoutIds.sos_variant_scroll_activity);

        trialButton = (RoundedExpandableTextView) findViewById(ViewIds.btnTrial);
        this.trialButton.setOnClickListener((View view) -> {
            onTrialClick(view);
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);
        recyclerView.do__11(new ScrollTracker(this));
        ScrollCallback scrollCallback = new ScrollCallback(this);
        // The listener list is created lazily, so make sure it exists before adding
        if (recyclerView.abstract_ == null) {
            recyclerView.abstract_ = new ArrayList<>();
        }
        recyclerView.abstract_.add(scrollCallback);
    }

    @Override
    public final OfferData createState() {
        // The screen carries exactly one offer, so it is wrapped in a one-element list.
        return new OfferData(Collections.singletonList(((ScrollScreenState) this.state).offer), null);
    }

    public void startTrial() {
        // Tracking happens before the purchase call, so the attempt is recorded even if the
        // purchase fails.
        this.trackPurchase(((ScrollScreenState) this.state).offer);
        this.purchaseManager.purchase(((ScrollScreenState) this.state).offer, this.trialAction, this.screenStateProvider);
    }

    @Override
    public final ScreenState createScreenState() {
        return new ScrollScreenState(this);
    }

    public static float computeScrollOffset(VariantScrollOfferActivity thisAct, RecyclerView recyclerView, View view, int mode) {
        // Bottom of the view minus the trial button height, e.g. y 500, height 100, button 150
        // gives 450. This reads trialButton, so setupViews must have run whenever a view is
        // passed.
        float f = view == null ? 0.0f : view.getY() + ((float) view.getHeight()) - ((float) thisAct.trialButton.getMeasuredHeight());
        // A view whose bottom is above the button height, e.g. y 0, height 100, gives -50, which
        // is clamped to 0.
        if (f < 0.0f) {
            f = 0.0f;
        }
        // Mode 2 ignores the view and returns the list's bottom edge, e.g. y 0, height 1200 gives
        // 1200.
        return mode == 2 ? recyclerView.getY() + ((float) recyclerView.getHeight()) : f;
    }

    /**
     * Offer events are ignored on this screen.
     */
    @Override
    public void onEvent(OfferEvent event) {}


}
