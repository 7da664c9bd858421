/*
 * Tells DiffUtil when two list entries are the same item and when their shown content is
 * unchanged, casting both entries to SdkItem or VendorItem according to the mode passed at
 * construction.
 */
package adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.model.SdkItem
import app.model.VendorItem

/** Compares [SdkItem]s when [mode] is 0 and [VendorItem]s otherwise. */
internal class ItemDiffCallback(private val mode: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return when (mode) {
            // Identity is by id alone; an entry of the other type throws ClassCastException.
            0 -> (oldItem as SdkItem).id == (newItem as SdkItem).id
            else -> (oldItem as VendorItem).id == (newItem as VendorItem).id
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Only name and consentState are compared, so changes to other fields do not cause a
        // rebind.
        return when (mode) {
            0 ->
                (oldItem as SdkItem).let {
                    it.name == (newItem as SdkItem).name &&
                            it.consentState == (newItem as SdkItem).consentState
                }

            else ->
                (oldItem as VendorItem).let {
                    it.name == (newItem as VendorItem).name &&
                            it.consentState == (newItem as VendorItem).consentState
                }
        }
    }
}
