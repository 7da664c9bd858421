package com.brivirel.scanner.export.common.receivers

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.brivirel.scanner.databinding.FragmentExportReceiversBinding
import com.brivirel.scanner.export.common.MyAccount

/**
 * Subclasses supply only viewModel; view inflation, result handling, observers and click wiring
 * are final here.
 */
abstract class ExportReceiversFragment : Fragment() {
    protected var binding: FragmentExportReceiversBinding? = null
    abstract val viewModel: ReceiversViewModel

    // The second argument selects which permission result handler runs.
    protected val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ReceiversPermissionCallback(this, 0)
        )
    /**
     * Index 1 sends this launcher's result to a different handler than permissionLauncher's index
     * 0.
     */
    protected val secondPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ReceiversPermissionCallback(this, 1)
        )

    @Suppress("DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 112 is handled; other codes and cancellations
        // fall through after the super call.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            // as? yields null for a missing or non-String extra, so no receiver is selected unless
            // both values are present.
            val authAccount =  data?.extras?.get(AccountManager.KEY_ACCOUNT_NAME) as? String
            val accountType =  data?.extras?.get(AccountManager.KEY_ACCOUNT_TYPE) as? String
            if (authAccount != null && accountType != null) {
                viewModel.selectReceiver(MyAccount(authAccount, accountType))
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExportReceiversBinding.inflate(inflater, container, false)
        return binding?.root
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The index picks which handler the observer runs, so each stream must keep its matching
        // index.
        viewModel.receiverName.observe(viewLifecycleOwner, ReceiversUiObserver(this, 0))
        viewModel.receivers.observe(viewLifecycleOwner, ReceiversUiObserver(this, 3))
        viewModel.errorMessages.observe(viewLifecycleOwner, ReceiversUiObserver(this, 6))
        viewModel.exportAllowed.observe(viewLifecycleOwner, ReceiversUiObserver(this, 1))
        viewModel.sendingState.observe(viewLifecycleOwner, ReceiversUiObserver(this, 4))
        viewModel.navigator.observe(viewLifecycleOwner, ReceiversUiObserver(this, 5))
        viewModel.files.observe(viewLifecycleOwner, ReceiversUiObserver(this, 2))
        binding?.let {
            // The index picks each view's click action; receiverItem also has a separate
            // long-click listener.
            it.addButton.setOnClickListener(ReceiversClickListener(this, 0))
            it.receiverItem.setOnClickListener(ReceiversClickListener(this, 1))
            it.receiverItem.setOnLongClickListener(ReceiversLongClickListener(this))
            it.sendButton.setOnClickListener(ReceiversClickListener(this, 2))
            it.shareButton.setOnClickListener(ReceiversClickListener(this, 3))
            it.copyButton.setOnClickListener(ReceiversClickListener(this, 4))
            it.emailButton.setOnClickListener(ReceiversClickListener(this, 5))
            it.driveButton.setOnClickListener(ReceiversClickListener(this, 6))
            it.dropboxButton.setOnClickListener(ReceiversClickListener(this, 7))
            it.closeButton.setOnClickListener(ReceiversClickListener(this, 8))
        }
    }
}
