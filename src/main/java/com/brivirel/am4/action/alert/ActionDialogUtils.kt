/*
 * Helpers shared by the alert dialogs. One gives a button a look based on its ButtonStyle. The
 * other resolves a theme attribute against the theme that the application declares in its
 * ApplicationInfo.
 */
package com.brivirel.am4.action.alert

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.Button
import androidx.core.content.ContextCompat
import com.brivirel.am4.ColorIds
import com.brivirel.am4.core.model.Button.ButtonStyle
import com.brivirel.android.AppContext

object ActionDialogUtils {
    @JvmStatic
    fun applyButtonStyle(button: Button, style: ButtonStyle?) {
        // DESTRUCTIVE makes the text bold and CANCEL changes its colour; null and every other
        // style leave the button unchanged.
        when (style) {
            ButtonStyle.DESTRUCTIVE -> button.typeface = Typeface.DEFAULT_BOLD
            ButtonStyle.CANCEL -> button.setTextColor(
                ContextCompat.getColor(
                    button.context,
                    ColorIds.cancelDialogButtonColor
                )
            )
            else -> {
            } // don't change default appearance
        }
    }

    @JvmStatic
    fun resolveThemeAttribute(i: Int): Int {
        val packageManager = AppContext.app.packageManager
        val info = packageManager.getApplicationInfo(AppContext.app.packageName, 0)
        val themeId = info.theme
        val theme = ContextThemeWrapper(AppContext.app, themeId).theme
        val typedValue = TypedValue()
        // With resolveRefs set to true, references are followed to the final resource. An
        // attribute the theme lacks leaves resourceId at 0, which callers treat as "not set";
        // getApplicationInfo can throw, which callers catch.
        theme.resolveAttribute(i, typedValue, true)
        return typedValue.resourceId
    }
}
