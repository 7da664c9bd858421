package com.mopub.nativeads;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

/**
 * A wrapper for specifying what View IDs to use when rendering native ads.
 */
public class SmaatoMoPubNativeViewBinder {

    /**
     * Every id is copied from the builder at construction. An id never set on the builder is 0.
     */
    public final int layoutId;
    public final int mediaLayoutId;
    public final int mediaLayoutIdSecondary;
    public final int titleId;
    public final int textId;
    public final int callToActionId;
    public final int iconImageId;
    public final int privacyInformationIconImageId;
    public final int sponsoredTextId;
    public final int ratingId;

    /**
     * Copies the builder's current values, so later changes to the builder do not reach this
     * binder.
     */
    public SmaatoMoPubNativeViewBinder(final Builder builder) {
        super();
        this.layoutId = builder.layoutId;
        this.mediaLayoutId = builder.mediaLayoutId;
        this.mediaLayoutIdSecondary = builder.mediaLayoutIdSecondary;
        this.titleId = builder.titleId;
        this.textId = builder.textId;
        this.callToActionId = builder.callToActionId;
        this.iconImageId = builder.iconImageId;
        this.privacyInformationIconImageId = builder.privacyInformationIconImageId;
        this.sponsoredTextId = builder.sponsoredTextId;
        this.ratingId = builder.ratingId;
    }

    /**
     * Each build() call makes a new binder from the builder's current values, so one builder can
     * be reused for several binders.
     */
    public static final class Builder {
        /**
         * The layout is fixed when the builder is constructed. Every view id starts at 0 until it
         * is set.
         */
        public final int layoutId;
        public int mediaLayoutId;
        /**
         * This id has no setter. Only the MediaViewBinder constructor sets it, so with the
         * layout-only constructor it stays 0.
         */
        public int mediaLayoutIdSecondary;
        public int titleId;
        public int textId;
        public int callToActionId;
        public int iconImageId;
        public int privacyInformationIconImageId;
        public int sponsoredTextId;
        public int ratingId;

        /**
         * Constructs a view binder Builder with the required ad layout.
         *
         * @param layoutId The resource id of the ad layout.
         */
        public Builder(@LayoutRes final int layoutId) {
            super();
            this.layoutId = layoutId;
        }

        /**
         * Copies the ids a MediaViewBinder holds. It has no fields for the sponsored text and
         * rating ids, so those are read from its extras under "sponsored_id" and "rating_id".
         */
        public Builder(@NonNull final MediaViewBinder viewBinder) {
            super();
            this.layoutId = viewBinder.layoutId;
            this.mediaLayoutId = viewBinder.mediaLayoutId;
            // The source binder has a single media view, so the primary and secondary media ids
            // point at the same view.
            this.mediaLayoutIdSecondary = this.mediaLayoutId;
            this.titleId = viewBinder.titleId;
            this.textId = viewBinder.textId;
            this.iconImageId = viewBinder.iconImageId;
            this.callToActionId = viewBinder.callToActionId;
            this.privacyInformationIconImageId = viewBinder.privacyInformationIconImageId;
            // An absent extra leaves the id at 0. A present extra must be an Integer, or the cast
            // throws ClassCastException.
            Objects.onNotNull(viewBinder.extras.get("sponsored_id"), value -> this.setSponsoredTextId((Integer) value));
            Objects.onNotNull(viewBinder.extras.get("rating_id"), value -> this.setRatingId((Integer) value));
        }

        /**
         * Sets the resource id of the main media view.
         *
         * @param mediaLayoutId The resource id of the main media view.
         * @return A reference to the Builder object, to facilitate chaining.
         */
        public final Builder mediaLayoutId(@IdRes final int mediaLayoutId) {
            this.mediaLayoutId = mediaLayoutId;
            return this;
        }

        /**
         * Sets the resource id of the title text view.
         *
         * @param titleId The resource id of the title text view.
         * @return A reference to the Builder object, to facilitate chaining.
         */
        public final Builder titleId(@IdRes final int titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * Sets the resource id of the call to action text view.
         *
         * @param callToActionId The resource id of the call to action text view.
         * @return A reference to the Builder object, to facilitate chaining.
         */
        public final Builder callToActionId(@IdRes final int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        /**
         * Sets the resource id of the main text view.
         *
         * @param textId The resource id of the main text view.
         * @return A reference to the Builder object, to facilitate chaining.
         */
        public final Builder textId(@IdRes final int textId) {
            this.textId = textId;
            return this;
        }

        /**
         * Sets the resource id of the image view containing an icon.
         *
         * @param iconImageId The resource id of the image view containing an icon.
         * @return A reference to the Builder object, to facilitate chaining.
         */
        public final Builder iconImageId(@IdRes final int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }

        /**
         * Sets the resource id of the privacy information icon image view.
         *
         * @param privacyInformationIconImageId The resource id of the privacy information icon
         *                                      image view.
         * @return A reference to the Builder object, to facilitate chaining.
         */
        public final Builder privacyInformationIconImageId(@IdRes final int privacyInformationIconImageId) {
            this.privacyInformationIconImageId = privacyInformationIconImageId;
            return this;
        }

        // Takes the sponsored text id from the extras of a MediaViewBinder
        private void setSponsoredTextId(final Integer sponsoredTextId) {
            this.sponsoredTextId = sponsoredTextId;
        }

        /**
         * Sets the resource id of the sponsored text view.
         *
         * @param sponsoredTextId The resource id of the sponsored text view.
         * @return A reference to the Builder object, to facilitate chaining.
         */
        public final Builder sponsoredTextId(@IdRes final int sponsoredTextId) {
            this.sponsoredTextId = sponsoredTextId;
            return this;
        }

        // Takes the rating id from the extras of a MediaViewBinder
        private void setRatingId(final Integer ratingId) {
            this.ratingId = ratingId;
        }

        /**
         * Sets the resource id of the rating linear layout.
         *
         * @param ratingId The resource id of the rating linear layout.
         * @return A reference to the Builder object, to facilitate chaining.
         */
        public final Builder ratingId(@IdRes final int ratingId) {
            this.ratingId = ratingId;
            return this;
        }

        /**
         * Creates a {@link SmaatoMoPubNativeViewBinder} instance with the specified
         * ad layout and ad value resource IDs.
         *
         * @return {@link SmaatoMoPubNativeViewBinder}
         */
        public final SmaatoMoPubNativeViewBinder build() {
            // No id is checked here, so any id left unset reaches the binder as 0.
            return new SmaatoMoPubNativeViewBinder(this);
        }
    }
}
