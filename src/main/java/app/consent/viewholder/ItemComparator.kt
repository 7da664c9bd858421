/*
 * Implements one Comparator<Any> whose ordering is picked by the integer sortMode given at
 * construction, and each branch casts both arguments to the type it expects. Callers must pass
 * elements of that type, otherwise the cast throws ClassCastException. Modes 7 and 8 go through
 * compareEntries, which hands same-kind pairs to compareFolders or compareDocuments, where mode 7
 * orders by name and mode 8 by modification time. Text blocks use the static compareByPosition,
 * and modes not listed fall to ordering constructors by parameter count.
 */
package app.consent.viewholder

import android.hardware.Camera
import android.os.Message
import android.view.View

import app.callbacks.ConsentUtils
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.Verification
import com.brivirel.bigfoot.local.db.session.EventsWithSession
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.BaseEntity
import com.brivirel.scanner.documents.entities.text.TextBlock2
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.experiments.domain.Experiment
import com.dormevan.secretmenu.domain.SecretMenuItem

import java.nio.charset.Charset
import java.lang.reflect.Constructor
import java.util.Comparator
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

// One comparator for many element types; sortMode selects which ordering applies.
class ItemComparator(val sortMode: Int) : Comparator<Any> {

    // The second argument is not used.
    constructor(sortMode: Int, ignored: Int) : this(sortMode)

    /**
     * The result is ascending unless a branch swaps its arguments or subtracts in reverse, as
     * modes 3, 6 and 23 and the final branch do.
     */
    override fun compare(a: Any, b: Any): Int = when (sortMode) {
        0 -> {
            a as JSONObject
            b as JSONObject
            var first = ""
            var second = ""
            try {
                val locale = Locale.ENGLISH
                // Lowercasing with the English locale keeps the order the same whatever the device
                // language, and names differing only in case compare equal.
                first = a.optString("name").lowercase(locale)
                second = b.optString("name").lowercase(locale)
            } catch (e: JSONException) {
                ConsentUtils.logException(
                    e,
                    StringBuilder("error while sorting VL json object lists,err : "),
                    6,
                    "TVGoogleVendors"
                )
            }
            // If a key is missing, that name reads as empty, so the entry sorts before named
            // entries.
            first.compareTo(second)
        }

        1 -> {
            a as JSONObject
            b as JSONObject
            var first = ""
            var second = ""
            try {
                val locale = Locale.ENGLISH
                // Same as mode 0 except that it reads the capitalised key Name.
                first = a.optString("Name").lowercase(locale)
                second = b.optString("Name").lowercase(locale)
            } catch (e: JSONException) {
                ConsentUtils.logException(
                    e,
                    StringBuilder("error while sorting VL json object lists,err : "),
                    6,
                    "TVSdkList"
                )
            }
            first.compareTo(second)
        }

        2 -> {
            a as JSONObject
            b as JSONObject
            var first = ""
            var second = ""
            try {
                val locale = Locale.ENGLISH
                // Same as mode 0 except for the tag passed to the logger.
                first = a.optString("name").lowercase(locale)
                second = b.optString("name").lowercase(locale)
            } catch (e: JSONException) {
                ConsentUtils.logException(
                    e,
                    StringBuilder("error while sorting VL json object lists,err : "),
                    6,
                    "TVVendorlist"
                )
            }
            first.compareTo(second)
        }

        3 -> {
            val data = (a as Verification).data
            val otherData = (b as Verification).data
            // newest purchase first
            if (data != null && otherData != null && data.buyTime != otherData.buyTime) {
                if (data.buyTime < otherData.buyTime) 1 else -1
            } else 0
        }

        // Compares event dates in milliseconds, so the oldest event comes first.
        4 -> compareValues(
            (a as EventsWithSession).event.date.time,
            (b as EventsWithSession).event.date.time
        )

        // The oldest purchase comes first.
        5 -> compareValues((a as Purchase2).purchaseTime, (b as Purchase2).purchaseTime)

        6 -> {
            (b as Camera.Size).run {
                // Subtracting a's area from b's puts larger sizes first. For a 640x480 (307200)
                // and b 1280x720 (921600) the result is 614400, so b comes first.
                width * height - (a as Camera.Size).run { width * height }
            }
        }

        // Modes 7 and 8 share compareEntries, and the mode only changes how two folders or two
        // documents are compared.
        7 -> compareEntries(a as BaseEntity, (b as BaseEntity))
        8 -> compareEntries(a as BaseEntity, (b as BaseEntity))
        // A missing data object counts as buy time 0, so such entries sort before any positive buy
        // time.
        9 -> compareValues(
            (a as SubscriptionVerification).data?.buyTime ?: 0L, (b as SubscriptionVerification).data?.buyTime ?: 0L
        )
        10 -> {
            // Booleans order false before true, so braintree billing types go last.
            compareValues(
                (a as SubscriptionVerification).let { it.billingType.name == "braintree" },
                (b as SubscriptionVerification).let { it.billingType.name == "braintree" })
        }

        11 -> {
            // Same ordering as mode 9.
            compareValues(
                (a as SubscriptionVerification).data?.buyTime ?: 0L,
                (b as SubscriptionVerification).data?.buyTime ?: 0L
            )
        }

        12 -> {
            compareValues(
                (a as SubscriptionVerification).let { it.billingType.name == "braintree" },
                (b as SubscriptionVerification).let { it.billingType.name == "braintree" })
        }

        13 -> (compareByPosition(a as TextBlock2, (b as TextBlock2)))
        14 -> compareValues(
            (a as Id.CustomId).name.lowercase(Locale.getDefault()),
            (b as Id.CustomId).name.lowercase(Locale.getDefault())
        )

        // compareValues ranks a null state or null sortOrder before any value.
        15 -> compareValues(
            (a as Experiment).state?.sortOrder,
            (b as Experiment).state?.sortOrder
        )

        16 -> compareValues(
            (a as Map.Entry<*, *>).key as String,
            (b as Map.Entry<*, *>).key as String
        )

        17 -> compareValues(
            (a as SecretMenuItem).title,
            (b as SecretMenuItem).title,
        )

        // The view with the smaller top edge, higher on screen, comes first.
        18 -> (a as View).top - (b as View).top
        19 -> compareValues((a as Message).getWhen(), (b as Message).getWhen())
        // Both branches use the elements' natural ordering, so the elements must be Comparable to
        // each other.
        20, 21 -> when (sortMode) {
            20 -> {
                val na: Comparable<Any> = a as Comparable<Any>
                na.compareTo((b as Comparable<Any>))
            }
            else -> (a as Comparable<Any>).compareTo((b as Comparable<Any>))
        }
        22 -> compareValues((a as Charset).name(), (b as Charset).name())
        23 -> {
            b as Pair<*, *>
            a as Pair<*, *>
            // Swapped arguments give a descending order of the Float. For a.second 0.9 and
            // b.second 0.4 the result is -1, so a leads, and a null second sorts last.
            compareValues(b.second as Float?, a.second as Float?)
        }

        else -> compareValues(
            (b as Constructor<*>).parameterTypes.size,
            (a as Constructor<*>).parameterTypes.size
        )
    }


