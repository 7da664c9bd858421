/*
 * Renders vendor consent rows in a RecyclerView, followed by one footer row. The constructor's
 * kind value picks one of two layouts and view holder types, and getItemCount, onBindViewHolder
 * and onCreateViewHolder all branch on it the same way: kind 0 uses VendorViewHolder with a
 * hand-built VendorDetailBinding, and any other kind uses VendorGroupViewHolder.
 * onAttachedToRecyclerView must set the inflater before onCreateViewHolder runs. Binding styles
 * each row from the holder's m settings, wires click and toggle dispatchers to the item, and turns
 * the last position into the footer.
 */
package adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickDispatcher
import app.callbacks.ViewStyler
import app.consent.databinding.VendorDetailBinding
import app.consent.databinding.VendorListItemBinding
import app.model.VendorItem
import app.model.VendorListData
import com.google.android.exoplayer2.util.u
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.d
import com.lansano.otpublishers.headless.e_2
import kotlin.jvm.functions.o

/**
 * kind selects the layout and holder type for every row; theme, otConfig, onToggle and onSelect
 * are only handed on to each view holder that is created.
 */
class VendorListAdapter(
    val theme: VendorListData,
    val otConfig: OTConfiguration?,
    val onToggle: o,
    val onSelect: (VendorItem) -> Unit,
    val kind: Int,
) : ListAdapter<VendorItem, RecyclerView.ViewHolder>(ItemDiffCallback(1)) {

    /**
     * Set in onAttachedToRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException, so holders can only be created once the adapter is
     * attached.
     */
    lateinit var inflater: LayoutInflater

    // One extra row at the end serves as the footer.
    override fun getItemCount(): Int =
        when (kind) {
            // With 3 vendors this returns 4: positions 0 to 2 bind vendors, and position 3, equal
            // to itemCount - 1, is the footer. An empty list still yields one footer row.
            0 -> currentList.size + 1
            else -> super.getItemCount() + 1
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Takes the inflater from the RecyclerView's context, so onCreateViewHolder inflates rows
        // with the host's context.
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val vh = holder as VendorViewHolder
                val item = currentList.getOrNull(position)
                // The footer is decided by position alone, and getOrNull returns null there
                // because the position equals currentList.size.
                val footer = (position == itemCount - 1)
                // Every bind resets visibility, because a recycled holder may come from the footer
                // or from a row whose toggle was hidden.
                val vis = if (!footer) View.VISIBLE else View.GONE
                vh.b.detailRow.visibility = vis
                vh.b.divider.visibility = vis
                vh.b.toggle.visibility = vis
                vh.b.spacer.visibility = vis
                vh.b.headerText.visibility = if (footer) View.VISIBLE else View.GONE
                val m = vh.m
                if (!footer && item != null) {
                    val name = item.name
                    // labelFor links the title to a view id for accessibility services.
                    vh.b.title.apply { text = name; labelFor = d.switchButton }
                    vh.b.spacer.visibility = View.GONE
                    // The old listener is cleared and a new ClickDispatcher is tied to this item,
                    // so a recycled row never reports the vendor it showed before.
                    vh.b.detailRow.setOnClickListener(null)
                    vh.b.detailRow.setOnClickListener(ClickDispatcher(vh, item, 4))

                    com.bumptech.glide.d.if_(vh.b.title, m.vlTitleTextProperty, null, null, 6)
                    ViewStyler.styleChevron(vh.b.chevron, m.rightChevronColor)
                    ViewStyler.styleDivider(vh.b.divider, m.dividerColor)

                    // The listener is detached before isChecked is set, so restoring the stored
                    // state does not fire a change callback for this item or a previous one. It is
                    // reattached once the state is in place.
                    vh.b.toggle.setOnCheckedChangeListener(null)
                    // Ordinal 0 checks the toggle and ordinal 1 unchecks it, and both sync the
                    // holder through refreshState. Ordinal 2 hides the toggle, and any other
                    // ordinal changes nothing.
                    when (item.consentState.ordinal) {
                        0 -> {
                            vh.b.toggle.isChecked = true
                            vh.refreshState(true)
                        }

                        1 -> {
                            vh.b.toggle.isChecked = false
                            vh.refreshState(false)
                        }

                        2 -> {
                            vh.b.toggle.visibility = View.GONE
                        }
                    }
                    // The listener is attached even when the toggle was hidden, so it always
                    // refers to the item bound last.
                    vh.b.toggle.setOnCheckedChangeListener(CheckedChangeDispatcher(vh, item, 1))
                    vh.b.toggle.contentDescription = m.consentLabel
                } else {
                    val footerProp = m.otPCUIProperty
                    // The footer text is styled only when a settings object exists and its
                    // confirmMyChoiceProperty flag is set. Otherwise every view in the footer row
                    // ends up hidden.
                    if (footerProp != null && footerProp.confirmMyChoiceProperty) {
                        val f = footerProp.rightChevronColor
                        // Color.parseColor throws IllegalArgumentException if textColor is not a
                        // colour string it recognises, such as #RRGGBB.
                        vh.b.headerText.setTextColor(Color.parseColor(f.textColor as String))
                        com.bumptech.glide.d.catch_(
                            vh.b.headerText,
                            (f.insets as u).new_ as String,
                        )
                        com.bumptech.glide.d.case_(
                            vh.b.headerText,
                            f.insets as u,
                            vh.otConfiguration,
                        )
                    } else {
                        vh.b.headerText.visibility = View.GONE
                    }
                }
            }

            else -> {
                // This follows the same flow as kind 0 but uses the VendorListItemBinding views,
                // with click tag 6 and toggle tag 3 in place of 4 and 1.
                val vh = holder as VendorGroupViewHolder
                val item = currentList.getOrNull(position)
                val footer = (position == itemCount - 1)
                val vis = if (!footer) View.VISIBLE else View.GONE
                vh.b.itemLayout.visibility = vis
                vh.b.divider.visibility = vis
                vh.b.switchButton.visibility = vis
                vh.b.poweredByLogo.visibility = if (footer) View.VISIBLE else View.GONE
                val m = vh.m
                if (!footer && item != null) {
                    // The icon is forced visible on each vendor row, while the footer leaves
                    // whatever visibility the recycled holder had.
                    vh.b.vendorIcon.visibility = View.VISIBLE
                    val name = item.name
                    vh.b.vendorName.apply { text = name; labelFor = d.switchButton }
                    vh.b.itemLayout.setOnClickListener(null)
                    vh.b.itemLayout.setOnClickListener(ClickDispatcher(vh, item, 6))

                    com.bumptech.glide.d.if_(vh.b.vendorName, m.vlTitleTextProperty, null, null, 6)
                    ViewStyler.styleChevron(vh.b.vendorIcon, m.rightChevronColor)
                    ViewStyler.styleDivider(vh.b.divider, m.dividerColor)

                    // The listener is detached before restoring the checked state for the same
                    // reason as in kind 0: the restore must not fire a callback.
                    vh.b.switchButton.setOnCheckedChangeListener(null)
                    // Ordinals 0 and 1 set the switch; ordinal 2 hides it.
                    when (item.consentState.ordinal) {
                        0 -> {
                            vh.b.switchButton.isChecked = true
                            vh.refreshState(true)
                        }

                        1 -> {
                            vh.b.switchButton.isChecked = false
                            vh.refreshState(false)
                        }

                        2 -> {
                            vh.b.switchButton.visibility = View.GONE
                        }
                    }
                    vh.b.switchButton.setOnCheckedChangeListener(CheckedChangeDispatcher(vh, item, 3))
                    vh.b.switchButton.contentDescription = m.consentLabel
                } else {
                    val footerProp = m.otPCUIProperty
                    // This is the same gate as in kind 0. Without the flag, the logo text is
                    // hidden and the footer row is blank.
                    if (footerProp != null && footerProp.confirmMyChoiceProperty) {
                        val f = footerProp.rightChevronColor
                        vh.b.poweredByLogo.setTextColor(Color.parseColor(f.textColor as String))
                        com.bumptech.glide.d.catch_(
                            vh.b.poweredByLogo,
                            (f.insets as u).new_ as String,
                        )
                        com.bumptech.glide.d.case_(
                            vh.b.poweredByLogo,
                            f.insets as u,
                            vh.otConfiguration,
                        )
                    } else {
                        vh.b.poweredByLogo.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * viewType is never consulted. Every position, the footer included, gets the same holder type,
     * and onBindViewHolder decides per position what to show.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view = inflater.inflate(e_2.ot_vendors_list_item, parent, false)
                // Look up each required view; the last id tried names the missing one.
                var missingId = d.legit_int_switchButton
                val legitIntSwitch = view.findViewById<SwitchCompat>(missingId)
                if (legitIntSwitch != null) {
                    missingId = d.show_more
                    val showMore = view.findViewById<ImageView>(missingId)
                    if (showMore != null) {
                        missingId = d.switchButton
                        val switchButton = view.findViewById<SwitchCompat>(missingId)
                        if (switchButton != null) {
                            missingId = d.vendor_name
                            val vendorName = view.findViewById<TextView>(missingId)
                            if (vendorName != null) {
                                missingId = d.vendors_privacy_notice
                                // This view must exist, but it is not passed to the binding.
                                if (view.findViewById<TextView>(missingId) != null) {
                                    missingId = d.view3
                                    val divider = view.findViewById<View>(missingId)
                                    if (divider != null) {
                                        missingId = d.view_powered_by_logo
                                        val poweredByLogo = view.findViewById<TextView>(missingId)
                                        if (poweredByLogo != null) {
                                            missingId = d.vl_items
                                            val itemsLayout = view.findViewById<RelativeLayout>(missingId)
                                            if (itemsLayout != null) {
                                                // The root is cast to RelativeLayout, so the
                                                // layout's root must be one. The seven found views
                                                // follow it in the binding constructor's order.
                                                val binding = VendorDetailBinding(
                                                    view as RelativeLayout,
                                                    legitIntSwitch,
                                                    showMore,
                                                    switchButton,
                                                    vendorName,
                                                    divider,
                                                    poweredByLogo,
                                                    itemsLayout,
                                                )
                                                return VendorViewHolder(binding, theme, otConfig, onToggle, onSelect)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returned null; getResourceName turns the numeric id into
                // its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Views come from the binding's own inflate here, not from a manual lookup chain
                // as for kind 0.
                val binding = VendorListItemBinding.inflate(inflater, parent)
                return VendorGroupViewHolder(binding, theme, otConfig, onToggle, onSelect)
            }
        }
    }
}
