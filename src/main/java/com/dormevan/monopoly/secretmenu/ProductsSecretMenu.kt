/*
 * Holds the state and UI of a developer products screen. It lists active subscriptions, each with
 * a Manage button, and one-time purchases, each with a Revoke button. registerSecretMenu adds the
 * screen to the menu. ProductsScreen gets a ProductsViewModel built from the monopoly state and
 * the package name, then collects that view model's state and renders it. Each row receives a
 * click handler bound to its item. In the state, a null list means it has not loaded and an empty
 * list means there is nothing to show.
 */
package com.dormevan.monopoly.secretmenu

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dormevan.monopoly.MonopolyState
import com.dormevan.monopoly.internal.BillingClientWrapper
import com.dormevan.monopoly.internal.MonopolyImpl
import com.dormevan.secretmenu.OverlayTarget
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen

/** A revoke or manage button's state: shown and tappable, shown while its work runs, or gone. */
enum class ButtonState { ACTIVE, INACTIVE, INVISIBLE }

/** An active subscription as the products screen lists it. */
data class SubscriptionUIModel(
    val sku: String,
    val purchaseToken: String,
    val isAutoRenewing: Boolean,
)

/** The products screen: active subscriptions and one-time purchases (null: not loaded yet) and the revoke buttons' states. */
data class ProductsUIState(
    val subscriptions: List<SubscriptionUIModel>?,
    val oneTimeProducts: List<OneTimePurchaseUIModel>?,
    val buttonStates: Map<String, ButtonState>,
)

/** Registers the developers' products screen of the billing library in the secret menu. */
internal fun registerSecretMenu(menu: OverlayTarget, context: Context, monopoly: MonopolyImpl) {
    /**
     * The screen is registered for the DEVELOPER visibility only. Its content is a lambda that
     * composes ProductsScreen with the given monopoly instance.
     */
    menu.register(SecretMenu.Visibility.DEVELOPER, SecretMenuCustomScreen("Products", "\uD83D\uDED2") { ProductsScreen(monopoly) })
}

/** Consumes [product] through [billingClient] (the revoke of a one-time purchase) and tells the result. */
internal fun onRevokeOneTimePurchase(
    product: OneTimePurchaseUIModel,
    viewModel: ProductsViewModel,
    billingClient: BillingClientWrapper,
    context: Context,
) = viewModel.onRevokeOneTimePurchase(product, context, billingClient)

/** The active subscriptions (each opens its page in the store) and one-time purchases (each can be revoked). */
@Composable
internal fun ProductsScreen(monopoly: MonopolyState) {
    // The context supplies the package name for the factory and is handed to both click handlers.
    val context = LocalContext.current
    // viewModel() returns the same instance to later recompositions under the same owner, so the
    // factory runs once for that owner.
    val viewModel: ProductsViewModel = viewModel(factory = ProductsViewModel.factory(monopoly, context.packageName))
    // With an initial value of null, both sections show "Loading..." until the view model's first
    // emission.
    val state by viewModel.state.collectAsState(initial = null)
    // Both handlers are remembered against the view model. They are rebuilt only when it changes,
    // not on every recomposition.
    val onManage = remember(viewModel) { ManageSubscriptionClick(viewModel, context) }
    val onRevoke = remember(viewModel) { RevokeOneTimePurchaseClick(viewModel, context) }
    // The column scrolls vertically, so long lists stay reachable.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text("Subscriptions", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
        val subscriptions = state?.subscriptions
        if (subscriptions == null) Text("Loading...", modifier = Modifier.padding(horizontal = 16.dp))
        else if (subscriptions.isEmpty()) Text("No active subscriptions", modifier = Modifier.padding(horizontal = 16.dp))
        else subscriptions.forEach { subscription ->
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                // weight(1f) gives the name the remaining width and pushes the button to the row's
                // end.
                Text(subscription.sku, modifier = Modifier.weight(1f))
                Button(onClick = SubscriptionClick(onManage, subscription)) { Text("Manage") }
            }
        }
        Text("One-time products", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
        val oneTimeProducts = state?.oneTimeProducts
        if (oneTimeProducts == null) Text("Loading...", modifier = Modifier.padding(horizontal = 16.dp))
        else if (oneTimeProducts.isEmpty()) Text("No one-time purchases", modifier = Modifier.padding(horizontal = 16.dp))
        else oneTimeProducts.forEach { product ->
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                Text(product.id)
                // An entry in buttonStates for the purchase token overrides the product's own
                // revokeState. With the map {tokenA: INACTIVE}, the product holding tokenA shows a
                // disabled button, while every other product falls back to its own revokeState.
                val buttonState = state?.buttonStates?.get(product.purchaseToken) ?: product.revokeState
                // INVISIBLE removes the button. INACTIVE shows it disabled, and only ACTIVE makes
                // it tappable.
                if (buttonState != ButtonState.INVISIBLE) {
                    Button(onClick = OneTimeProductClick(onRevoke, product), enabled = buttonState == ButtonState.ACTIVE) { Text("Revoke") }
                }
            }
        }
    }
}
