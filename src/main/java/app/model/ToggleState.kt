/*
 * Four-state toggle; beyond ConsentState's values it adds AlwaysActive, and it has no string
 * parser.
 */
package app.model

enum class ToggleState {
    Grant, Deny, NoToggle, AlwaysActive;

    companion object
}
