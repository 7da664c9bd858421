/*
 * Vendor entry whose consentState is a var, so it can be reassigned on the same instance.
 */
package app.model

data class VendorItem(
    val id: String,
    val name: String,
    var consentState: ToggleState
)
