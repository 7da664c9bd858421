/*
 * Builds a scrolling subscription screen from a trial button outside a RecyclerView and a list
 * that holds, in order, a title header, a section made from five offers, one row of three labeled
 * buttons routed to an offer-click callback, and a spacer footer. onCreateContent binds
 * trialButton before anything reads it. Every read of that field, including computeButtonClearance
 * and the two static accessors, throws UninitializedPropertyError while it is still null. The item
 * list is emptied and rebuilt each time onCreateContent runs, then handed to the adapter in one
 * call.
 */
package com.brivirel.scanner.getpremium.platforms.scroll.woman;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.view.RoundedExpandableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.PremiumState;
import unnamed.DefaultScreenState;
import unnamed.BaseSubscriptionActivity;
import unnamed.SectionFactory;
import unnamed.OfferClickCallback;
import unnamed.OfferClickHandler;
import unnamed.Producer;
import unnamed.WomanTrialClickListener;
import unnamed.ScrollToTopListener;
import unnamed.ScreenState;
import unnamed.OfferEvent;
import unnamed.ItemAdapter;
import unnamed.ScrollItem;
import unnamed.OfferItem;
import unnamed.OfferType;
import unnamed.ScrollTracker;
import unnamed.AdapterFactory;
import unnamed.ItemMapper;
import unnamed.TitleBinder;
import unnamed.Function1;
import unnamed.SpaceBinder;
import unnamed.ButtonBinder;
import unnamed.ButtonItemType;
import unnamed.SectionHeader;
import unnamed.HeaderItemType;
import unnamed.FooterItemType;
import unnamed.Intrinsics;
import unnamed.UninitializedPropertyError;
import unnamed.Function0;
import unnamed.Presenter;
import unnamed.PropertyRef;

public final class WomanSubscriptionActivity extends BaseSubscriptionActivity {
    /**
     * Created once per instance and attached to the RecyclerView. setItems at the end of
     * onCreateContent supplies its rows.
     */
    private final AdapterFactory adapter = AdapterFactory.create();
    /**
     * Owned by the activity and cleared before each rebuild, so a repeated onCreateContent does
     * not duplicate rows.
     */
    private final ArrayList<ScrollItem> items = new ArrayList<>();
    /**
     * Null until onCreateContent assigns it, so each read checks it explicitly.
     */
    private RoundedExpandableTextView trialButton;
    private HashMap viewCache;

    @Override
    public final View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null is treated as a miss and looked up again.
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
        // The layout must be inflated before the two findViewById calls below, or both would
        // return null.
        this.setContentView(2131558632);
        View v = this.findViewById(2131361913);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(R.id.btnTrial)");
        this.trialButton = (RoundedExpandableTextView) v;
        Presenter presenter = this.presenter;
        PropertyRef property = BaseSubscriptionActivity.delegatedProperties[0];
        Integer textId = ((PremiumState) presenter.getValue()).titleRes;
        // With no title resource the button keeps its layout text, and it is still made clickable
        // below.
        if (textId != null) {
            int text = ((Number) textId).intValue();
            RoundedExpandableTextView button = this.trialButton;
            if (button == null) {
                String message = new StringBuilder().append("lateinit property ").append("trialButton")
                        .append(" has not been initialized").toString();
                throw Intrinsics.sanitizeStackTrace(new UninitializedPropertyError(message));
            }

            button.setText(text);
        }

        RoundedExpandableTextView button = this.trialButton;
        if (button == null) {
            String message = new StringBuilder().append("lateinit property ").append("trialButton")
                    .append(" has not been initialized").toString();
            throw Intrinsics.sanitizeStackTrace(new UninitializedPropertyError(message));
        }

