/*
 * Shows a vendor list in a RecyclerView with one extra footer row after the submitted items. Each
 * vendor row shows its name and a switch set from its consent state, and passes row taps and
 * switch changes to the two callbacks given at construction. The footer hides the vendor views and
 * shows a powered-by label styled from the list's UI properties, or hides that label when those
 * properties are absent or not visible. The inflater is set on attachment, so the adapter must be
 * attached before any holder is created.
 */
package adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.consent.databinding.VendorListItemBinding
import app.model.VendorItem
import app.model.VendorListData
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.R

/**
 * Diffing uses mode 1 of ItemDiffCallback, so every submitted item must be a VendorItem or the
 * cast there fails.
 */
internal class ConsentListAdapter(
    private val config: VendorListData,
    private val otConfig: OTConfiguration?,
    private val switchVisible: Boolean,
    private val onConsentChanged: (VendorItem, ConsentState) -> Unit,
    private val onItemClick: (VendorItem) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(1)) {

    /**
     * Set only in onAttachedToRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inflater: LayoutInflater

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = holder as ToggleHolder
        // The footer row has no backing item, so the lookup may yield null
        val vendorItem = currentList.getOrNull(position) as VendorItem?
        val isFooter = position == itemCount - 1

        // Visibility is set on every bind because one holder may be reused for both vendor rows
        // and the footer.
        item.binding.itemLayout.isVisible = isFooter.not()
        item.binding.divider.isVisible = isFooter.not()
        item.binding.switchButton.isVisible = isFooter.not() && item.isEnabled
        item.binding.poweredByLogo.isVisible = isFooter

        val vendorListUiProps = item.vlDataProperties

        if (isFooter.not() && vendorItem != null) {
            item.binding.vendorIcon.isVisible = true
            // Item
            item.binding.vendorName.apply {
                text = vendorItem.name
                labelFor = R.id.switchButton
            }

            with(item.binding.itemLayout) {
                setOnClickListener(null)
                setOnClickListener {
                    onItemClick(vendorItem)
                }
            }

            com.bumptech.glide.d.if_(
                item.binding.vendorName,
                vendorListUiProps.vlTitleTextProperty,
                null,
                null
            )

            item.binding.vendorIcon.tint(vendorListUiProps.rightChevronColor)
            item.binding.divider.applyBackground(vendorListUiProps.dividerColor)

            // The listener is removed before isChecked is set so the programmatic update does not
            // call onConsentChanged; enabled state and alpha are reset because a recycled holder
            // may still carry ALWAYS_ACTIVE styling.
            item.binding.switchButton.setOnCheckedChangeListener(null)
            item.binding.switchButton.isEnabled = true
            item.binding.switchButton.alpha = 1f

            when (vendorItem.consentState) {
                ConsentState.ON -> {
                    item.binding.switchButton.isChecked = true
                    item.applyState(true)
                }

                ConsentState.OFF -> {
                    item.binding.switchButton.isChecked = false
                    item.applyState(false)
                }

                // LI rows show no switch; the next bind of this holder sets switch visibility
                // again through isVisible above.
                ConsentState.LI -> {
                    item.binding.switchButton.visibility = View.GONE
                }

                // Shown as on but disabled and dimmed, so the user cannot change it.
                ConsentState.ALWAYS_ACTIVE -> {
                    item.binding.switchButton.isChecked = true
                    item.applyState(true)
                    item.binding.switchButton.isEnabled = false
                    item.binding.switchButton.alpha = 0.5f
                }
            }

            // Attached after the state is applied, so only user changes reach this listener, and
            // it reports either ON or OFF.
            item.binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
                val newState = if (isChecked) ConsentState.ON else ConsentState.OFF
                onConsentChanged(vendorItem, newState)
                item.applyState(newState == ConsentState.ON)
            }

            item.binding.switchButton.contentDescription = vendorListUiProps.consentLabel
        } else {
            val otPCUIProperty = vendorListUiProps.otPCUIProperty
            // A missing or invisible property hides the footer label.
            if (otPCUIProperty != null && otPCUIProperty.visible) {
                with(item.binding.poweredByLogo) {
                    val brandLogo =
                        otPCUIProperty.style.run { (root as com.google.android.exoplayer2.util.u).new_ as String }
                    // Color.parseColor throws IllegalArgumentException if the text color is not a
                    // recognised color string.
                    setTextColor(Color.parseColor(otPCUIProperty.style.textColor as String))
                    com.bumptech.glide.d.catch_(this, brandLogo)

                    com.bumptech.glide.d.case_(
                        this,
                        otPCUIProperty.style.root as com.google.android.exoplayer2.util.u,
                        item.otConfig
                    )
                }
            } else {
                item.binding.poweredByLogo.isVisible = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ToggleHolder(
            VendorListItemBinding.inflate(
                inflater, parent
            ),
            config,
            otConfig,
            switchVisible,
            onConsentChanged,
            onItemClick
        )
    }

    override fun getItemCount(): Int {
        // The extra row is the footer, so an empty list still yields one row.
        return super.getItemCount() + 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // onCreateViewHolder depends on this inflater, built from the RecyclerView's context.
        inflater = LayoutInflater.from(recyclerView.context)
    }
}
