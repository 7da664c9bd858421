/*
 * Maps each premium display state to the colour, title, description and button resources, plus the
 * arrow flag, that PremiumPreferenceItem applies to its row. Only INACTIVE and CANCELLED show an
 * arrow.
 */
package com.brivirel.scanner.settings.premium

import androidx.annotation.StringRes
import com.brivirel.scanner.app.R

/**
 * Colour ids go through ContextCompat.getColor and title and button ids through setText;
 * descriptionResId is read with getString for every state except ACTIVE.
 */
enum class PremiumVisualState(
    @StringRes val colorResId: Int,
    val textColorResId: Int,
    @StringRes val titleResId: Int,
    val descriptionResId: Int,
    val btnResId: Int,
    val enableArrow: Boolean
) {

    /**
     * ACTIVE's description is a plurals id; the row builds ACTIVE text itself with
     * getQuantityString rather than reading this field.
     */
    ACTIVE(
        colorResId = R.color.premium_active_btn,
        textColorResId = R.color.white,
        titleResId = R.string.premium_active_title,
        descriptionResId = R.plurals.premium_active_trial_description,
        btnResId = R.string.manage_subscription_btn,
        enableArrow = false
    ),

    INACTIVE(
        colorResId = R.color.premium_in_active_btn,
        textColorResId = R.color.dark_text,
        titleResId = R.string.premium_in_active_title,
        descriptionResId = R.string.premium_in_active_description,
        btnResId = R.string.learn_more_btn,
        enableArrow = true
    ),

    /**
     * Grace keeps the active title but uses the billing button colour, and its description is
     * formatted with plan name and price.
     */
    ON_GRACE(
        colorResId = R.color.premium_billing_btn,
        textColorResId = R.color.dark_text,
        titleResId = R.string.premium_active_title,
        descriptionResId = R.string.premium_active_description,
        btnResId = R.string.manage_subscription_btn,
        enableArrow = false
    ),

    /**
     * ON_HOLD and ON_PAUSE carry identical resources; the row tells them apart only through the
     * billing warning, which is shown for pause.
     */
    ON_HOLD(
        colorResId = R.color.premium_billing_btn,
        textColorResId = R.color.dark_text,
        titleResId = R.string.premium_in_active_title,
        descriptionResId = R.string.premium_in_active_description,
        btnResId = R.string.manage_subscription_btn,
        enableArrow = false
    ),

    ON_PAUSE(
        colorResId = R.color.premium_billing_btn,
        textColorResId = R.color.dark_text,
        titleResId = R.string.premium_in_active_title,
        descriptionResId = R.string.premium_in_active_description,
        btnResId = R.string.manage_subscription_btn,
        enableArrow = false
    ),

    CANCELLED(
        colorResId = R.color.premium_canceled_btn,
        textColorResId = R.color.dark_text,
        titleResId = R.string.premium_canceled_title,
        descriptionResId = R.string.premium_canceled_description,
        btnResId = R.string.tell_us_why_btn,
        enableArrow = true
    );

}
