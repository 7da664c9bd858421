/*
 * Maps string consent codes to a three-state enum.
 */
package app.model

enum class ConsentState {
    Grant, Deny, NoToggle;

    companion object {
        fun fromString(state: String): ConsentState {
            // Only "1" and "0" yield Grant and Deny; "alwaysActive" and every other string yield
            // NoToggle.
            return when (state) {
                "alwaysActive" -> NoToggle
                "1" -> Grant
                "0" -> Deny
                else -> NoToggle
            }
        }
    }
}
