/*
 * Three library mode variants with no @SerializedName, so Gson uses the constant names as they
 * stand.
 */
package com.brivirel.scanner.abTest

enum class LibraryModeName {
    Default,
    OneButton,
    TwoButton
}
