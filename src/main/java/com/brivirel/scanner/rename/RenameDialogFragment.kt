/*
 * Shows a name-entry dialog that either renames an item or names a new scan or folder, depending
 * on its navigation arguments. onCreate binds a callback view model owned by the fragment that
 * opened the dialog, and onViewCreated fills in the labels and the prefilled name. Two
 * RenameDialogClickListener instances handle the buttons by reading binding, args and viewModel
 * back from this fragment. For the Create action, it logs an opened event and a closed event.
 */
package com.brivirel.scanner.rename

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.rename.FileType
import com.brivirel.scanner.analytics.event.rename.SetFileNameModalClosedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.businessCard.BusinessCardPreviewFragment
import com.brivirel.scanner.businessCard.BusinessCardViewModel
import com.brivirel.scanner.camera.CameraFragment
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewViewModel
import com.brivirel.scanner.databinding.DialogRenameDocBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogNewFragment
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.library.LibraryViewModel
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.preview.DocumentPreviewViewModel
import com.google.mlkit.vision.common.internal.c_2
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RenameDialogFragment : WideTransparentBackDialogNewFragment() {
    /**
     * Set in onCreate and read by the click listener. It is scoped to the opening fragment, so
     * calls reach that screen's state.
     */
    var viewModel: RenameCallback? = null
    private val navArgs: RenameDialogFragmentArgs by navArgs()

    /**
     * Filled in onCreateView, and public so the click listener can read the typed name.
     */
    var binding: DialogRenameDocBinding? = null

    val args
        get() = navArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is the view model of the fragment that opened this dialog
        when (args.source) {
            // Each branch casts the host to NavigatorActivity and looks up the opening fragment by
            // class. requireNotNull throws if that fragment is absent, so the dialog must be
            // opened above the screen its source names.
            RenameSource.Doc -> viewModel = getViewModel<DocumentPreviewViewModel>(ownerProducer = {
                requireNotNull((activity as NavigatorActivity).findFragmentByClass(DocumentPreviewFragment::class.java))
            })

            RenameSource.Preview -> viewModel = getViewModel<CameraDocumentPreviewViewModel>(ownerProducer = {
                requireNotNull((activity as NavigatorActivity).findFragmentByClass(CameraDocumentPreviewFragment::class.java))
            })

            RenameSource.BusinessCard -> viewModel = getViewModel<BusinessCardViewModel>(ownerProducer = {
                requireNotNull((activity as NavigatorActivity).findFragmentByClass(BusinessCardPreviewFragment::class.java))
            })

            // Library, Fab and CombineFiles all share the library screen's view model.
            RenameSource.Library, RenameSource.Fab, RenameSource.CombineFiles -> {
                viewModel = getViewModel<LibraryViewModel>(ownerProducer = {
                    requireNotNull((activity as NavigatorActivity).findFragmentByClass(LibraryFragment::class.java))
                })
            }

            RenameSource.Camera -> viewModel = getViewModel<CameraViewModel>(ownerProducer = {
                requireNotNull((activity as NavigatorActivity).findFragmentByClass(CameraFragment::class.java))
            })
        }

        // Only new items are tracked; renames log no opened event.
        if (args.action == RenameAction.Create) {
            val source = com.bumptech.glide.AppUtils.toRenameDialogSource(args.source)
            // Fab and CombineFiles create folders, and every other source creates a scan.
            // trackModalClosed repeats this mapping, so both must change together.
            val fileType = when (args.source) {
                RenameSource.Fab,
                RenameSource.CombineFiles -> FileType.NewFolder
                else -> FileType.NewScan
            }
            val event = OcrAnalyticsEvent(
                "Set File Name Modal Opened",
                mapOf(
                    "Source" to source.value,
                    "File Type" to fileType.value
                )
            )
            AnalyticsManager.tracker.track(event)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRenameDocBinding.inflate(inflater, container, false)
        // Back presses and outside taps cannot close the dialog. It closes only through the two
        // buttons, which run the callback and the closing analytics.
        isCancelable = false
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        binding?.nameEditText?.let { c_2.showKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create from Camera or Preview gets the set-name title, and Create from Fab or
        // CombineFiles gets the create-folder title. Every other case, including Create from Doc,
        // BusinessCard or Library, uses the rename labels.
        val (title, positiveButton) = when {
            args.action == RenameAction.Create && (args.source == RenameSource.Camera || args.source == RenameSource.Preview) -> {
                R.string.set_name_dialog_title to R.string.create_name_dialog_positive_button
            }
            args.action == RenameAction.Create && (args.source == RenameSource.Fab || args.source == RenameSource.CombineFiles) -> {
                R.string.create_folder_dialog_title to R.string.create_name_dialog_positive_button
            }
            else -> R.string.rename_dialog_title to R.string.rename_dialog_positive_button
        }

        binding?.titleView?.setText(title)
        binding?.positiveButton?.setText(positiveButton)

        binding?.nameEditText?.run {
            setText(args.currentName)
            // Places the cursor after the prefilled name. For Create, the whole name is selected
            // instead, so typing replaces the default.
            setSelection(text?.length ?: 0)
            if (args.action == RenameAction.Create) {
                selectAll()
            }
            requestFocus()
        }

        // Index 0 is the confirm branch of RenameDialogClickListener, and 1 is the cancel branch.
        binding?.positiveButton?.setOnClickListener(RenameDialogClickListener(this, 0))
        binding?.negativeButton?.setOnClickListener(RenameDialogClickListener(this, 1))
    }

    fun trackModalClosed(action: SetFileNameModalClosedEvent.Action, defaultNameChanged: Boolean?) {
        // Closing is tracked only for Create, matching the opened event in onCreate.
        if (args.action != RenameAction.Create) return
        val source = com.bumptech.glide.AppUtils.toRenameDialogSource(args.source)
        val fileType = when (args.source) {
            RenameSource.Fab,
            RenameSource.CombineFiles -> FileType.NewFolder
            else -> FileType.NewScan
        }
        val params = mutableMapOf(
            "Source" to source.value,
            "File Type" to fileType.value,
            "Action" to action.value
        )
        // Cancel passes null, so its event has no Default Name Changed entry; confirm adds "true"
        // or "false".
        if (defaultNameChanged != null) {
            params["Default Name Changed"] = defaultNameChanged.toString()
        }
        val event = OcrAnalyticsEvent("Set File Name Modal Closed", params)
        AnalyticsManager.tracker.track(event)
    }
}
