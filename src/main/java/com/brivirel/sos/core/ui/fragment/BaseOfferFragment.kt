/*
 * Base for offer screens bound to a BaseOfferViewModel subtype. Lifecycle callbacks are forwarded
 * to the view model. SessionManager2 is disabled from onStart until onDestroy, so it stays off
 * while the fragment is only stopped. On view creation the fragment subscribes to error, state and
 * purchase events, reports the offer as shown and requests a billing client. Any purchase event
 * closes the offer, and onDestroy detaches the view model from billing and releases the client.
 */
package com.brivirel.sos.core.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.brivirel.am4.SessionManager2
import com.brivirel.android.billing.gp.BillingClientImpl
import com.brivirel.sos.StringIds
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel
import timber.log.Timber

internal abstract class BaseOfferFragment<T : BaseOfferViewModel> : Fragment() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Registered in onViewCreated against viewLifecycleOwner and removed in onDestroyView, so each
     * new view adds it exactly once.
     */
    private val backPressedCallback = BackPressedCallback(this)

    abstract val viewModel: T

    @CallSuper
    override fun onDestroy() {
        val viewModel = viewModel
        // Counterpart of the disable in onStart; onStop does not re-enable it.
        SessionManager2.setEnabled(true)
        // The listener is removed before release so the view model gets no callbacks from a
        // released client. Nulling billing makes any later teardown skip through the safe calls.
        viewModel.billing?.listeners?.remove(viewModel)
        viewModel.billing?.let { (it.client as BillingClientImpl).release() }
        viewModel.billing = null
        super.onDestroy()
        Timber.tag("SOS").d("SOS fragment : onDestroy")
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        Timber.tag("SOS").d("SOS fragment : onResume")
        viewModel.onResume()
    }

    @CallSuper
    override fun onPause() {
        // The view model is told before super.onPause, while the fragment still counts as resumed.
        viewModel.onPause()
        super.onPause()
        Timber.tag("SOS").d("SOS fragment : onPause")
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        Timber.tag("SOS").d("SOS fragment : onStart")
        SessionManager2.setEnabled(false)
    }

    @CallSuper
    override fun onStop() {
        viewModel.onStop()
        super.onStop()
        Timber.tag("SOS").d("SOS fragment : onStop")
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.tag("SOS").d("SOS fragment : onActivityResult")
        // The request code, result code and data are not passed on; the view model is only told
        // that a result arrived.
        viewModel.onActivityResult()
    }

    @CallSuper
    override fun onDestroyView() {
        backPressedCallback.remove()
        super.onDestroyView()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.tag("SOS").d("SOS fragment : onCreate")

        // Each error opens its own dialog showing the throwable's localized message, and
        // dismissing it hands control to OfferDismissListener.
        viewModel.errorEvents.observe(
            viewLifecycleOwner,
            Observer { throwable ->
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(StringIds.sos_dialog_error_title)
                    setMessage(throwable.localizedMessage)
                    setPositiveButton(android.R.string.ok, null)
                }.setOnDismissListener(OfferDismissListener(this@BaseOfferFragment))
                    .create()
                    .show()
            }
        )

        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { }
        )

        // The purchase and immediately fields are ignored; every emitted purchase closes the
        // offer.
        viewModel.purchaseEvents.observe(
            viewLifecycleOwner,
            Observer { (purchase, immediately) ->
                close()
            }
        )

        // When hosted by FragmentContainerActivity, these arguments are the launching intent's
        // extras.
        viewModel.onViewCreated(arguments)
        super.onViewCreated(view, savedInstanceState)

        // savedInstanceState is null on first creation.
        viewModel.onOfferShown(savedInstanceState)

        // Throws ClassCastException if the host is not an AppCompatActivity.
        viewModel.getBillingClient(requireActivity() as AppCompatActivity)

        // настройка перехватчика нажатий на кнопку назад
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    fun close() {
        Timber.tag("SOS").d("SOS fragment : close")
        val activity = requireActivity()
        // In any other host, close does nothing and onOfferClosed is not called.
        if (activity is FragmentContainerActivity) {
            activity.finish()
            viewModel.onOfferClosed()
        }
    }
}
