package com.brivirel.android.web.help

/**
 * Help screen content info
 *
 * @param assetsPath Actual assets path
 * @param cachePath Actual cache path
 */
internal data class HelpContentInfo(
    val assetsPath: String,
    val cachePath: String?
)
