package com.brivirel.scanner

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Marks the app's AppGlideModule for Glide's annotation processor.
 */
@GlideModule
class ScannerGlideModule : AppGlideModule()
