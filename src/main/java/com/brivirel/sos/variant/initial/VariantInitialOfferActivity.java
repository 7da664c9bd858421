/*
 * Shows a trial offer screen with a trial button, an optional subscription button and a list of
 * trial items. initViews binds the views and the two purchase listeners. applyScreenState, given a
 * TrialScreenState, fills the list, optionally moves the close button, sets a provisional title
 * and hides or styles the subscription button. When product details arrive, onOfferEvent matches
 * them to the primary and secondary items, rebinds the trial button, refreshes the title and, if
 * the flags allow, shows savings and price on the subscription button. Purchase clicks do nothing
 * until a billing client exists.
 */
package com.brivirel.sos.variant.initial;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.variant.initial.view.SubscriptionButton;
import com.brivirel.sos.variant.initial.view.TrialButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseOfferActivity;
import unnamed.DimenIds;
import unnamed.LayoutIds;
import unnamed.OfferData;
import unnamed.OfferEvent;
import unnamed.OfferItem;
import unnamed.OfferPair;
import unnamed.OfferTexts;
import unnamed.PendingPurchase;
import unnamed.PluralIds;
import unnamed.ProductInfo;
import unnamed.ScreenState;
import unnamed.StringIds;
import unnamed.SubscriptionHeader;
import unnamed.TrialAdapter;
import unnamed.TrialAnchorMap;
import unnamed.TrialItem;
import unnamed.TrialLayoutManager;
import unnamed.TrialScreenState;
import unnamed.ViewIds;
import unnamed.ov;
import unnamed.rk;

public class VariantInitialOfferActivity extends BaseOfferActivity {
    private ConstraintLayout constraintLayout;
    private TextView titleTextView;
    private TrialButton trialButton;
    private SubscriptionButton subscriptionButton;
    private View closeButton;
    private RecyclerView recyclerView;