        button.setOnClickListener((View.OnClickListener) (new WomanTrialClickListener(this)));
        RecyclerView recyclerView = (RecyclerView) this.findViewById(2131362373);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        Context ctx = (Context) this;
        // LinearLayoutManager with only a context lays rows out in one vertical column.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this)));
        recyclerView.setAdapter((RecyclerView.Adapter) this.adapter);
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) (new ScrollTracker(ctx)));
        recyclerView.addOnScrollListener((RecyclerView.OnScrollListener) (new ScrollToTopListener(this)));
        // Clearing first makes the rebuild idempotent, and the add order that follows is the
        // display order.
        this.items.clear();
        this.items.add(new ScrollItem(HeaderItemType.itemType, new TitleBinder(2131558642, OfferType.layoutId, (Function1) (new Producer((Function0) (new SectionFactory(this)))))));
        ArrayList<ScrollItem> itemList = this.items;
        Resources resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Five offers, each made from a resource id and two strings read from resources. Array
        // order fixes their order on screen.
        OfferItem[] offers = new OfferItem[]{new OfferItem(2131231122, resources.getString(2131886355), resources.getString(2131886354)), new OfferItem(2131231124, resources.getString(2131886364), resources.getString(2131886363)), new OfferItem(2131231120, resources.getString(2131886352), resources.getString(2131886351)), new OfferItem(2131231125, resources.getString(2131886359), resources.getString(2131886358)), new OfferItem(2131231123, resources.getString(2131886362), resources.getString(2131886361))};
        int offerCount = offers.length;
        // Arrays.asList gives a fixed-size list view of the array. mapOffers converts it,
        // createItems wraps the result under SectionHeader.itemType, and the whole section is
        // appended after the header.
        List offerList = Arrays.asList(offers);
        Intrinsics.checkNotNullExpressionValue(offerList, "ArraysUtilJVM.asList(this)");
        List sectionItems = ItemAdapter.createItems((int) SectionHeader.itemType, ItemMapper.mapOffers(offerList));
        Intrinsics.checkNotNullExpressionValue(sectionItems, "SimpleAdapter.createCont\u2026escriptionList)\n        )");
        itemList.addAll((Collection) sectionItems);
        itemList = this.items;
        int buttonType = ButtonItemType.itemType;
        OfferClickHandler clickHandler = (OfferClickHandler) (new OfferClickCallback(this));
        resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // The three labels go to a single ButtonBinder, so they form one list row that shares the
        // OfferClickCallback handler.
        String[] labels = new String[]{resources.getString(2131886365), resources.getString(2131886356), resources.getString(2131886353)};
        int labelCount = labels.length;
        List labelList = Arrays.asList(labels);
        Intrinsics.checkNotNullExpressionValue(labelList, "ArraysUtilJVM.asList(this)");
        itemList.add(new ScrollItem(buttonType, new ButtonBinder(clickHandler, labelList)));
        this.items.add(new ScrollItem(FooterItemType.itemType, new SpaceBinder()));
        // The adapter receives its rows only once, after the header, offer section, button row and
        // footer are all added.
        this.adapter.setItems((List) this.items);
    }

    // Bottom edge of the anchor view minus the trial button's height, never negative; mode 2 uses the list's bottom edge instead.
    public static final float computeButtonClearance(WomanSubscriptionActivity activity, RecyclerView recyclerView, View anchor, int mode) {
        // Example: an anchor at y=100 with height 50 has bottom 150, so a trial button measuring
        // 40 gives 110 and one measuring 200 gives -50, which is clamped to 0. A null anchor gives
        // 0. In mode 2 the anchor branch still runs first, so an unset trialButton throws even
        // though that result is then ignored.
        float diff;
        if (anchor == null) {
            diff = 0.0F;
        } else {
            float bottom = anchor.getY() + (float) anchor.getHeight();
            RoundedExpandableTextView button = activity.trialButton;
            if (button == null) {
                String message = new StringBuilder().append("lateinit property ").append("trialButton")
                        .append(" has not been initialized").toString();
                throw Intrinsics.sanitizeStackTrace(new UninitializedPropertyError(message));
            }

            diff = bottom - (float) button.getMeasuredHeight();
        }
        float clearance = diff < 0.0F ? 0.0F : diff;
        return mode == 2 ? recyclerView.getY() + (float) recyclerView.getHeight() : clearance;
    }

    /**
     * Exposes trialButton to static callers with the same unset check as the instance code.
     */
    public static final RoundedExpandableTextView access$getTrialButton$p(WomanSubscriptionActivity activity) {
        RoundedExpandableTextView button = activity.trialButton;
        if (button == null) {
            String message = new StringBuilder().append("lateinit property ").append("trialButton")
                    .append(" has not been initialized").toString();
            throw Intrinsics.sanitizeStackTrace(new UninitializedPropertyError(message));
        }

        return button;
    }

    /**
     * Static entry point that scrolls the list back to its first position through the base class's
     * scrollToPosition.
     */
    public static final void access$scrollToTop(WomanSubscriptionActivity activity) {
        activity.scrollToPosition(0);
    }

}
