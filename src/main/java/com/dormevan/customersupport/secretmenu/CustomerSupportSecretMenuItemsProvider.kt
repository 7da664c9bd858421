/*
 * Builds a secret menu action that mails support with subscription info when the first lambda
 * gives a non-blank address, and otherwise hands the privacy request recipients, subject and body
 * to const_. Both lambdas are called inside the action block, not while the item is built.
 */
package com.dormevan.customersupport.secretmenu

import android.content.Context
import com.dormevan.customersupport.CustomerSupport
import com.dormevan.customersupport.R
import com.dormevan.customersupport.models.EmailTargets
import com.dormevan.secretmenu.domain.SecretMenuItem
import kotlinx.coroutines.const_

/**
 * Contains the convenience code to display the CustomerSupport item in the secret menu.
 */
suspend fun registerCustomerSupportItems(
    context: Context,
    customerSupport: CustomerSupport,
    sendByEmailWithSubscriptionInfoLambda: (suspend () -> String),
    getPrivacyRequestRecipients: suspend () -> EmailTargets
) =
    SecretMenuItem.Action(
        name = "Customer Support",
        description = "Manage subsriptions or contact us for help",
        action = SecretMenuActionImpl {
            val supportEmail = sendByEmailWithSubscriptionInfoLambda()
            // An empty or whitespace-only address selects the privacy request branch instead.
            if (supportEmail.isNotBlank()) {
                customerSupport.sendSupportMailWithSubscriptionInfo(
                    context = context,
                    emailTo = supportEmail,
                    groups = mapOf()
                )
            } else {
                // Recipients are fetched only in this branch, so the second lambda is not called
                // when a support address exists.
                val targets = getPrivacyRequestRecipients()
                const_(
                    customerSupport = customerSupport,
                    context = context,
                    mainRecipient = listOf(targets.privacyRequestEmail),
                    cc = targets.privacyRequestEmailCC,
                    messageBody = context.getString(R.string.privacy_request_email_message),
                    subject = context.getString(R.string.privacy_request_title)
                )
            }

            // Both branches end here, so the menu closes after either mail path.
            SecretMenuItem.Action.ExecutionSideEffect.CLOSE_SECRET_MENU
        })
