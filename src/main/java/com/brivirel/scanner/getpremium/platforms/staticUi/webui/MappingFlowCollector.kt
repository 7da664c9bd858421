/*
 * Adapts one flow into another: each value passed to emit is converted according to caseIndex,
 * which is fixed when the collector is built, and the result is forwarded to downstream. The
 * branches turn paywall, legal, preference, purchase and session inputs into the shapes their
 * consumers collect. Every branch casts the incoming value without checking it, so a value of the
 * wrong type for the chosen index fails with a ClassCastException before anything is emitted. An
 * index with no branch forwards the value unchanged but drops nulls.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui

import androidx.datastore.preferences.core.Preferences
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.getOrNull
import com.dormevan.experiments.repository.impl.FAVOURITE_KEY
import com.dormevan.legal.model.LegalNotifications
import com.dormevan.legal.model.PrivacyNotice
import com.dormevan.legal.model.TermsOfService
import com.dormevan.legal.model.UserInfo2
import com.dormevan.monopoly.internal.MonopolyMappers
import com.dormevan.monopoly.secretmenu.ActiveProductsUIState
import com.dormevan.monopoly.secretmenu.ButtonState
import com.dormevan.monopoly.secretmenu.OneTimePurchaseUIModel
import com.dormevan.monopoly.secretmenu.ProductsUIState
import com.dormevan.monopoly.secretmenu.SubscriptionUIModel
import com.dormevan.oracle.impl.ErrorLogger
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.sessionManager.PicoSessionProvider
import com.dormevan.secretmenu.domain.FloatingButtonPosition
import com.dormevan.secretmenu.domain.LAST_POSITION_X_KEY
import com.dormevan.secretmenu.domain.LAST_POSITION_Y_KEY
import com.dormevan.webui.entities.State2
import com.google.crypto.tink.internal.t
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Holds no state besides its two constructor values, so one instance can be reused for many
 * emissions. Each conversion suspends while downstream.emit runs, which keeps values in their
 * original order.
 */
