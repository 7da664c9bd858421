/*
 * Wraps a recycler adapter so it can show native ads. It picks an ad layout, either from an
 * explicit resource id or from a numeric layout type, and registers renderers for several ad
 * networks that all bind the same view ids into that layout. Layout types other than the large
 * ones make ad requests ask for an icon image asset, which is added to caller parameters by
 * reflection. Ad view holders are created under a theme read from a theme attribute. Set
 * layoutResId or adLayoutType before calling init, since init reads them once to build every
 * binder.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.EnumSet;

import unnamed.NativeAdViewIds;
import unnamed.StyleResources;
import unnamed.DimenResources;
import unnamed.ReflectionHelper;
import unnamed.AttrResources;
import unnamed.BoolResources;
import unnamed.AdLog;

public class OptimizedMopubRecyclerViewAdapter extends ExtendedMoPubRecyclerAdapter {

    /**
     * Explicit ad layout resource; zero or negative means none, so init chooses a built-in layout
     * from adLayoutType instead.
     */
    public int layoutResId;

    /**
     * Layout type code: 1 to 5 pick built-in layouts in init, and 0 or 3 count as large in
     * isLargeLayout. The default 3 selects the tablet big ad and full asset requests.
     */
    public int adLayoutType = 3;

    public OptimizedMopubRecyclerViewAdapter(@NonNull final Activity activity, @NonNull final RecyclerView.Adapter originalAdapter) {
        super(activity, originalAdapter);
    }

    /**
     * Both int arguments are stored as a layout type code chosen by device class, not as layout
     * resources, and init then picks the layout from that code.
     */
    public void init(@NonNull final Context context, final int defaultLayoutId, final int defaultTabletLayoutId) {
        this.setupNativeAdType(context, defaultLayoutId, defaultTabletLayoutId);
        this.init();
    }

    public void init() {
        // Fallback used for type 0 and any code outside 1 to 5; for example, type 7 leaves
        // phone_item_big_ad_port.
        int defaultLayoutId = DimenResources.phone_item_big_ad_port;
        if (this.layoutResId <= 0) {
            int layoutId = defaultLayoutId;
            // Without an explicit layout, the layout type picks one of the built-in ad layouts
            switch (this.adLayoutType) {
                case 1:
                    layoutId = DimenResources.phone_item_small_ad;
                    break;
                case 2:
                    layoutId = DimenResources.phone_item_smallest_ad;
                    break;
                case 3:
                    layoutId = DimenResources.tablet_item_big_ad;
                    break;
                case 4:
                    layoutId = DimenResources.tablet_item_small_ad;
                    break;
                case 5:
                    layoutId = DimenResources.tablet_item_smallest_ad;
                    break;
            }
            defaultLayoutId = layoutId;
        } else defaultLayoutId = this.layoutResId;
        // All four binders share the layout and view ids and differ in the media mapping: main
        // image for the static and Google binders, the video view for Smaato, and a media view on
        // the main image id for Facebook, whose binder carries no rating or promo extras.
        final ViewBinder viewBinder = (new ViewBinder.Builder(defaultLayoutId)).titleId(NativeAdViewIds.ao_native_title).mainImageId(NativeAdViewIds.ao_native_main_image).iconImageId(NativeAdViewIds.ao_native_icon_image).textId(NativeAdViewIds.ao_native_text).callToActionId(NativeAdViewIds.ao_native_cta).privacyInformationIconImageId(NativeAdViewIds.ao_native_ad_daa_icon_image).addExtra("star_rating_extra", NativeAdViewIds.ao_native_rating).addExtra("promo_text_extra", NativeAdViewIds.ao_native_promo).addExtra("ad_choices_container", NativeAdViewIds.ao_native_ad_choices).build();
        final MediaViewBinder smaatoViewBinder = (new MediaViewBinder.Builder(defaultLayoutId)).titleId(NativeAdViewIds.ao_native_title).mediaLayoutId(NativeAdViewIds.ao_native_video).iconImageId(NativeAdViewIds.ao_native_icon_image).textId(NativeAdViewIds.ao_native_text).callToActionId(NativeAdViewIds.ao_native_cta).privacyInformationIconImageId(NativeAdViewIds.ao_native_ad_daa_icon_image).addExtra("star_rating_extra", NativeAdViewIds.ao_native_rating).addExtra("promo_text_extra", NativeAdViewIds.ao_native_promo).addExtra("ad_choices_container", NativeAdViewIds.ao_native_ad_choices).build();
        final GooglePlayServicesViewBinder googleViewBinder = (new GooglePlayServicesViewBinder.Builder(defaultLayoutId)).titleId(NativeAdViewIds.ao_native_title).textId(NativeAdViewIds.ao_native_text).mediaLayoutId(NativeAdViewIds.ao_native_main_image).iconImageId(NativeAdViewIds.ao_native_icon_image).callToActionId(NativeAdViewIds.ao_native_cta).privacyInformationIconImageId(NativeAdViewIds.ao_native_ad_daa_icon_image).addExtra("star_rating_extra", NativeAdViewIds.ao_native_rating).addExtra("promo_text_extra", NativeAdViewIds.ao_native_promo).addExtra("ad_choices_container", NativeAdViewIds.ao_native_ad_choices).build();
        final FacebookViewBinder facebookBinder = (new FacebookViewBinder.Builder(defaultLayoutId)).titleId(NativeAdViewIds.ao_native_title).textId(NativeAdViewIds.ao_native_text).mediaViewId(NativeAdViewIds.ao_native_main_image).adIconViewId(NativeAdViewIds.ao_native_icon_image).adChoicesRelativeLayoutId(NativeAdViewIds.ao_native_ad_choices).callToActionId(NativeAdViewIds.ao_native_cta).build();

        try {
            final String starRatingKey = GooglePlayServicesAdRenderer.VIEW_BINDER_KEY_STAR_RATING;
            // Built by reflection inside a try, so any Exception while building or registering
            // this renderer is logged and the remaining renderers are still tried.
            final MoPubAdRenderer renderer = com.mopub.nativeads.GooglePlayServicesAdRenderer.class.getConstructor(GooglePlayServicesViewBinder.class).newInstance(googleViewBinder);
            this.registerAdRenderer(renderer);
            AdLog.info("OptimizedMopubRecyclerViewAdapter", "GooglePlayServicesAdRenderer registered");
        } catch (final Exception e) {
            AdLog.error("OptimizedMopubRecyclerViewAdapter", "Unable to register GooglePlayServicesAdRenderer");
        }

        try {
            final MoPubAdRenderer renderer = FacebookAdRenderer.class.getConstructor(FacebookViewBinder.class).newInstance(facebookBinder);
            this.registerAdRenderer(renderer);
            AdLog.info("OptimizedMopubRecyclerViewAdapter", "FacebookAdRenderer registered");
        } catch (final Exception e) {
            AdLog.error("OptimizedMopubRecyclerViewAdapter", "Unable to register FacebookAdRenderer");
        }

        try {
            final MoPubAdRenderer renderer = SmaatoMoPubNativeRenderer.class.getConstructor(MediaViewBinder.class).newInstance(smaatoViewBinder);
            this.registerAdRenderer(renderer);
            AdLog.info("OptimizedMopubRecyclerViewAdapter", "SmaatoMoPubNativeRenderer registered");
        } catch (final Exception e) {
            AdLog.error("OptimizedMopubRecyclerViewAdapter", "Unable to register SmaatoMoPubNativeRenderer");
        }

        // Registered last and outside any try, so an exception here reaches the caller of init.
        this.registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));

    }

    public void setupNativeAdType(@NonNull final Context context, final int defaultLayoutId, final int defaultTabletLayoutId) {
        // The is_tablet boolean resource selects which code is kept; for example, a tablet called
        // with codes 2 and 5 gets 5.
        this.adLayoutType = context.getResources().getBoolean(BoolResources.is_tablet) ? defaultTabletLayoutId : defaultLayoutId;
    }

    @Override
    public void loadAds() {
        // Large layouts use the default request; other types send parameters that ask only for the
        // icon image.
        if (this.isLargeLayout()) super.loadAds();
        else this.loadAds(new RequestParameters.Builder()
                .desiredAssets(EnumSet.of(RequestParameters.NativeAdAsset.ICON_IMAGE)).build());
    }

    @Override
    public void loadAds(@Nullable final RequestParameters requestParameters) {
        RequestParameters params = requestParameters;
        // For non-large types, caller parameters are changed in place to include the icon, and
        // null becomes an icon-only request; large types pass the parameters through untouched,
        // null included.
        if (!this.isLargeLayout()) {
            if (params != null) this.addDesiredIconAsset(params);
            else params = new RequestParameters.Builder()
                    .desiredAssets(EnumSet.of(RequestParameters.NativeAdAsset.ICON_IMAGE))
                    .build();
        }

        super.loadAds(params);
    }

    public final void addDesiredIconAsset(@NonNull final RequestParameters requestParameters) {
        try {
            final ReflectionHelper reflectionHelper = ReflectionHelper.INSTANCE;
            // Reads the private mDesiredAssets field; a null set is replaced by an icon-only set,
            // otherwise the icon is added to the existing set, and the result is written back
            // either way.
            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = (EnumSet<RequestParameters.NativeAdAsset>) reflectionHelper.getFieldValue(RequestParameters.class, "mDesiredAssets", requestParameters);
            if (desiredAssets == null)
                desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.ICON_IMAGE);
            else desiredAssets.add(RequestParameters.NativeAdAsset.ICON_IMAGE);
            reflectionHelper.setFieldValue(RequestParameters.class, "mDesiredAssets", requestParameters, desiredAssets);
        } catch (final Exception e) {
            // On any exception the request goes ahead, and the icon asset may not have been added.
            AdLog.error("OptimizedMopubRecyclerViewAdapter", "Failed to add desired icon asset");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createAdViewHolder(@NonNull final Context context, @Nullable final MoPubAdRenderer adRenderer, @NonNull final ViewGroup viewGroup) {
        final TypedValue typedValue = new TypedValue();
        // With reference resolution on, resourceId stays 0 when the attribute is missing from the
        // theme, which triggers the default style below.
        context.getTheme().resolveAttribute(AttrResources.ao_native_theme, typedValue, true);
        final int id = typedValue.resourceId;
        final Context usedContext;
        if (id == 0) usedContext = new ContextThemeWrapper(context, StyleResources.AONativeAdDefaultTheme);
        else usedContext = new ContextThemeWrapper(context, id);


        // The wrapped context is handed to the parent so ad views are inflated under the resolved
        // theme.
        return super.createAdViewHolder(usedContext, adRenderer, viewGroup);
    }

    public final boolean isLargeLayout() {
        // Only codes 0 and 3 are large; for example, type 4 (tablet small ad) counts as small and
        // requests the icon asset.
        return this.adLayoutType == 0 || this.adLayoutType == 3;
    }

    public OptimizedMopubRecyclerViewAdapter(@NonNull final Activity activity, @NonNull final RecyclerView.Adapter originalAdapter, @NonNull final MoPubNativeAdPositioning.MoPubClientPositioning adPositioning) {
        super(activity, originalAdapter, adPositioning);
    }

    public OptimizedMopubRecyclerViewAdapter(@NonNull final Activity activity, @NonNull final RecyclerView.Adapter originalAdapter, @NonNull final MoPubNativeAdPositioning.MoPubServerPositioning adPositioning) {
        super(activity, originalAdapter, adPositioning);
    }

    /**
     * Initializes the adapter with the given ad layout. Without one, {@link #init()} picks
     * a default layout from the layout type.
     */

    public void init(@NonNull final Context context, final int defaultLayoutId) {
        // An explicit layout bypasses the layout type switch in init, but adLayoutType still
        // decides the asset request in loadAds.
        this.layoutResId = defaultLayoutId;
        this.init();
    }

}
