/*
 * Finds screenshots added today that are newer than the last batch already shown, posts them as a
 * one-shot event, and keeps the shown time and dismiss count in app settings. queryLastScreenshot
 * gates on open count and an enable flag, then picks a query by SDK level: the scoped query
 * matches display name or relative path, the legacy one matches the file path. Both queries post
 * and refill screenshotsCache only when something new is found. onRequestAssistantShowed moves the
 * lastShowedScreenshots watermark forward, which filters those images out of later queries, and
 * the third dismissal posts dismissAssistant once.
 */
package com.brivirel.scanner.library

import android.annotation.TargetApi
import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.format.DateUtils
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.screenshot.ScreenshotMediaStore
import com.brivirel.scanner.screenshot.item.Screenshot
import com.brivirel.scanner.settings.AppSettings
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScreenshotAssistantViewModel(
    private val application: Application
) : ScopedAndroidViewModel(application), KoinComponent {

    /**
     * Resolved lazily through Koin, and every read and write below goes through the same
     * AppSettings instance.
     */
    private val settings = inject<AppSettings>()

    private val _screenshots: SingleEventLiveData<List<Screenshot>> = SingleEventLiveData()
    val screenshots: SingleEventLiveData<List<Screenshot>> = _screenshots

    /**
     * Replaced wholesale by each query that finds new screenshots; a query with no new results
     * leaves the previous batch in place.
     */
    private val screenshotsCache = mutableListOf<Screenshot>()

    private val _dismissAssistant: SingleEventLiveData<Unit> = SingleEventLiveData()
    val dismissAssistant: SingleEventLiveData<Unit> = _dismissAssistant

    /**
     * Reads the DATA column, the file path used before scoped storage; ascending DATE_ADDED order
     * makes the posted list run oldest to newest.
     */
    private fun queryLegacyScreenshots(uri: Uri) {
        application.contentResolver.query(
            uri,
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED
            ),
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} ASC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val newScreenshots = mutableListOf<Screenshot>()
                val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val dateAddedIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                do {
                    val id = cursor.getLong(idIndex)
                    val data = cursor.getString(dataIndex)
                    val dateAdded = cursor.getLong(dateAddedIndex)
                    if (ScreenshotMediaStore.isScreenshotPath(data)) {
                        // date_added is stored in seconds
                        val dateAddedMilli = dateAdded * 1000
                        if (DateUtils.isToday(dateAddedMilli)) {
                            val contentUri = ContentUris.withAppendedId(ScreenshotMediaStore.imageUri, id)
                            val screenshot = Screenshot(contentUri.toString(), dateAddedMilli)
                            // Strict less-than means a screenshot whose time equals the watermark
                            // was already shown and is skipped, while a watermark of 0 lets every
                            // screenshot from today through.
                            if (settings.value.lastShowedScreenshots < dateAddedMilli) {
                                newScreenshots.add(screenshot)
                            }
                        }
                    }
                } while (cursor.moveToNext())
                if (newScreenshots.isNotEmpty()) {
                    // postValue can be called from any thread, unlike setValue.
                    _screenshots.postValue(newScreenshots)
                    screenshotsCache.clear()
                    screenshotsCache.addAll(newScreenshots)
                }
            }
        }
    }

    /**
     * RELATIVE_PATH exists only from Android Q, and queryLastScreenshot calls this only when
     * SDK_INT is at least Q.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private fun queryScopedScreenshots(uri: Uri) {
        application.contentResolver.query(
            uri,
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Images.Media.DATE_ADDED
            ),
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} ASC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val newScreenshots = mutableListOf<Screenshot>()
                val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                val relativePathIndex = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                val displayNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                val dateAddedIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                do {
                    val id = cursor.getLong(idIndex)
                    val display = cursor.getString(displayNameIndex)
                    val relativePath = cursor.getString(relativePathIndex)
                    val dateAdded = cursor.getLong(dateAddedIndex)
                    // A match on either the file name or its relative folder path is enough to
                    // count the image.
                    if (ScreenshotMediaStore.isScreenshotPath(display) || ScreenshotMediaStore.isScreenshotPath(relativePath)) {
                        // date_added is stored in seconds
                        val dateAddedMilli = dateAdded * 1000
                        if (DateUtils.isToday(dateAddedMilli)) {
                            val contentUri = ContentUris.withAppendedId(ScreenshotMediaStore.imageUri, id)
                            val screenshot = Screenshot(contentUri.toString(), dateAddedMilli)
                            if (settings.value.lastShowedScreenshots < dateAddedMilli) {
                                newScreenshots.add(screenshot)
                            }
                        }
                    }
                } while (cursor.moveToNext())
                if (newScreenshots.isNotEmpty()) {
                    _screenshots.postValue(newScreenshots)
                    screenshotsCache.clear()
                    screenshotsCache.addAll(newScreenshots)
                }
            }
        }
    }

    /**
     * Stores the newest dateOfCreate of the shown list as the watermark; an empty list resets it
     * to 0, which lets all of today's screenshots through again.
     */
    fun onRequestAssistantShowed(screenshotList: List<Screenshot>) {
        launch {
            settings.value.lastShowedScreenshots = screenshotList.maxByOrNull { it.dateOfCreate }?.dateOfCreate ?: 0L
            AnalyticsManager.tracker.track(TutorialScanSettingsEvent("Screenshot Import Suggest Shown"))
        }
    }

    /**
     * Counts dismissals up to 3; the event posts only on the call that reaches exactly 3, and
     * later calls change nothing because the counter stays at 3.
     */
    fun onRequestDismissAssistant() {
        launch {
            if (settings.value.timeSinceLastDismiss < 3) {
                settings.value.timeSinceLastDismiss++
                if (settings.value.timeSinceLastDismiss == 3) {
                    _dismissAssistant.postValue(Unit)
                }
            }
        }
    }

    fun queryLastScreenshot() {
        launch {
            val uri = ScreenshotMediaStore.imageUri
            // Returns before any query when the app has been opened fewer than 3 times or the
            // assistant is disabled.
            if (settings.value.appOpenCount < 3 || !settings.value.isScreenshotAssistantEnable) return@launch
            // A SecurityException or IllegalStateException from either query is swallowed, so
            // nothing is posted and earlier results stay as they were.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    queryScopedScreenshots(uri)
                } else {
                    queryLegacyScreenshots(uri)
                }
            } catch (ignore: SecurityException) {
            } catch (ignore: IllegalStateException) {
            }
        }
    }

}
