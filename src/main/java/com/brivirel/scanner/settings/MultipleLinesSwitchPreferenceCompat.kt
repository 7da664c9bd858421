/*
 * Lets a switch preference's title wrap. After the standard bind, onBindViewHolder turns off
 * single-line mode on the title view, and skips this when that view is absent or not a TextView.
 */
package com.brivirel.scanner.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat

class MultipleLinesSwitchPreferenceCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchPreferenceCompat(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val title = holder.findViewById(android.R.id.title)
        if (title is TextView) {
            title.isSingleLine = false
        }
    }

}
