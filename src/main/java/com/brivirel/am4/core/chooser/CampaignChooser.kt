/*
 * Selects one campaign from the group variant supplied by the fallback chooser, in two passes.
 * First, for every campaign with targeting entries, it reuses the targeting named in the newest
 * TARGETING_VARIANT event for that config and campaign, or draws one by probability and records
 * it. It keeps the campaign and targeting pair only if that targeting's rule holds. Next, it takes
 * the sole surviving pair, or else the pair whose campaign's first passing importance entry has
 * the largest value. Finally it tracks a CampaignEvent and attaches both the targeting and the
 * campaign to the context.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.CampaignEvent
import com.brivirel.am4.event.TargetingVariantEvent
import com.brivirel.am4.core.local.parseEventData
import timber.log.Timber

internal class CampaignChooser : WeightedChooser<GroupVariant, Campaign>() {

    override fun choose(input: Any): Campaign? {
        val context = input as RuleContext
        val group = fallback?.choose(context)
        if (group == null) {
            logD("No group variant selected")
            return null
        }
        logD("Targeting selecting")
        val campaigns = group.campaigns
        val targets = campaigns.mapNotNull { campaign ->
            if (campaign.targeting.isNotEmpty()) {
                // The campaign is attached before its targeting rule is checked, so the rule is
                // evaluated with the campaign under consideration; after the loop the context
                // still holds the last campaign that had targeting entries.
                context.attachCampaign(campaign)
                val target = run {
                    val storage = context.storage
                    val config = context.config
                    // Targeting stored for this config and campaign by an earlier selection
                    val lastSelectedVariant = if (config != null) {
                        storage.getEventsOfTypeSince(AmEventType.TARGETING_VARIANT, null)
                            .asSequence()
                            .filter {
                                val eventData = parseEventData(it.data)
                                eventData["group_id"] == config.id && eventData["campaign_id"] == campaign.id
                            }
                            .maxByOrNull { it.date }
                            ?.data
                            ?.let { parseEventData(it)["variant"] }
                    } else {
                        null
                    }

                    lastSelectedVariant?.let { lastSelected -> campaign.targeting.find { it.name == lastSelected } }?.also {
                        logD("Previous targeting found: ${it.name ?: "\"\""}")
                    } ?: run {
                        logD("Targeting randomizing")
                        val t = if (campaign.targeting.size == 1) campaign.targeting.first() else WeightedChooser.pick(campaign.targeting) { it.probability }
                        val name = t.name
                        val currentConfig = context.config
                        // The drawn targeting is recorded even when its rule then fails, so later
                        // calls reuse it and reject it again for as long as that rule stays false.
                        if (name != null && currentConfig != null) {
                            SessionManager.trackEvent(TargetingVariantEvent(name, currentConfig.id, campaign.id))
                        }
                        t
                    }
                }.takeIf { it.rule.isCorrect(context) }?.also {
                    logD("Targeting selected: ${it.name ?: "\"\""}")
                }
                target?.let { CampaignTargeting(campaign, it) }
            } else {
                null
            }
        }
        if (targets.isEmpty()) {
            logD("No valid target found")
            return null
        } else {
            logD("Targeting processed, size = ${targets.size}")
        }

        logD("Campaign selecting")
        // A single surviving pair is taken without looking at its importance entries.
        val target = if (targets.size == 1) {
            targets.first()
        } else {
            // Each campaign scores the value of its first importance entry whose rule holds, and
            // campaigns with no such entry are dropped. The highest score wins, and the earliest
            // pair keeps a tie. For example, scores 5 and 3 pick the first campaign; if no
            // campaign scores, the result is null.
            targets.mapNotNull { campaignTargeting ->
                campaignTargeting.campaign.importance.firstOrNull { it.rule.isCorrect(context) }?.let {
                    val importance = it.value.toDouble()
                    importance to campaignTargeting
                } ?: run {
                    logD("No correct importance found for ${campaignTargeting.campaign.id}")
                    null
                }
            }.maxByOrNull { it.first }?.second
        }
        target?.let { campaignTargeting ->
            val campaign = campaignTargeting.campaign
            Timber.tag("AppMessages4G").d("Campaign selected: id = ${campaign.id}, targeting name = ${campaignTargeting.targeting.name ?: "\"\""}")
            SessionManager.trackEvent(CampaignEvent(context.spot.name, context.config!!.id, campaign.id))
            // Attaching the winner again replaces the campaign that the targeting loop left on the
            // context.
            context.attachTarget(campaignTargeting.targeting).attachCampaign(campaign)
            return campaign
        }
        return null
    }
}
