package com.dormevan.oracle.secretmenu

import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Waits briefly, then focuses the edit text and shows the soft keyboard for it.
internal suspend fun focusEditText(editText: Ref.ObjectRef<TextInputEditText>, inputMethodManager: InputMethodManager?) {
    delay(500)
    // Needed for requestFocus to succeed while the device is in touch mode.
    editText.element.isFocusableInTouchMode = true
    editText.element.requestFocus()
    // With a null manager the field still gets focus but no keyboard appears.
    inputMethodManager?.showSoftInput(editText.element, InputMethodManager.SHOW_IMPLICIT)
}
