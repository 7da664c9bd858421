package app.listeners

import adapter.OptionViewHolder
//GAP import adapter.OptionsAdapter
//GAP import adapter.OtConfigHolder
//GAP import adapter.SimpleToggleHolder
//GAP import adapter.ToggleHolder
//GAP import adapter.ToggleViewHolder
//GAP import app.StringUtils
//GAP import app.banner.ui.BannerFragment
//GAP import app.banner.ui.BottomSheetFragment
//GAP import app.banner.ui.FilterHost
//GAP import app.banner.ui.VendorsFragment
//GAP import app.consent.databinding.VendorListBinding
//GAP import app.consent.databinding.PreferenceCenterFragmentBinding
import app.model.SdkItem
import app.model.VendorItem
//GAP import app.support.BannerUIProperty
//GAP import app.support.PolicyLinkProperty
//GAP import app.util.LiveDataUtils
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.alert.ActionSheetDialog
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.databinding.FragmentPlacePageNumberBinding
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.PlacePageNumberDialogFragment
import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationOfferConfigurator
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel.WinBackCancelSubscriptionActivity
import com.brivirel.scanner.settings.ImageFilterViewHolder
import com.brivirel.scanner.settings.HdModeViewHolder
import com.brivirel.scanner.settings.premium.PremiumData
import com.brivirel.scanner.library.renderers.FolderRenderer
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.utils.openSubscriptionsManagement
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.billing.client.billing.SubsSkuLists
import com.brivirel.am4.SessionManager
//GAP import com.google.android.material.snackbar.n_2
//GAP import com.github.dhaval2404.colorpicker.MaterialColorPickerBottomSheet
//GAP import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject

/**
 * Routes many unrelated click sites through one listener. `selector` picks the branch, and
 * `target` and `payload` are cast only inside that branch, so a mismatched pair throws
 * ClassCastException on the first click rather than at construction.
 */