    @Override
    public final void applyScreenState(ScreenState state) {
        TrialScreenState screenState = (TrialScreenState) state;
        super.applyScreenState(state);
        List<TrialItem> items = screenState.items;
        TrialLayoutManager layoutManager = new TrialLayoutManager(this);
        TrialAdapter adapter = new TrialAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
        // 0 leaves the close button in place. Other values are 1-based indexes into
        // TrialAnchorMap.anchors, with mapped value 1 using side 7 and every other value using
        // side 6.
        if (screenState.anchorType != 0) {
            ov set = new ov();
            set.do__2(constraintLayout);
            set.do__4(closeButton.getId());
            // sides: 6 = start, 7 = end
            switch (TrialAnchorMap.anchors[screenState.anchorType - 1]) {
                case 1:
                    set.do__3(closeButton.getId(), 7, 7);
                    break;
                case 2:
                    set.do__3(closeButton.getId(), 6, 6);
                    break;
                default:
                    set.do__3(closeButton.getId(), 6, 6);
                    break;
            }
            set.if__2(constraintLayout);
        }
        // There is no product pair yet, so the premium title cannot apply here; onOfferEvent calls
        // updateTitle again once the trial product is known.
        updateTitle(screenState.title, screenState.primaryItem, null);
        // Bound without a pair before product details exist; onOfferEvent rebinds it with the
        // matched pair.
        trialButton.bind(screenState.priceInfo, null, false);
        SubscriptionHeader header = screenState.header;
        OfferItem secondaryItem = screenState.secondaryItem;
        // Without a secondary item the subscription button is hidden, and onSubscriptionClicked
        // ignores clicks for the same reason.
        if (secondaryItem != null) {
            subscriptionButton.setVisibility(View.VISIBLE);
            // A non-empty header title takes precedence over the text OfferTexts builds from the
            // secondary item.
            if (!TextUtils.isEmpty(header.title)) {
                subscriptionButton.titleView.setText(header.title);
            } else {
                subscriptionButton.titleView.setText(OfferTexts.defaultButtonText(secondaryItem));
            }
            float radius = subscriptionButton.getContext().getResources()
                .getDimension(DimenIds.sos_initial_button_radius);
            // RoundRectShape takes eight outer radii, an x and y value per corner, so all four
            // corners get the same dimension. The null inset and inner radii make a filled shape.
            RoundRectShape shape = new RoundRectShape(new float[]{radius, radius, radius, radius, radius,
                radius, radius, radius}, null, null);
            ShapeDrawable drawable = new ShapeDrawable(shape);
            drawable.getPaint().setColor(rk.for__2(subscriptionButton.getContext(), header.colorRes));
            subscriptionButton.backgroundView.setBackground(drawable);
        } else {
            subscriptionButton.setVisibility(View.GONE);
        }
        // The close listener is attached here rather than in initViews, so close clicks do nothing
        // until a screen state has been applied.
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public final void initViews() {
        setContentView(LayoutIds.sos_variant_intial_activity);
        constraintLayout = findViewById(ViewIds.constraintLayout);
        titleTextView = findViewById(ViewIds.titleTextView);
        recyclerView = findViewById(ViewIds.recyclerView);
        trialButton = findViewById(ViewIds.trialButton);
        subscriptionButton = findViewById(ViewIds.subscriptionButton);
        closeButton = findViewById(ViewIds.closeButton);
        trialButton.setOnClickListener(this::onTrialClicked);
        subscriptionButton.setOnClickListener(this::onSubscriptionClicked);
    }

    private void onTrialClicked(View view) {
        // A null billing client means products are not ready, so the click is dropped rather than
        // queued.
        boolean productsLoaded = this.offerContext.tracker.billingClient != null;
        if (!productsLoaded) {
            return;
        }
        String productId = ((TrialScreenState) this.screenState).primaryItem.productId;
        // The pending purchase is recorded before the tracking and purchase calls, and the tracker
        // is given "subs" as the product type.
        this.offerContext.pendingPurchase = new PendingPurchase(productId);
        this.offerContext.tracker.trackPurchase(this.offerContext.context, productId, "subs", null);
        this.purchaseManager.purchase(productId, this.offerItems, this.offerSource);
    }

    private void onSubscriptionClicked(View view) {
        boolean hasSubs = ((TrialScreenState) this.screenState).secondaryItem != null;
        // Needs both a secondary item and a billing client; if either is missing, the click is
        // dropped.
        if (!hasSubs || this.offerContext.tracker.billingClient == null) {
            return;
        }
        String productId = ((TrialScreenState) this.screenState).secondaryItem.productId;
        this.offerContext.pendingPurchase = new PendingPurchase(productId);
        this.offerContext.tracker.trackPurchase(this.offerContext.context, productId, "subs", null);
        this.purchaseManager.purchase(productId, this.offerItems, this.offerSource);
    }

    @Override
    public final OfferData createOfferData() {
        List<String> productIds = new ArrayList<>();
        // The primary id always comes first and the secondary id is added only when present, so
        // the list has one or two entries. primaryItem must not be null.
        OfferItem secondaryItem = ((TrialScreenState) this.screenState).secondaryItem;
        productIds.add(((TrialScreenState) this.screenState).primaryItem.productId);
        if (secondaryItem != null) {
            productIds.add(secondaryItem.productId);
        }
        return new OfferData(productIds, null);
    }

    @Override
    public void onOfferEvent(OfferEvent offerEvent) {
        if (offerEvent.products != null) {
            OfferItem subOffer = ((TrialScreenState) this.screenState).secondaryItem;
            OfferItem trialOffer = ((TrialScreenState) this.screenState).primaryItem;
            OfferPair trialOfferDetails = null;
            OfferPair subOfferDetails = null;
            // Because of the else-if, a product whose id matches both items fills only the trial
            // pair. With duplicate product ids, the later entry replaces the earlier pair.
            for (ProductInfo productDetails : offerEvent.products) {
                if (productDetails.product.id.equals(trialOffer.productId)) {
                    trialOfferDetails = new OfferPair(productDetails, trialOffer);
                } else if (subOffer != null && productDetails.product.id.equals(subOffer.productId)) {
                    subOfferDetails = new OfferPair(productDetails, subOffer);
                }
            }
            // Nothing is updated unless the trial product is found. The subscription button's
            // extras also depend on it, because savings are measured against the trial pair.
            if (trialOfferDetails != null) {
                // The flag passed to bind is true when either showDiscount or showSaveMark is set.
                trialButton.bind(
                    ((TrialScreenState) this.screenState).priceInfo,
                    trialOfferDetails,
                    ((TrialScreenState) this.screenState).showDiscount || ((TrialScreenState) this.screenState).showSaveMark
                );
                updateTitle(
                    ((TrialScreenState) this.screenState).title,
                    ((TrialScreenState) this.screenState).primaryItem,
                    trialOfferDetails
                );
                if (subOfferDetails != null) {
                    SubscriptionButton button = this.subscriptionButton;
                    boolean showSaveMark = ((TrialScreenState) this.screenState).showSaveMark;
                    boolean showDiscount = ((TrialScreenState) this.screenState).showDiscount;
                    boolean isBetter = subOfferDetails.item.isBetterThan(trialOfferDetails.item);
                    // The save mark and the cost line appear only when showSaveMark is set and
                    // isBetterThan ranks the subscription above the trial. The cost line shows the
                    // trial's price with the trial item's period text.
                    if (showSaveMark && isBetter) {
                        button.saveMarkView.setVisibility(View.VISIBLE);
                        button.saveMarkView.setText(button.getContext().getString(
                            StringIds.sos_initial_save_mark, subOfferDetails.savingPercentAgainst(trialOfferDetails)
                        ));
                        button.costInfoView.setVisibility(View.VISIBLE);
                        button.costInfoView.setText(button.getContext().getString(
                            OfferTexts.periodTextRes(trialOfferDetails.item), trialOfferDetails.product.product.price
                        ));
                    }
                    // The real price replaces the button's price text only when either flag is
                    // set; otherwise the price view keeps its current text.
                    if (showDiscount || showSaveMark) {
                        button.priceView.setText(subOfferDetails.product.product.price);
                    }
                }
            }
        }
    }

    private void onCloseClicked(View view) {
        finishOffer();
    }

    /**
     * Picks the title in priority order. A premium primary product gives the fixed premium string.
     * An empty title with trialDays 7 selects the plural form for 7, with 7 as its format
     * argument. Anything else shows the given title unchanged.
     */
    private void updateTitle(String title, OfferItem primaryItem, OfferPair primaryPair) {
        if (primaryPair != null && primaryPair.product.isPremium) {
            titleTextView.setText(StringIds.sos_premium);
        } else if (TextUtils.isEmpty(title)) {
            titleTextView.setText(getResources().getQuantityString(
                PluralIds.sos_initial_title_plurals,
                primaryItem.trialDays,
                primaryItem.trialDays
            ));
        } else {
            titleTextView.setText(title);
        }
    }

    @Override
    public final ScreenState createScreenState() {
        // Supplies the TrialScreenState subtype that the casts throughout this class expect.
        return new TrialScreenState();
    }
}
