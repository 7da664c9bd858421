/*
 * Builds an offer screen: a list of title, header, offer, terms and footer rows rendered by
 * per-type delegates, plus a trial button whose click is logged as analytics events. initViews
 * must run before the trial button or presenter are used, since both are assigned there.
 * wrapOffers turns offers into list items. computeOffset converts a list child's position into an
 * offset for the trial button.
 */
package com.brivirel.sos.variant.wa;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.manual.PremiumOptionSelectedEvent;
import com.brivirel.sos.view.RoundedExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseOfferActivity;
import unnamed.DeepLink;
import unnamed.DelegateAdapter;
import unnamed.FooterItemDelegate;
import unnamed.HeaderItemDelegate;
import unnamed.ItemDelegate;
import unnamed.Logger;
import unnamed.Offer;
import unnamed.OfferItem;
import unnamed.OfferItemDelegate;
import unnamed.OfferListDecoration;
import unnamed.OfferState;
import unnamed.OfferType;
import unnamed.SosIds;
import unnamed.SosLayouts;
import unnamed.TermsItemDelegate;
import unnamed.TitleItemDelegate;
import unnamed.TrialButtonScrollListener;
import unnamed.WaOfferAdapter;
import unnamed.WaOfferPresenter;

public class VariantWaOfferActivity extends BaseOfferActivity<WaOfferPresenter> {

	public final DelegateAdapter offersAdapter;
	public final List<AdapterItem> offers;
	private RoundedExpandableTextView trialButton;

	public VariantWaOfferActivity() {
		// Each delegate is keyed by its viewTypeId. SparseArray.put keeps only the last delegate
		// for a repeated id, so the ids must differ for all five delegates to be reachable.
		SparseArray<ItemDelegate> sparseArrayHolder = new SparseArray<>();
		sparseArrayHolder.put(TitleItemDelegate.viewTypeId, new TitleItemDelegate());
		sparseArrayHolder.put(HeaderItemDelegate.viewTypeId, new HeaderItemDelegate());
		sparseArrayHolder.put(OfferItemDelegate.viewTypeId, new OfferItemDelegate());
		sparseArrayHolder.put(TermsItemDelegate.viewTypeId, new TermsItemDelegate());
		sparseArrayHolder.put(FooterItemDelegate.viewTypeId, new FooterItemDelegate());
		offersAdapter = new WaOfferAdapter(sparseArrayHolder);
		offers = new ArrayList<>();
	}

	/**
	 * Returns null until initViews has run.
	 */
	public static RoundedExpandableTextView getTrialButton(VariantWaOfferActivity activity) {
		return activity.trialButton;
	}

	@Override
	public final void initViews() {
		setContentView(SosLayouts.sos_variant_wa_activity);

		trialButton = (RoundedExpandableTextView) findViewById(SosIds.btnTrial);
		trialButton.setOnClickListener(view -> onSubscribeClick());

		RecyclerView recycler = (RecyclerView) findViewById(SosIds.recyclerView);
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.setAdapter(offersAdapter);
		// do__10 receives the offer decoration. The scroll listener is then appended to the
		// recycler's private_ list, which is created first when still null so the add cannot fail.
		recycler.do__10(new OfferListDecoration(this));
		TrialButtonScrollListener scrollListener = new TrialButtonScrollListener(this);
		if (recycler.private_ == null) {
			recycler.private_ = new ArrayList<>();
		}
		recycler.private_.add(scrollListener);

		// The presenter is created last, after the views and adapter are wired.
		presenter = new WaOfferPresenter(this);
	}

	public final void onSubscribeClick() {
		trackSubscriptionClick();
	}

	public final void trackSubscriptionClick() {
		OfferState selected = this.offerState;
		// The type logged is always Trial, whatever offer is selected.
		OfferType type = OfferType.Trial;
		String screenId = this.screenId;
		String isSource = this.source;

		Logger.tag("SOS").d("Subscription is clicked: %s", type.name());

		String productId = selected.getProductId();

		DeepLink deepLink = selected.config.deepLink;
		// The deep-link click event carries the product id. It is logged whenever the offer's deep
		// link has an event factory, even if the null checks below then stop the method.
		if (deepLink.eventFactory != null) {
			deepLink.eventFactory.createEvent("click").attach("Product Id", productId).register(BrivirelSdk.getInstance().getAppEventsLogger());
			Logger.tag("SOS").d("Deep link event is logged: %s", "click");
		}

		// PremiumOptionSelectedEvent needs all three values; if any of them is null, only a
		// warning is logged.
		if (screenId == null || isSource == null || productId == null) {
			Logger.tag("SOS").w("Can't track PremiumOptionSelectedEvent. ScreenId or source or productId is null");
			return;
		}

		new PremiumOptionSelectedEvent(screenId, productId, isSource).register(BrivirelSdk.getInstance().getAppEventsLogger());
		Logger.tag("SOS").d("PremiumOptionSelectedEvent is logged");
	}

	public static List<AdapterItem> wrapOffers(final List<Offer> offers) {
		// Every wrapped offer gets the offer delegate's view type as its default, and the input
		// order is kept.
		int defaultType = OfferItemDelegate.viewTypeId;

		final List wrappedOffers = new ArrayList<>(offers.size());
		for (Offer offer : offers) {
			wrappedOffers.add(new OfferItem(offer));
		}

		return DelegateAdapter.createItems(defaultType, wrappedOffers);
	}

	public static float computeOffset(VariantWaOfferActivity activity, RecyclerView recyclerView, View child, int newState) {

		// The offset is the child's bottom edge minus the trial button's measured height, clamped
		// at 0; a null child gives 0. For a child at y 500 with height 100 and a 120 px button,
		// 600 - 120 = 480.
		float offset = (child == null) ? 0 : child.getY() + child.getHeight() - activity.trialButton.getMeasuredHeight();
		offset = (offset < 0) ? 0 : offset;

		// When newState is 2, the child-based value is discarded and the recycler's bottom edge is
		// returned instead.
		if (newState == 2) {
			// moves the button past the list's bottom edge
			offset = recyclerView.getY() + recyclerView.getHeight();
		}
		return offset;
	}

}
