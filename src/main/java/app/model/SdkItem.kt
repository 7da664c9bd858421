/*
 * Pairs an SDK's id, name and optional description with its consent state.
 */
package app.model

data class SdkItem(
    val id: String,
    val name: String,
    val description: String?,
    val consentState: ConsentState
)
