/*
 * Compares the installed app's versionName with the configured version string; the comparison
 * itself comes from VersionStringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.brivirel.device.info.PackageInfoUtils

@Keep
class AppVersionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val version: String
) : VersionStringComparationRule() {
    override fun actualValue(context: RuleContext): String? = PackageInfoUtils.versionName

    override fun getTarget(): String = version
}
