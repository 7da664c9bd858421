/*
 * Picks one action variant from the action group supplied by the fallback chooser. It reuses the
 * variant named in the newest ACTION_VARIANT event matching the current config, campaign and
 * action group, as long as the group still lists it. Otherwise it draws a variant by probability
 * and records that choice as an ActionVariantEvent through SessionManager so later calls reuse it.
 * The result is attached to the RuleContext.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.ActionVariantEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.core.local.parseEventData

internal class ActionVariantChooser : WeightedChooser<ActionGroup, ActionVariant>() {

    override fun choose(input: Any): ActionVariant? {
        val context = input as RuleContext
        // A null fallback and a null group both end the selection with null.
        val group = fallback?.choose(context)
        if (group == null) {
            logD("No action group selected")
            return null
        }
        logD("Action variant selecting")
        val variants = group.variants
        if (variants.isEmpty()) {
            logD("No action variant selected - empty variants list")
            return null
        }
        val storage = context.storage
        val config = context.config
        // Campaign is read only when config exists, and action group only when campaign exists, so
        // any missing link skips the stored lookup.
        val campaign = config?.let { context.campaign }
        val actionGroup = campaign?.let { context.actionGroup }
        // Variant stored for this config, campaign and action group by an earlier selection
        val lastSelectedVariant = if (config != null && campaign != null && actionGroup != null) {
            storage.getEventsOfTypeSince(AmEventType.ACTION_VARIANT, null)
                .asSequence()
                .filter {
                    val eventData = parseEventData(it.data)
                    eventData["group_id"] == config.id && eventData["campaign_id"] == campaign.id && eventData["actions_group_id"] == actionGroup.id
                }
                .maxByOrNull { it.date }
                ?.data
                ?.let { parseEventData(it)["variant"] }
        } else {
            null
        }

        // A stored name that matches no current variant falls through to a fresh draw: with "B"
        // stored and a group holding only "A", the draw takes "A" directly and records it.
        val variant = lastSelectedVariant?.let { lastSelected -> variants.find { it.name == lastSelected } }?.also {
            logD("Previous action variant found: ${it.name ?: "\"\""}")
        } ?: run {
            logD("Action variant randomizing")
            val v = if (variants.size == 1) variants.first() else WeightedChooser.pick(variants) { it.probability }
            val currentConfig = context.config
            val currentCampaign = context.campaign
            val currentActionGroup = context.actionGroup
            val name = v.name
            // Variants without a name are never recorded, so they are drawn again on every call.
            if (name != null && currentConfig != null && currentCampaign != null && currentActionGroup != null) {
                SessionManager.trackEvent(ActionVariantEvent(name, currentConfig.id, currentCampaign.id, currentActionGroup.id))
            }
            v
        }
        logD("Action variant selected: name = ${variant.name ?: "\"\""}")
        context.attachActionVariant(variant)
        return variant
    }
}
