/*
 * Builds an OS version rule from a source, an operator name and a value. The operator selects a
 * VersionComparator, and only the OS_VERSION source yields a StringRule. Any other combination
 * returns null.
 */
package com.brivirel.android.houston.targeting.expression.rule.version

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.TargetingExpression
import com.brivirel.android.houston.targeting.expression.rule.RuleParser
import com.brivirel.android.houston.targeting.expression.rule.string.StringRule
import java.util.Locale

internal object VersionRule : RuleParser() {
    override fun create(
        source: String,
        operator: String,
        value: Any?,
        storage: DiskHoustonStorage
    ): TargetingExpression? {
        // Operator names ignore case, and an unknown operator returns null before the source is
        // even looked at.
        val comparator =
            when (operator.uppercase(Locale.ROOT)) {
                "LESS" -> VersionComparator(3)
                "EQUAL" -> VersionComparator(0)
                "LESS_OR_EQUAL" -> VersionComparator(4)
                "GREATER" -> VersionComparator(1)
                "GREATER_OR_EQUAL" -> VersionComparator(2)
                else -> return null
            }
        return when {
            // The source also ignores case, so "os_version" is accepted, and the raw value is
            // handed to StringRule as is.
            source.uppercase(Locale.ROOT) == "OS_VERSION" ->
                StringRule(value, comparator, 3)
            else -> null
        }
    }
}
