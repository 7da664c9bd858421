package app.banner.ui

import android.view.View

/**
 * Mode 0 applies the filter; any other mode opens the dialog.
 */
class FilterDialogClickListener(
    val host: FilterHost,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> host.applyFilter()

            // Any other mode opens the filter dialog unless it is already shown
            else -> {
                // Adding a fragment that is already added throws IllegalStateException, so
                // repeated clicks must skip show.
                if (!host.filterFragment.isAdded) {
                    host.filterFragment.show(
                        host.requireActivity().supportFragmentManager,
                        "OT_SDK_FILTER",
                    )
                }
            }
        }
    }
}
