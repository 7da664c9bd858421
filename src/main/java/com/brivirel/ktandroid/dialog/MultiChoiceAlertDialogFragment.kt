/*
 * Shows items with checkboxes; the checked indices are kept in a set that is loaded in onCreate,
 * written to saved state and turned into the initial check marks when the dialog is built.
 */
package com.brivirel.ktandroid.dialog

import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import java.util.LinkedHashSet

public class MultiChoiceAlertDialogFragment : ActionsAlertDialogFragment() {

    @JvmField val checkedItems: MutableSet<Int> = LinkedHashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the arguments, and onCreate runs before the dialog is
        // built, so the set is filled in time.
        val ids = if (savedInstanceState != null){
            savedInstanceState.getIntArray("checkedItems")
        } else {
            arguments?.getIntArray("checkedItems")
        }
        ids?.let {
            for (id: Int in it) {
                checkedItems.add(id)
            }
        }

    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored sorted, so the restored set iterates in ascending order whatever order the
        // indices were added in.
        outState.putIntArray("checkedItems", checkedItems.sorted().toIntArray())
    }

    override fun configureBuilder(
        builder: AlertDialog.Builder, args: Bundle,
        savedState: Bundle?
    ) {
        super.configureBuilder(builder, args, savedState)
        val items: Array<CharSequence> = when {
            args.containsKey("itemsRes") -> {
                this.getResources().getTextArray(args.getInt("itemsRes"))
            }
            args.containsKey("items") -> {
                args.getCharSequenceArray("items") ?: throw NullPointerException()
            }
            else -> {
                emptyArray<CharSequence>()
            }
        }
        // Each stored index must be below the item count; with 3 items and the set {0, 2} the
        // flags become true, false, true.
        val checkedIds: BooleanArray = BooleanArray(items.size)
        for (i: Int in checkedItems) {
            checkedIds[i] = true
        }
        builder.setMultiChoiceItems(items, checkedIds, MultiChoiceClickListener(this))
    }
}