class MappingFlowCollector(val downstream: FlowCollector<Any?>, val caseIndex: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The same branch runs for every value this instance receives, because caseIndex never
        // changes after construction.
        when (caseIndex) {
            0 -> {
                // Builds one JSON object with the trial eligibility flag plus one nested object
                // per product, keyed by the matching product id.
                val state = value as PaywallState
                val data = JSONObject()
                data.put("isEligibleToFreeTrial", state.isEligibleToFreeTrial)
                if (state.subscriptions != null) {
                    // zip pairs products with ids by position and stops at the shorter list, so
                    // with 3 products and 2 ids the third product is left out.
                    state.subscriptions.zip(state.productIds).forEachIndexed { _, (product, productId) ->
                        val basePlan = product.basePlans.first()
                        // Takes the first phase of the first offer whose opening phase costs 0
                        // micros, so an offer starting at 0 micros yields that phase; without such
                        // an offer the trial period key maps to null.
                        val freeTrial = product.basePlans.flatMap { it.offers.filter { it.pricingPhases.first().priceAmountMicros == 0L } }.firstOrNull()?.pricingPhases?.first()?.takeIf { it.priceAmountMicros == 0L }
                        val introOffer = product.basePlans.flatMap { it.offers.filter { kotlin.jvm.internal.i_2.const_(it) } }.firstOrNull()
                        val intro = introOffer?.takeIf { kotlin.jvm.internal.i_2.const_(it) }?.pricingPhases?.first { it.priceAmountMicros > 0L }

                        // Entries for introductory pricing and the trial period hold null when no
                        // matching offer exists.
                        data.put(
                            productId,
                            JSONObject(
                                mapOf(
                                    "id" to product.id,
                                    "price" to basePlan.formattedPrice,
                                    "priceAmountMicros" to basePlan.priceAmountMicros,
                                    "priceCurrencyCode" to basePlan.priceCurrencyCode,
                                    "subscriptionPeriod" to t.d(basePlan.billingPeriod),
                                    "freeTrialPeriod" to (freeTrial?.billingPeriod?.let { t.d(it) }),
                                    "introductoryPrice" to intro?.formattedPrice,
                                    "introductoryPriceAmountMicros" to intro?.priceAmountMicros,
                                    "introductoryPricePeriod" to intro?.billingPeriod?.let { t.d(it) }
                                )
                            )
                        )
                    }
                }
                // The second argument is true only when the state had no subscription list, and in
                // that case data holds just the eligibility flag.
                val newValue = State2(data, state.subscriptions == null)
                downstream.emit(newValue)
            }

            1 -> {
                // A Result2 is reduced to its value through getOrNull, so callers receive a plain
                // nullable String.
                downstream.emit(
                    (value as Result2<String>)
                        .getOrNull()
                )
            }

            2 -> {
                // Emits null when the preferences contain no entry for FAVOURITE_KEY.
                downstream.emit((value as Preferences)[FAVOURITE_KEY])
            }

            3 -> {
                val oracleSettings = (value as OracleResponse)
                val url = oracleSettings.settings.tosUrl
                val version = oracleSettings.settings.tosVersion
                // Falls back to the current time in UTC when the date can't be parsed
                val effectiveDate = try {
                    // The pattern expects an offset such as 2024-01-05T10:00:00+02:00, and the
                    // result keeps only the local date and time fields.
                    LocalDateTime.parse(
                        oracleSettings.settings.effectiveDate,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
                    )
                } catch (e: DateTimeParseException) {
                    LocalDateTime.now().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                        .toLocalDateTime()
                }
                // Rewrites markup into placeholder and positional-format form, e.g. "Read
                // <tos>terms</tos> by %@" becomes "Read {tos}terms{/tos} by %1$s"; a null message
                // stays null.
                val updateMessage = oracleSettings.settings.tosUpdateMessage
                    ?.replace("<tos>", "{tos}")
                    ?.replace("</tos>", "{/tos}")
                    ?.replace("%@", "%1\$s")

                downstream.emit(TermsOfService(url, version, effectiveDate, updateMessage))
            }

            4 -> {
                val oracleSettings = (value as OracleResponse)
                downstream.emit(
                    PrivacyNotice(
                        oracleSettings.settings.privacyPolicyVersion,
                        oracleSettings.settings.privacyPolicyUrl
                    )
                )
            }

            5 -> {
                val oracleSettings = (value as OracleResponse)
                // Pairs the last accepted terms version with the last acknowledged privacy notice
                // version for the current user.
                val tosVersion = oracleSettings.me.lastAcceptedTos.version
                val pnVersion = oracleSettings.me.lastAcknowledgedPn.version

                downstream.emit(UserInfo2(tosVersion, pnVersion))
            }

            6 -> {
                val oracleSettings = (value as OracleResponse).legalNotifications

                downstream.emit(
                    LegalNotifications(
                        oracleSettings.shouldNotifyPrivacyPolicy,
                        oracleSettings.shouldNotifyTermsOfService
                    )
                )
            }

            7 -> {
                // Emits true for any non-null string, including an empty one, and false only for
                // null.
                downstream.emit(
                    (value as String?) != null
                )
            }

            8 -> {
                downstream.emit(MonopolyMappers.toUserInfo(value as OracleResponse))
            }

            9 -> {
                downstream.emit(MonopolyMappers.toAvailableProducts(value as OracleResponse))
            }

            10 -> {
                // A null state throws a NullPointerException here rather than emitting anything.
                val state = (value as ProductsUIState?)!!

                val mappedSubscriptions = state.subscriptions?.map { product ->
                    SubscriptionUIModel(product.productId)
                }

                val mappedOneTimeProducts = state.oneTimeProducts?.map { product ->
                    OneTimePurchaseUIModel(
                        product.productId,
                        product.purchaseToken,
                        state.buttonStates[product.purchaseToken] ?: ButtonState.ACTIVE
                    )
                }

                downstream.emit(
                    ActiveProductsUIState(
                        mappedSubscriptions,
                        mappedOneTimeProducts
                    )
                )
            }

            11 -> {
                // A null response is forwarded as null instead of failing.
                downstream.emit(
                    (value as OracleResponse?)?.rawBody

                )
            }

            12 -> {
                downstream.emit(
                    (value as Long?)?.let { Date(it) }
                )
            }

            13 -> {
                downstream.emit(ErrorLogger.parseSecretMenuItems((value as OracleResponse).rawBody))
            }

            14 -> {
                // The copy keeps insertion order because a LinkedHashMap is used, and its initial
                // capacity is derived from the source map's size.
                val attributes = value as Map<*, *>
                val mapped = LinkedHashMap<Any?, Any?>(com.bumptech.glide.d.t(attributes.size))
                val iterator = attributes.entries.iterator()
                // Copies every entry in iteration order
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    androidx.datastore.preferences.protobuf.a_2.extends_(entry.key)
                    mapped[entry.key] = entry.value
                }
                downstream.emit(mapped)
            }

            15 -> {
                // true maps to START and false to END; a null value fails the cast.
                downstream.emit(if (value as Boolean) PicoSessionProvider.SessionEvent.START else PicoSessionProvider.SessionEvent.END)
            }

            16 -> {
                val oracleSettings = (value as OracleResponse)
                downstream.emit(oracleSettings.settings.customValues)
            }

            17 -> {
                val oracleResponse = (value as OracleResponse)
                // Premium if either condition holds: one other active subscription makes it true
                // even when monetization is disabled, and enabled monetization makes it true with
                // no subscriptions.
                val isPremium =
                    (oracleResponse.me.otherActiveSubscriptions.isNotEmpty()
                            || oracleResponse.settings.isMonetizationEnabled)
                downstream.emit(
                    PicoAdditionalInfo.Monetization(
                        isPremium,
                        oracleResponse.settings.isMonetizationEnabled
                    )
                )
            }

            18 -> {
                val prefs = value as Preferences
                // A position is emitted only when both coordinates are stored; if either key is
                // missing the result is null, so one coordinate never appears on its own.
                val savedPosition = if (prefs[LAST_POSITION_X_KEY] != null && prefs[LAST_POSITION_Y_KEY] != null) {
                    FloatingButtonPosition(
                        x = prefs[LAST_POSITION_X_KEY]!!,
                        y = prefs[LAST_POSITION_Y_KEY]!!
                    )
                } else null
                downstream.emit(savedPosition)
            }

            else -> value?.let { downstream.emit(it) }
        }
    }
}
