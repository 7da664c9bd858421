/*
 * Backs a screen that lists active subscriptions and one-time purchases. Two flows turn the
 * purchase records held by the monopoly state into UI models. These flows combine with a per-token
 * button-state map into one ProductsUIState stream. Revoking a one-time purchase consumes its
 * token through the billing wrapper, updates that token's button state and shows a toast with the
 * outcome.
 */
package com.dormevan.monopoly.secretmenu

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dormevan.android.core.utils.BrowserLauncher
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.monopoly.MonopolyState
import com.dormevan.monopoly.internal.BillingClientWrapper
import com.dormevan.monopoly.internal.BillingClientWrapperImpl
import com.dormevan.monopoly.internal.BillingError
import com.dormevan.monopoly.internal.MonopolyImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class ProductsViewModel(
    internal val monopolyState: MonopolyState,
    private val productId: String,
) : ViewModel() {

    /**
     * Maps each purchase token to its button state. onRevokeOneTimePurchase writes into the map
     * held here, and every ProductsUIState receives this map as buttonStates.
     */
    private val buttonStates = MutableStateFlow<MutableMap<String, ButtonState>>(mutableMapOf())
    val activeSubscriptions: Flow<List<SubscriptionUIModel>?> = flow {
        // Null is emitted before any purchase list, so collectors get a value at once that differs
        // from an empty list.
        emit(null)
        // A missing productId becomes an empty string. The cast throws ClassCastException when the
        // flow is collected unless monopolyState is a MonopolyImpl.
        emitAll((monopolyState as MonopolyImpl).activeSubscriptionPurchases.map { purchases ->
            purchases.map { SubscriptionUIModel(it.productId.orEmpty(), it.purchaseToken, it.isAutoRenewing) }
        })
    }
    val activeOneTimePurchases: Flow<List<OneTimePurchaseUIModel>?> = flow {
        emit(null)
        // Every one-time purchase model starts as ACTIVE here; the per-token state reaches the UI
        // separately through buttonStates.
        emitAll((monopolyState as MonopolyImpl).activeOneTimePurchases.map { purchases ->
            purchases.map { OneTimePurchaseUIModel(it.productId.orEmpty(), it.purchaseToken, ButtonState.ACTIVE) }
        })
    }

    /**
     * combine emits only after all three sources have emitted. The leading nulls and the
     * StateFlow's initial map let the first state appear immediately, and each later list emission
     * yields a new state.
     */
    val state = combine(activeSubscriptions, activeOneTimePurchases, buttonStates) { subscriptions, oneTimeProducts, states ->
        ProductsUIState(
            subscriptions = subscriptions,
            oneTimeProducts = oneTimeProducts,
            buttonStates = states,
        )
    }

    /**
     * Opens the manage subscriptions page at [url]
     */
    fun onManageSubscriptions(context: Context, url: String) {
        viewModelScope.launch {
            BrowserLauncher.openUrl(
                context = context,
                url = url
            )
        }
    }

    fun onRevokeOneTimePurchase(item: OneTimePurchaseUIModel, context: Context, billingClientWrapper: BillingClientWrapper) {
        viewModelScope.launch {
            val purchaseToken = item.purchaseToken
            // The token is set to INACTIVE in the current map before the consume call runs.
            buttonStates.first()[purchaseToken] = ButtonState.INACTIVE
            // consumeAsync suspends until billing answers. The cast throws unless the wrapper is a
            // BillingClientWrapperImpl.
            when (val result = (billingClientWrapper as BillingClientWrapperImpl).consumeAsync(purchaseToken)) {
                is Failure -> {
                    val error = result.error as BillingError
                    // On failure the token goes back to ACTIVE, so the revoke can be tried again.
                    buttonStates.first()[purchaseToken] = ButtonState.ACTIVE
                    Toast.makeText(context, "Failed to revoke purchase", Toast.LENGTH_SHORT).show()
                    error.message
                }

                is Success -> {
                    // On success the token becomes INVISIBLE.
                    buttonStates.first()[purchaseToken] = ButtonState.INVISIBLE
                    Toast.makeText(context, "Purchase revoked!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Lets ViewModelProvider build the ViewModel with the given monopoly state and product id.
         */
        fun factory(
            monopoly: MonopolyState,
            productId: String,
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ProductsViewModel(
                    monopolyState = monopoly,
                    productId = productId,
                )
            }
        }
    }
}