class ClickDispatcher(
    private val target: Any,
    private val payload: Any,
    private val selector: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any selector outside 0..21 falls into the final branch, which expects an
        // ImageAdContentView and a View.OnClickListener.
        when (selector) {

            /* BannerActions (both branches behave the same) */
            /*GAP 0 -> {
                val target = target as BannerActions
                val payload = payload as n_2
                // Both kinds call do_(3) and set `handled`. `handled` only ever moves from false
                // to true, so repeated clicks leave it true.
                when (target.kind) {
                    0 -> {
                        payload.do_(3)
                        if (!target.handled) {
                            target.handled = true
                        }
                    }

                    else -> {
                        payload.do_(3)
                        if (!target.handled) {
                            target.handled = true
                        }
                    }
                }
            } GAP*/

            /*GAP 1 -> {
                val target = target as BannerActions
                val payload = payload as n_2
                when (target.kind) {
                    0 -> {
                        payload.do_(3)
                        if (!target.handled) {
                            target.handled = true
                        }
                    }

                    else -> {
                        payload.do_(3)
                        if (!target.handled) {
                            target.handled = true
                        }
                    }
                }
            } GAP*/

            /* OtConfigHolder: opens the IAB illustration details sheet */
            /*GAP 2 -> {
                val parent = target as OtConfigHolder
                val consentResponse = payload as JSONObject

                // The arguments, configuration, consent response and helper are all set before
                // show(). The same string serves as the "string" argument and as the fragment tag.
                val bottomSheetDialog = BottomSheetFragment()
                val args = Bundle()
                args.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                bottomSheetDialog.arguments = args
                bottomSheetDialog.otConfiguration = parent.config
                bottomSheetDialog.consentResponse = consentResponse
                bottomSheetDialog.consentHelper = parent.consentHelper
                if (!bottomSheetDialog.isAdded) {
                    bottomSheetDialog.show(
                        (parent.activity as FragmentActivity).supportFragmentManager,
                        "OT_IAB_ILLUSTRATION_DETAILS_TAG",
                    )
                }
            } GAP*/

            /* OptionsAdapter */
            /*GAP 3 -> {
                val adapter = target as OptionsAdapter
                val holder = payload as OptionViewHolder
                // Unchecks the previous radio before checking the new one, so only one option
                // stays checked. On the first click `selectedRadio` is null and this step is
                // skipped. If the same row is clicked again, the button is unchecked and then
                // checked, so it ends up checked.
                adapter.selectedRadio?.isChecked = false
                val radioButton = holder.singleSelection
                radioButton.isChecked = true
                adapter.selectedRadio = holder.singleSelection
            } GAP*/

            /* ToggleViewHolder */
            /*GAP 4 -> {
                val container = target as ToggleViewHolder
                val vendor = payload as VendorItem
                container.onChange.invoke(vendor.id)
            } GAP*/

            /* ToggleHolder */
            /*GAP 5 -> {
                val holder = target as ToggleHolder
                val vendor = payload as VendorItem
                holder.onClick.invoke(vendor.id)
            } GAP*/

            /* SimpleToggleHolder */
            /*GAP 6 -> {
                val holder = target as SimpleToggleHolder
                val vendor = payload as VendorItem
                holder.onClick.invoke(vendor.id)
            } GAP*/

            /* BannerFragment: opens the policy link */
            /*GAP 7 -> {
                val fragment = target as BannerFragment
                val property = payload as BannerUIProperty
                val fragmentHelper = BannerFragment.fragmentHelper
                StringUtils.openUrl(
                    fragment.requireContext(),
                    (property.policyLinkProperty as PolicyLinkProperty).uniformMap as String,
                )
            } GAP*/

            /* FilterHost: select-all checkbox for SDK consent */
            /*GAP 8 -> {
                val host = target as FilterHost
                val binding = payload as VendorListBinding
                val stable = FilterHost.stable
                val isChecked = binding.selectAllCheckbox.isChecked

                val viewModel = host.viewModel
                val groupsList = viewModel.groupsList
                // Both collections are cleared so they hold only the groups selected now, not
                // those from an earlier click.
                groupsList.clear()
                val consentStatusMap = viewModel.consentStatusMap
                consentStatusMap.clear()

                val items = LiveDataUtils.requireValue(viewModel.selectedGroupIds) as Iterable<SdkItem>
                for (item in items) {
                    // Every id is added and sent to the SDK, even when storage has no string for
                    // it. Such ids just get no map entry.
                    groupsList.add(item.id)
                    val group = viewModel.storageManager.getString(item.id)
                    if (group != null) {
                        // Every map entry points at the same `groupsList` instance. After the
                        // loop, each entry sees the full list, not only the ids added up to that
                        // point.
                        consentStatusMap[group] = groupsList
                    }
                }

                val consentHelper = viewModel.sdk
                // With no SDK helper the consent update is skipped, but preference data is still
                // reloaded.
                if (consentHelper != null) {
                    val jSONArray = JSONArray()
                    for (str in groupsList) {
                        jSONArray.put(str)
                    }
                    consentHelper.updateAllSDKConsentStatus(jSONArray, isChecked)
                }
                // Reloads after the update so the list shows the new consent states.
                viewModel.loadPreferenceCenterData()
            } GAP*/

            /* VendorsFragment: toggles consent for all vendors */
            /*GAP 9 -> {
                val fragment = target as VendorsFragment
                val binding = payload as PreferenceCenterFragmentBinding
                val bindingProperties = VendorsFragment.bindingProperties
                val isChecked = binding.allConsentToggle.isChecked
                val viewModel = fragment.binding2
                val consentHelper = viewModel.consentHelper
                if (consentHelper != null) {
                    // The vendor mode is read when the click happens. The consent change goes
                    // through only when a helper is present.
                    consentHelper.updateAllVendorsConsentLocal(
                        LiveDataUtils.requireValue(viewModel.vendorMode) as String,
                        isChecked,
                    )
                }
                // Reloads vendors whether or not a helper was present.
                viewModel.loadVendors()
            } GAP*/

            /* ActionSheetDialog */
            10 -> {
                val adapter = target as ActionSheetDialog
                val list = payload as List<*>
                val no_STYLE = ActionSheetDialog.NO_STYLE
                val activity = adapter.activity
                val inAppActionActivity = activity as? InAppActionActivity
                // The click does nothing unless the host is an InAppActionActivity.
                if (inAppActionActivity != null) {
                    // An empty action list closes the action. A non-empty one runs only when both
                    // a current action and a session exist; otherwise the click has no effect.
                    if (list.isEmpty()) {
                        inAppActionActivity.closeAction()
                    } else {
                        val action = inAppActionActivity.currentAction
                        if (action != null) {
                            val sessionManager = SessionManager.session
                            sessionManager?.runInnerAction(list as List<com.brivirel.am4.core.model.Action>, action)
                        }
                    }
                }
            }

            /* PlacePageNumberDialogFragment */
            11 -> {
                val fragment = target as PlacePageNumberDialogFragment
                val binding = payload as FragmentPlacePageNumberBinding
                // Dismisses first, allowing state loss, so a click after onSaveInstanceState does
                // not throw IllegalStateException. The placement is applied afterwards through the
                // view model. When there is no placement, the dialog just closes.
                fragment.dismissAllowingStateLoss()
                val currentNumberParams = binding.pageImageView.currentNumberParams
                if (currentNumberParams != null) {
                    val placement = currentNumberParams.pageNumberPlacement
                    if (placement != null) {
                        val exportViewModel = fragment.viewModel as DocumentExportViewModel
                        exportViewModel.changePageNumberParams(placement)
                    }
                }
            }

            /* ExplanationSubscriptionActivity: purchase */
            12 -> {
                val activity = target as ExplanationSubscriptionActivity
                val skuLists = payload as SubsSkuLists
                // Always buys the first default product id, so that list must hold at least one
                // entry.
                activity.purchaseByProductId(
                    skuLists,
                    (activity.viewModel as ExplanationOfferConfigurator)
                        .configurator
                        .productIds
                        .get(0),
                )
            }

            /* FileLimitSubscriptionActivity: purchase */
            13 -> {
                val activity = target as FileLimitSubscriptionActivity
                val skuLists = payload as SubsSkuLists
                // Checkbox unchecked picks index 1 and checked picks index 0. `productIds`
                // therefore needs at least two entries for the unchecked case.
                val index =
                    if (!activity.isCheckboxChecked()) {
                        1
                    } else {
                        0
                    }
                activity.purchaseByProductId(
                    skuLists,
                    activity.viewModel.configurator.productIds.get(index),
                )
            }

            /* TrialCheckSubscriptionActivity: purchase */
            14 -> {
                val activity = target as TrialCheckSubscriptionActivity
                val skuLists = payload as SubsSkuLists
                // Same mapping as the file-limit screen: unchecked buys productIds[1] and checked
                // buys productIds[0].
                val index = if (!activity.isPremiumChecked()) 1 else 0
                activity.purchaseByProductId(
                    skuLists,
                    activity.trialSwitchViewModel.configurator.productIds.get(index),
                )
            }

            /* TrialSwitchCompactV1SubscriptionActivity: purchase */
            15 -> {
                val activity = target as TrialSwitchCompactV1SubscriptionActivity
                val skuLists = payload as SubsSkuLists
                // Unchecked agreement buys productIds[1], checked buys productIds[0].
                val index = if (!activity.isAgreementChecked()) 1 else 0
                activity.purchaseByProductId(
                    skuLists,
                    activity.viewModel.configurator.productIds.get(index),
                )
            }

            /* WinBackCancelSubscriptionActivity: unsubscribe button */
            16 -> {
                val activity = target as WinBackCancelSubscriptionActivity
                val view = payload as View
                // Casting a null `premiumData` value throws, so this branch needs premium data to
                // be loaded before the button is shown.
                val value = activity.viewModel.premiumData.value as PremiumData
                val event =
                    OcrAnalyticsEvent(
                        "Unsubscribe Button on Cancel Survey Clicked",
                        singletonMap(
                            "Subscription Status",
                            value.eventStatus.value,
                        ),
                    )
                val tracker = AnalyticsManager.tracker
                // The event is tracked before the subscriptions page opens, so it is recorded even
                // if opening the page fails.
                tracker.track(event)
                val context = view.context
                // `premiumData` is read a second time here rather than reusing `value`.
                val value2 = activity.viewModel.premiumData.value
                context.openSubscriptionsManagement((value2 as PremiumData).productId)
            }

            /* FolderRenderer */
            17 -> {
                val renderer = target as FolderRenderer
                val library = payload as FolderLibrary
                renderer.onClick.invoke(library)
            }

            /* ImageFilterViewHolder */
            18 -> {
                val holder = target as ImageFilterViewHolder
                val initialPosition = ImageFilterViewHolder.initialPosition
                val adapter = holder.adapter
                // The position is read when the click happens, so the filter matches the row this
                // holder shows now, not the row it was bound to.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val filter = adapter.filters[position]
                // Clicking the already selected filter does nothing: there is no redraw and no
                // listener call.
                if (filter != adapter.selectedFilter) {
                    adapter.selectedFilter = filter
                    // Redraws every row so the previously selected filter loses its highlight.
                    adapter.notifyDataSetChanged()
                    adapter.listener?.onFilterSelected(filter)
                }
            }

            /* HdModeViewHolder */
            19 -> {
                val holder = target as HdModeViewHolder
                val initialPosition = HdModeViewHolder.initialPosition
                val adapter = holder.adapter
                // The mode is looked up by the holder's position at click time.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val mode = adapter.modes[position]
                // Reselecting the current mode is ignored. Otherwise all rows are redrawn and the
                // listener is told of the change.
                if (mode != adapter.selectedMode) {
                    adapter.selectedMode = mode
                    adapter.notifyDataSetChanged()
                    adapter.listener?.onHdModeSelected(mode)
                }
            }

            /* Color picker item */
            /*GAP 20 -> {
                val holder = target as com.github.dhaval2404.colorpicker.adapter.b
                val bottomSheet = payload as MaterialColorPickerBottomSheet
                MaterialColorPickerBottomSheet
                    .import_(holder, bottomSheet)
            } GAP*/

            /* IronSource native ad */
            /*GAP 21 -> {
                val presenter = target as com.ironsource.sdk.nativeAd.f
                val callback = payload as com.ironsource.sdk.nativeAd.f.b
                com.ironsource.sdk.nativeAd.f
                    .do_(presenter, callback, view)
            } GAP*/

            /* ImageAdContentView */
            /*GAP else -> {
                val outerListener = target as ImageAdContentView
                val innerListener = payload as View.OnClickListener
                // Passes the clicked view on together with both listeners.
                ImageAdContentView.if_(outerListener, innerListener, view)
            } GAP*/
        }
    }
}
