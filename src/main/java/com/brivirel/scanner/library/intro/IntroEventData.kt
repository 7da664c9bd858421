package com.brivirel.scanner.library.intro

import com.brivirel.android.event.db.AppEventInfo

/**
 * To check appearance of intro feature screen
 */
data class IntroEventData(
    val scanSave: AppEventInfo?,
    val importDone: AppEventInfo?
)
