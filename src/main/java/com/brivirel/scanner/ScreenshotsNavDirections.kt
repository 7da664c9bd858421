/*
 * Describes the screenshots navigation action as a value with two arguments, source and
 * lastShowedTime, packed into a fresh Bundle on each read of arguments. equals and hashCode both
 * compare the two fields, so equal instances hash alike.
 */
package com.brivirel.scanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class ScreenshotsNavDirections(
    val source: String,
    val lastShowedTime: Long,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_screenshots

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("source", this.source)
            // Stored as a Long under lastShowedTime; a destination that reads it as another type
            // gets that type's default instead.
            result.putLong("lastShowedTime", this.lastShowedTime)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenshotsNavDirections) return false

        if (source != other.source) return false

        return lastShowedTime == other.lastShowedTime
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + lastShowedTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionScreenshots(source=$source, lastShowedTime=$lastShowedTime)"
    }
}
