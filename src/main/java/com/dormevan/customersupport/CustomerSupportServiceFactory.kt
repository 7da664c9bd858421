/*
 * Builds a factory that creates and wires a new CustomerSupportService each time it is invoked.
 * The supplied dependencies go straight into the service, together with JsonDefaults.json and a
 * new CoreUtilsHelper. The suspend provider lambdas are passed along without being called, so they
 * resolve only when the service or the hooks run them. When a secret menu target is given,
 * SecretMenuHooks is installed after the service is built, so the hooks get the finished instance.
 */
package com.dormevan.customersupport

import android.content.Context
import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions
import com.dormevan.android.core.utils.CoreUtilsHelper
import com.dormevan.concierge.ConciergeClient
import com.dormevan.customersupport.secretmenu.SecretMenuHooks
import com.dormevan.secretmenu.OverlayTarget
import com.dormevan.serialization.json.JsonDefaults
import com.dormevan.spidersense.Logger2

@Suppress("FunctionName")
fun CustomerSupportServiceFactory(
    trialStore: @JvmSuppressWildcards CanceledTrialActions,
    context: @JvmSuppressWildcards Context,
    concierge: @JvmSuppressWildcards ConciergeClient,
    requestProvider: @JvmSuppressWildcards suspend () -> RequestProvider?,
    settingsProvider: @JvmSuppressWildcards suspend () -> SettingsProvider?,
    logger: @JvmSuppressWildcards Logger2,
    secretMenu: @JvmSuppressWildcards OverlayTarget?,
    secretMenuProvider: @JvmSuppressWildcards suspend () -> SecretMenuProvider?,
    secretMenuConfig: @JvmSuppressWildcards suspend () -> SecretMenuConfig?,
): @JvmSuppressWildcards () -> CustomerSupportService = {
    CustomerSupportService(
        trialStore = trialStore,
        context = context,
        concierge = concierge,
        requestProvider = requestProvider,
        settingsProvider = settingsProvider,
        jsonDefaults = JsonDefaults.json,
        utilsHelper = CoreUtilsHelper(),
        logger = logger,
    ).also { service ->
        secretMenu
            ?.let {
                // This runs inside the returned lambda, so each invocation installs hooks again
                // for its own new service; a null secretMenu skips installation entirely.
                SecretMenuHooks.install(
                    secretMenu = it,
                    context = context,
                    customerSupportService = service,
                    secretMenuProvider = secretMenuProvider,
                    secretMenuConfig = secretMenuConfig,
                )
            }
    }
}
