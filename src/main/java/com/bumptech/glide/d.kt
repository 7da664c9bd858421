package com.bumptech.glide

import android.graphics.PointF
import app.purchase.PendingPurchase
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.TuneParams

/**
 * The app's own page helpers, which the shrinker moved under this name: a page's filter name and
 * its tune values (missing ones: brightness 0, contrast 1, detailing 0); the crop editor's zone
 * geometry (do two segments cross, is a point inside a polygon); the billing manager's price and
 * period of the purchase in progress, as its purchase reports give them.
 */
class d {
    companion object {
        @JvmStatic
        fun filterName(page: Page2): String = page.values.params["filter"] ?: "ORIGINAL"

        @JvmStatic
        fun tuneParams(page: Page2): TuneParams = TuneParams(
            page.values.getFloat("filter_value_brightness", 0f),
            page.values.getFloat("filter_value_contrast", 1f),
            page.values.getFloat("filter_value_detailing", 0f)
        )
        /** True when segment a1-a2 crosses segment b1-b2 (touching counts). */
        @JvmStatic
        fun segmentsCross(a1: PointF, a2: PointF, b1: PointF, b2: PointF): Boolean {
            fun turn(p: PointF, q: PointF, r: PointF) = (q.x - p.x) * (r.y - p.y) - (q.y - p.y) * (r.x - p.x)
            fun onSegment(p: PointF, q: PointF, r: PointF) =
                minOf(p.x, q.x) <= r.x && r.x <= maxOf(p.x, q.x) && minOf(p.y, q.y) <= r.y && r.y <= maxOf(p.y, q.y)
            val d1 = turn(b1, b2, a1)
            val d2 = turn(b1, b2, a2)
            val d3 = turn(a1, a2, b1)
            val d4 = turn(a1, a2, b2)
            if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) return true
            return (d1 == 0f && onSegment(b1, b2, a1)) || (d2 == 0f && onSegment(b1, b2, a2)) ||
                (d3 == 0f && onSegment(a1, a2, b1)) || (d4 == 0f && onSegment(a1, a2, b2))
        }

        /** True when point lies inside the polygon (even-odd rule). */
        @JvmStatic
        fun isInsidePolygon(polygon: Array<PointF>, point: PointF): Boolean {
            var inside = false
            var j = polygon.size - 1
            for (i in polygon.indices) {
                val a = polygon[i]
                val b = polygon[j]
                if ((a.y > point.y) != (b.y > point.y) && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                    inside = !inside
                }
                j = i
            }
            return inside
        }

        /** The price the store shows for the pending purchase's offer (its recurring phase) or one-time product. */
        @JvmStatic
        fun throw_(purchase: PendingPurchase): String? =
            offerPhase(purchase)?.formattedPrice ?: purchase.skuDetails.oneTimePurchaseOffer?.formattedPrice

        /** The billing period (ISO 8601, e.g. "P1M") of the pending purchase's offer; null for a one-time product. */
        @JvmStatic
        fun super_(purchase: PendingPurchase): String? = offerPhase(purchase)?.billingPeriod?.isoString

        private fun offerPhase(purchase: PendingPurchase): SubscriptionPricingPhase? =
            purchase.skuDetails.subscriptionOffers.firstOrNull { it.offerToken == purchase.offerToken }
                ?.pricingPhases?.lastOrNull()
    }
}