    // Folders come before documents.
    fun compareEntries(a: BaseEntity, b: BaseEntity): Int {
        return when (sortMode) {
            // In a mixed pair the folder comes first, and any pairing not matched above, such as a
            // Document before a Folder, returns 1.
            7 -> when {
                a is Folder && b is Folder -> compareFolders(a, b)
                a is Document && b is Document -> compareDocuments(a, b)
                a is Folder && b is Document -> -1
                else -> 1
            }
            else -> when {
                a is Folder && b is Folder -> compareFolders(a, b)
                a is Document && b is Document -> compareDocuments(a, b)
                a is Folder && b is Document -> -1
                else -> 1
            }
        }
    }

    // Mode 7 sorts by name, any other mode by last modification, newest first.
    fun compareDocuments(a: Document, b: Document): Int {
        return when (sortMode) {
            7 -> {
                // Uppercasing with the root locale makes the name order ignore case and device
                // language, and equal names return 0.
                if (a.name.uppercase(Locale.ROOT).compareTo(b.name.uppercase(Locale.ROOT)) > 0) {
                    1
                } else if (a.name.uppercase(Locale.ROOT)
                        .compareTo(b.name.uppercase(Locale.ROOT)) < 0
                ) {
                    -1
                } else 0
            }

            else -> {
                // The larger lastModified returns -1, so the most recently changed document comes
                // first.
                if (a.lastModified > b.lastModified) {
                    -1
                } else if (a.lastModified < b.lastModified) {
                    1
                } else 0
            }
        }
    }

    // Mode 7 sorts by name, any other mode by last modification, newest first.
    fun compareFolders(a: Folder, b: Folder): Int {
        return when (sortMode) {
            7 -> {
                if (a.name.uppercase(Locale.ROOT).compareTo(b.name.uppercase(Locale.ROOT)) > 0) {
                    1
                } else if (a.name.uppercase(Locale.ROOT)
                        .compareTo(b.name.uppercase(Locale.ROOT)) < 0
                ) {
                    -1
                } else 0
            }

            else -> {
                // Same newest-first rule as for documents.
                if (a.lastModified > b.lastModified) {
                    -1
                } else if (a.lastModified < b.lastModified) {
                    1
                } else 0
            }
        }
    }

    companion object {
        // Top to bottom, then left to right.
        @JvmStatic
        fun compareByPosition(a: TextBlock2, b: TextBlock2): Int = when {
            // Ties on top fall through to left, and blocks equal on both return 0. For example,
            // tops 10 and 10 with lefts 5 and 3 return 1.
            a.boundingBox.top < b.boundingBox.top -> -1
            a.boundingBox.top > b.boundingBox.top -> 1
            a.boundingBox.left < b.boundingBox.left -> -1
            a.boundingBox.left > b.boundingBox.left -> 1
            else -> 0
        }
    }
}
