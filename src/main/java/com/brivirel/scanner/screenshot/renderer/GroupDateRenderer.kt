/*
 * Renders a date header row, labelling the group's timestamp with a today, yesterday or general
 * date format taken from string resources. The label is chosen at bind time against the device
 * clock, the default time zone and the default locale. Because of this, the same group can show a
 * different label when it is bound again on a later day.
 */
package com.brivirel.scanner.screenshot.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.screenshot.ScreenshotHolder
import com.brivirel.scanner.screenshot.item.GroupDate
import com.brivirel.scanner.screenshot.item.ScreenshotRenderer as ItemRenderer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass

class GroupDateRenderer : ItemRenderer {
    override fun getModelClass(): KClass<*> = GroupDate::class

    override fun createViewHolder(group: ViewGroup): ScreenshotItemViewHolder {
        val view =
            LayoutInflater.from(group.context)
                .inflate(R.layout.item_group_date, group, false)
        return ScreenshotItemViewHolder(view)
    }

    /**
     * Builds all three formatters on every bind. It then picks one by comparing the target's year
     * and day of year first with today and then with yesterday.
     */
    override fun bindViewHolder(item: Any, holder: ScreenshotHolder) {
        item as GroupDate
        val date = item.date
        holder as ScreenshotItemViewHolder
        val textView: TextView = holder.dateView

        val context = textView.context
        val d = Date(date)

        val sdf = SimpleDateFormat(context.resources.getString(R.string.date_format_for_collection), Locale.getDefault())
        val sdfToday =
            SimpleDateFormat(
                context.resources.getString(R.string.date_format_today_for_collection),
                Locale.getDefault()
            )
        val sdfYesterday =
            SimpleDateFormat(
                context.resources.getString(R.string.date_format_yesterday_for_collection),
                Locale.getDefault()
            )

        // Each Calendar uses the default time zone, so "today" means the device's local calendar
        // day, not a rolling 24 hours.
        val targetDate = Calendar.getInstance()
        targetDate.time = d

        val currentCal = Calendar.getInstance()

        // Yesterday is found by stepping a calendar back one day rather than subtracting from the
        // day of year. On the first day of a year it therefore lands on the previous year's last
        // day, and the check compares against that year.
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DATE, -1)

        // Example: if today is day 100 of the year, a timestamp on day 99 of the same year gets
        // the yesterday format and one on day 98 gets the general format.
        textView.text =
            when {
                (targetDate.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) &&
                    targetDate.get(
                        Calendar.DAY_OF_YEAR
                    ) == currentCal.get(Calendar.DAY_OF_YEAR)) -> {
                    sdfToday.format(d)
                }
                (targetDate.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                    targetDate.get(
                        Calendar.DAY_OF_YEAR
                    ) == yesterday.get(Calendar.DAY_OF_YEAR)) -> {
                    sdfYesterday.format(d)
                }
                else -> {
                    sdf.format(d)
                }
            }
    }
}
