/*
 * Shows a full-screen offer with three subscription buttons and a product list, filled in two
 * stages. initViews binds the views and fixes the button order. applyScreenState, given a
 * FullScreenState, sets the header, optionally moves the close button and binds each offer item to
 * the button at its index. Once product details arrive, onOfferEvent pairs items with products,
 * picks a reference offer and shows prices, save marks and a cost line. Clicking a button
 * purchases that button's item.
 */
package com.brivirel.sos.variant.full;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.variant.full.view.SubscriptionButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseOfferActivity;
import unnamed.FullAnchorMap;
import unnamed.FullScreenState;
import unnamed.LayoutIds;
import unnamed.OfferData;
import unnamed.OfferEvent;
import unnamed.OfferHeader;
import unnamed.OfferItem;
import unnamed.OfferPair;
import unnamed.OfferProduct;
import unnamed.OfferTexts;
import unnamed.OffersAdapter;
import unnamed.OffersLayoutManager;
import unnamed.PriceInfo;
import unnamed.ProductInfo;
import unnamed.ScreenState;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.ov;

public class VariantFullOfferActivity extends BaseOfferActivity {

    private ConstraintLayout constraintLayout;
    private TextView titleTextView;
    private View closeButton;
    private RecyclerView recyclerView;
    private TextView costInfoTextView;
    private ImageView headerImage;
    private FrameLayout headerLayout;
    /**
     * Filled by initViews with the first, second and third buttons in that order. applyScreenState
     * and onOfferEvent index it by item or pair position, so they rely on at most three entries.
     */
    private List<SubscriptionButton> subscriptionButtons = new ArrayList<>();

