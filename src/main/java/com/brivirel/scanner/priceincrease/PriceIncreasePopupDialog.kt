/*
 * Bottom sheet that tells the user about a subscription price increase and offers a way to manage
 * the subscription. Its texts and SKU come from the argument bundle built by
 * OpenPriceIncreasePopupRun, each read lazily, with a missing value becoming an empty string.
 * Creating the view marks the popup as shown in the same "price_increase" preferences the runner
 * checks, and the tracker records shown, open-management and dismissed events, each tagged with
 * the SKU.
 */
package com.brivirel.scanner.priceincrease

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import com.brivirel.scanner.app.R
import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.PicoInstance
import com.dormevan.pico.domain.entities.PicoEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class PriceIncreasePopupDialog : BottomSheetDialogFragment() {

    /**
     * Lazy, so the arguments are read on first use rather than at construction; requireArguments
     * throws if no bundle was set.
     */
    private val subscriptionTitle by lazy {
        requireArguments().getString("subscriptionTitle").orEmpty()
    }

    private val subscriptionPrice by lazy {
        requireArguments().getString("subscriptionPrice").orEmpty()
    }

    private val priceIncreaseDate by lazy {
        requireArguments().getString("subscriptionIncreaseDate").orEmpty()
    }

    private val sku by lazy {
        requireArguments().getString("sku").orEmpty()
    }

    /**
     * Koin's inject resolves the tracker on first access.
     */
    protected val tracker: PicoInstance by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each fragment creation, so a fragment recreated after a configuration change
        // logs another shown event.
        tracker.trackEvent(PicoEvent(type = "price_increase_popup_shown", data = ValueMap().apply { putString("sku", sku) }))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // Written before the content is set, so the runner will not show the popup again even if
        // the user never taps anything.
        requireContext().getSharedPreferences("price_increase", Context.MODE_PRIVATE).edit {
            putBoolean("price_increase_shown", true)
        }
        // Dismiss closes the sheet; the review action logs an event and opens the subscriptions
        // page for this SKU through a view intent, leaving the sheet open.
        view.setContent {
            ScanHeroTheme {
                PriceIncreasePopupContent(
                    state = PopupContentState(
                        appName = getString(R.string.app_name),
                        subscriptionName = subscriptionTitle,
                        priceIncreaseDate = priceIncreaseDate,
                        newPrice = subscriptionPrice,
                    ),
                    onDismiss = { dismiss() },
                    onReviewClick = {
                        tracker.trackEvent(
                            PicoEvent(
                                type = "price_increase_popup_open_subscriptions_management",
                                data = ValueMap().apply { putString("sku", sku) }
                            )
                        )
                        requireContext().startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=com.example.scanner.app")
                            )
                        )
                    },
                )
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every close of the dialog, whether from the dismiss callback or any other path.
        tracker.trackEvent(PicoEvent(type = "price_increase_popup_dismissed", data = ValueMap().apply { putString("sku", sku) }))
    }
}
