/*
 * Adds a single-choice list to the action dialog built by its parent class and keeps the checked
 * position and a dismiss flag across recreation. Both values come from the saved state, or from
 * the arguments on first creation, and are saved back under the same keys.
 */
package com.brivirel.ktandroid.dialog

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog

open class SingleChoiceAlertDialogFragment : ActionsAlertDialogFragment() {

    /**
     * Position preselected in the list; the default -1 leaves no item checked.
     */
    var checkedItem: Int = -1

    var dismissOnItemSelected: Boolean = false
        private set

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: requireNotNull(arguments)).apply {
            checkedItem = getInt("checkedItem", -1)
            dismissOnItemSelected = getBoolean("dismissOnItemSelected")
        }
    }

    final override fun onDetach() {
        super.onDetach()
    }

    @CallSuper
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putInt("checkedItem", checkedItem)
            putBoolean("dismissOnItemSelected", dismissOnItemSelected)
        }
    }

    @CallSuper
    final override fun configureBuilder(builder: AlertDialog.Builder, bundle: Bundle, savedInstanceState: Bundle?) {
        super.configureBuilder(builder, bundle, savedInstanceState)

        // An items array wins over an itemsRes resource when both are present; with neither, no
        // list is added.
        when {
            bundle.containsKey("items") -> {
                builder.setSingleChoiceItems(bundle.getCharSequenceArray("items"), checkedItem, AlertDialogClickListener(this, 1))
            }
            bundle.containsKey("itemsRes") -> {
                builder.setSingleChoiceItems(bundle.getInt("itemsRes"), checkedItem, AlertDialogClickListener(this, 1))
            }
        }
    }
}
