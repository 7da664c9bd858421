/*
 * Picks the group variant for the session's config. It prefers the variant named in the newest
 * GROUP_VARIANT event for that config id while the config still lists it, and otherwise draws one
 * by probability and records it as a GroupVariantEvent. The chosen variant is attached to the
 * RuleContext.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.GroupVariantEvent
import com.brivirel.am4.core.local.parseEventData
import timber.log.Timber

internal class GroupVariantChooser : WeightedChooser<Unit, GroupVariant>() {
    override fun choose(input: Any): GroupVariant? {
        val context = input as RuleContext
        val config = context.config
        if (config != null) {
            logD("Variant selecting")
            val variants = config.variants
            // A null or empty variants list returns null without drawing or recording anything.
            if (!variants.isNullOrEmpty()) {
                // Reuse the variant stored for this config by an earlier selection, if still present
                val variant = context.storage.getEventsOfTypeSince(AmEventType.GROUP_VARIANT, null)
                    .asSequence()
                    .filter { parseEventData(it.data)["group_id"] == config.id }
                    .maxByOrNull { it.date }
                    ?.data
                    ?.let { parseEventData(it)["variant"] }
                    ?.let { lastSelected -> variants.find { it.name == lastSelected } }?.also {
                        logD("Previous group variant found: ${it.name}")
                    } ?: run {
                        logD("Group variant randomizing")
                        val v = if (variants.size == 1) variants.first() else WeightedChooser.pick(variants) { it.probability }
                        // A variant without a name is not recorded, so it is drawn again on later
                        // calls.
                        v.name?.let {
                            SessionManager.trackEvent(GroupVariantEvent(it, config.id))
                        }
                        v
                    }
                logD("Variant selected: name = ${variant.name}")
                context.attachGroup(variant)
                return variant
            } else {
                logD("No variant selected - empty variants")
            }
            return null
        } else {
            // A missing config is treated as an uninitialized session and throws, unlike the
            // empty-variants case, which returns null.
            Timber.tag("AppMessages4G").d("Invalid session")
            throw IllegalStateException("Session config is not initialized yet")
        }
    }
}