    @Override
    public final void applyScreenState(ScreenState state) {
        FullScreenState screenState = (FullScreenState) state;
        super.applyScreenState(state);
        List<OfferProduct> products = screenState.products;
        OffersLayoutManager layoutManager = new OffersLayoutManager(this);
        OffersAdapter adapter = new OffersAdapter(products);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
        OfferHeader header = screenState.header;
        // An empty title falls through to the header visuals in order: a drawable shown in
        // headerImage, else a layout resource inflated into headerLayout, else the default premium
        // string. A non-empty title only sets the text and leaves visibilities as they were.
        if (TextUtils.isEmpty(header.title)) {
            if (header.image != null) {
                headerImage.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.GONE);
                headerImage.setImageDrawable(header.image);
            } else if (header.imageResId != 0) {
                headerImage.setVisibility(View.GONE);
                titleTextView.setVisibility(View.GONE);
                LayoutInflater layoutInflater = LayoutInflater.from(headerLayout.getContext());
                layoutInflater.inflate(header.imageResId, headerLayout);
            } else {
                headerImage.setVisibility(View.GONE);
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(StringIds.sos_get_premium);
            }
        } else {
            titleTextView.setText(header.title);
        }
        // anchorType 0 keeps the close button where the layout puts it. Other values are 1-based
        // indexes into FullAnchorMap.anchors, where mapped value 1 uses side 7 and every other
        // value uses side 6.
        if (screenState.anchorType != 0) {
            ov set = new ov();
            set.do__2(constraintLayout);
            set.do__4(closeButton.getId());
            // sides: 6 = start, 7 = end
            switch (FullAnchorMap.anchors[screenState.anchorType - 1]) {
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

        PriceInfo priceInfo = screenState.priceInfo;
        List<OfferItem> items = screenState.items;
        for (int i = 0; i < items.size(); ++i) {
            subscriptionButtons.get(i).bind(priceInfo, items.get(i), false);
            // Copied into an effectively final local so the click lambda captures this iteration's
            // index rather than the loop variable.
            int position = i;
            subscriptionButtons.get(i).setOnClickListener(
                view -> onProductClicked(items, position, view)
            );
        }
    }

    @Override
    public final void initViews() {
        // setContentView must run before the findViewById calls, or they return null.
        setContentView(LayoutIds.sos_variant_full_activity);
        constraintLayout = findViewById(ViewIds.constraintLayout);
        titleTextView = findViewById(ViewIds.titleTextView);
        closeButton = findViewById(ViewIds.closeButton);
        recyclerView = findViewById(ViewIds.recyclerView);
        costInfoTextView = findViewById(ViewIds.costInfoTextView);
        headerImage = findViewById(ViewIds.headerImage);
        headerLayout = findViewById(ViewIds.headerLayout);
        // Cleared first so that a repeated call does not append a second set of buttons after the
        // first three.
        subscriptionButtons.clear();
        subscriptionButtons.add((SubscriptionButton) findViewById(ViewIds.firstButton));
        subscriptionButtons.add((SubscriptionButton) findViewById(ViewIds.secondButton));
        subscriptionButtons.add((SubscriptionButton) findViewById(ViewIds.thirdButton));
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        finishOffer();
    }

    @Override
    public final OfferData createOfferData() {
        List<String> productIds = new ArrayList<>();
        FullScreenState state = (FullScreenState) this.screenState;
        for (OfferItem offerItem : state.items) {
            productIds.add(offerItem.productId);
        }
        return new OfferData(productIds, null);
    }

    @Override
    public void onOfferEvent(OfferEvent offerEvent) {
        // Events without a product list change nothing.
        if (offerEvent.products != null) {
            List<ProductInfo> productsDetails = offerEvent.products;
            List<OfferPair> pairs = new ArrayList<>();
            FullScreenState state = (FullScreenState) this.screenState;
            // Items without matching product details are skipped. Pair i goes to button i, so a
            // skipped item moves every later pair up by one button.
            for (OfferItem item : state.items) {
                ProductInfo productDetails = findProductDetails(item.productId, productsDetails);
                if (productDetails != null) {
                    pairs.add(new OfferPair(productDetails, item));
                }
            }
            // findBestOffer reads the first pair, so at least one item must have matched a
            // product.
            OfferPair bestOffer = findBestOffer(pairs);
            for (int i = 0; i < pairs.size(); ++i) {
                SubscriptionButton button = subscriptionButtons.get(i);
                PriceInfo priceInfo = ((FullScreenState) state).priceInfo;
                OfferPair pair = pairs.get(i);
                button.bind(priceInfo, pair.item, pair.product.isPremium);
                button.priceView.setText(pair.product.product.price);
                // Only pairs that isBetterThan ranks above the reference pick get a save mark,
                // showing the percentage from savingPercentAgainst. This method never hides the
                // mark for the other pairs.
                if (pair.item.isBetterThan(bestOffer.item)) {
                    button.saveMarkView.setVisibility(View.VISIBLE);
                    button.saveMarkView.setText(button.getContext().getString(
                        StringIds.sos_initial_save_mark, pair.savingPercentAgainst(bestOffer)
                    ));
                }
            }
            // The cost line shows the reference offer's price, formatted with the text resource
            // OfferTexts chooses for that offer's item.
            costInfoTextView.setVisibility(View.VISIBLE);
            costInfoTextView.setText(getString(
                OfferTexts.periodTextRes(bestOffer.item), bestOffer.product.product.price
            ));
        }
    }


    /**
     * Scans the whole list without stopping, so with duplicate ids the last match wins. Returns
     * null when nothing matches, and a null productId throws NullPointerException.
     */
    private static ProductInfo findProductDetails(String productId, List<ProductInfo> products) {
        ProductInfo result = null;
        for (ProductInfo productDetails : products) {
            if (productId.equals(productDetails.product.id)) {
                result = productDetails;
            }
        }
        return result;
    }

    /**
     * Starts at the first pair and switches whenever the current pick is better than the
     * candidate. If C is better than B and B is better than A, it returns A, and onOfferEvent
     * measures the other pairs' savings against that pick. An empty list throws
     * IndexOutOfBoundsException.
     */
    private static OfferPair findBestOffer(List<OfferPair> offers) {
        OfferPair bestOffer = offers.get(0);
        for (OfferPair offer : offers) {
            if (bestOffer.item.isBetterThan(offer.item)) {
                bestOffer = offer;
            }
        }
        return bestOffer;
    }

    /**
     * Uses the item list captured when the button was bound, and passes the id first to
     * purchaseManager and then to startPurchase.
     */
    private void onProductClicked(List<OfferItem> items, int position, View view) {
        String productId = items.get(position).productId;
        this.purchaseManager.purchase(productId, this.offerItems, this.offerSource);
        startPurchase(productId);
    }

    /**
     * Supplies the FullScreenState subtype that the casts in this class expect.
     */
    @Override
    public final ScreenState createScreenState() {
        return new FullScreenState();
    }

}
