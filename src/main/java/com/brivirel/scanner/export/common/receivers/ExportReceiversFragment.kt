/*
 * Abstract base fragment that inflates the export receivers layout, gives each receiver view an
 * indexed click listener and reacts to the subclass's view model. Progress LiveData toggles a
 * covering layer, and an email-picker event launches the system account chooser through the legacy
 * startActivityForResult path with request code 112. onActivityResult reads the chosen account's
 * name and type from that result and hands the view model an ExportEmailTarget bound to the Gmail
 * package. Two permission launchers are registered as fields, each wrapping this fragment with its
 * own handler index.
 */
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
import com.brivirel.scanner.export.common.ExportEmailTarget

abstract class ExportReceiversFragment : Fragment() {
    /**
     * Set in onCreateView; each use goes through a safe call, so work against a null binding is
     * skipped.
     */
    protected var binding: FragmentExportReceiversBinding? = null
    /**
     * Supplied by subclasses and read from onViewCreated onwards, so it must be usable by then.
     */
    abstract val viewModel: ExportReceiversActions

    // The second argument selects which permission result handler runs.
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ExportReceiversResultCallback(this, 0)
        )
    /**
     * Registered in a field initialiser because AndroidX requires launchers to be registered
     * before the fragment is created.
     */
    val secondPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ExportReceiversResultCallback(this, 1)
        )

    @Suppress("DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request, or a cancelled chooser, falls through without saving; for example,
        // backing out returns RESULT_CANCELED and nothing changes.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            // as? String gives null for a missing or non-string extra, and the check below needs
            // both values.
            val authAccount =  data?.extras?.get(AccountManager.KEY_ACCOUNT_NAME) as? String
            val accountType =  data?.extras?.get(AccountManager.KEY_ACCOUNT_TYPE) as? String
            if (authAccount != null && accountType != null) {
                viewModel.saveEmail(ExportEmailTarget(authAccount, accountType, GMAIL_PACKAGE))
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentExportReceiversBinding.inflate(inflater, container, false)
        return binding?.root
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // While the export runs, the progress layer covers the receivers.
        viewModel.getProgress().observe(viewLifecycleOwner) { inProgress ->
            binding?.progressFrameLayout?.visibility = if (inProgress == true) View.VISIBLE else View.GONE
        }
        // Editing the send-to-myself address opens the system's account chooser (request 112).
        viewModel.getEmailPicker().observe(viewLifecycleOwner) {
            @Suppress("DEPRECATION")
            startActivityForResult(AccountManager.newChooseAccountIntent(null, null, arrayOf(GOOGLE_ACCOUNT_TYPE), null, null, null, null), 112)
        }
        binding?.let {
            // The index picks each view's click action; the send-to-myself item also has a
            // long-click listener that edits the address.
            it.mailTextView.setOnClickListener(ExportReceiversClickListener(this, 0))
            it.qqTextView.setOnClickListener(ExportReceiversClickListener(this, 1))
            it.googleDriveTextView.setOnClickListener(ExportReceiversClickListener(this, 2))
            it.printTextView.setOnClickListener(ExportReceiversClickListener(this, 3))
            it.moreTextView.setOnClickListener(ExportReceiversClickListener(this, 4))
            it.imageTextView.setOnClickListener(ExportReceiversClickListener(this, 5))
            it.pdgTextView.setOnClickListener(ExportReceiversClickListener(this, 6))
            it.mySelfTextView.setOnClickListener(ExportReceiversClickListener(this, 7))
            it.mySelfTextView.setOnLongClickListener(ExportReceiversLongClickListener(this))
            it.weChatTextView.setOnClickListener(ExportReceiversClickListener(this, 8))
        }
    }

    private companion object {
        const val GOOGLE_ACCOUNT_TYPE = "com.google"
        const val GMAIL_PACKAGE = "com.google.android.gm"
    }
}
