/*
 * Loads screenshots from the image MediaStore once, inside the constructor, and posts the list to
 * the screenshots LiveData, which screenshotsLiveData refers to as the same object. The query
 * returns images newest first, and each row that passes ScreenshotMediaStore.isScreenshotPath
 * becomes a Screenshot holding its content URI and its add time in milliseconds. On Android 10 and
 * later the display name and relative path are tested; on older versions only the absolute DATA
 * path is. An empty cursor or a null cursor posts an empty list, and postValue may be called from
 * any thread.
 */
package com.brivirel.scanner.screenshot;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel;
import com.brivirel.scanner.screenshot.item.Screenshot;

import java.io.Closeable;
import java.util.ArrayList;

import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ScreenshotsViewModel extends ScopedAndroidViewModel implements KoinComponent {

    public final MutableLiveData screenshots = new MutableLiveData();
    public final MutableLiveData screenshotsLiveData = screenshots;

    @Override
    public final Koin getKoin() {
        // Delegates to KoinComponent's default implementation, so this view model resolves
        // dependencies through Koin.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public ScreenshotsViewModel(@NotNull Application application) {
        super(application);

        ContentResolver contentResolver;
        Uri uri;
        String orderBy;
        String[] columns;
        // RELATIVE_PATH exists only from API 29 (Q), so older devices fall back to the DATA column
        // holding the full file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DATE_ADDED};
            // Sorting by DATE_ADDED descending puts the newest images first, and the filter loop
            // keeps that order in the list.
            orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
            uri = ScreenshotMediaStore.imageUri;
            contentResolver = application.getContentResolver();
            // ContentResolver.query can return null; the else branch below handles that case.
            Cursor cursor = contentResolver.query(uri, columns, null, null, orderBy);
            if (cursor != null) {
                Closeable closeable = (Closeable) cursor;
                Throwable failure = null;

                try {
                    Cursor c = (Cursor) closeable;
                    // moveToFirst is false on an empty cursor, so the do-while only starts when at
                    // least one row exists.
                    if (c.moveToFirst()) {
                        ArrayList screenshots = new ArrayList();
                        // Column indexes are looked up once before the loop instead of once per
                        // row.
                        int idIndex = c.getColumnIndex(MediaStore.Images.Media._ID);
                        int pathIndex = c.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH);
                        int nameIndex = c.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                        int dateIndex = c.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);

                        // Either the file name or the relative path may mark an image as a screenshot.
                        do {
                            long id = c.getLong(idIndex);
                            String name = c.getString(nameIndex);
                            String path = c.getString(pathIndex);
                            long dateAdded = c.getLong(dateIndex);

                            if (ScreenshotMediaStore.isScreenshotPath(name) || ScreenshotMediaStore.isScreenshotPath(path)) {
                                Uri screenshotUri = ContentUris.withAppendedId(ScreenshotMediaStore.imageUri, id);
                                // DATE_ADDED is stored in seconds and is multiplied by 1000 to get
                                // milliseconds: 1,000 s becomes 1,000,000 ms.
                                screenshots.add(new Screenshot(screenshotUri.toString(), dateAdded * 1000));
                            }
                        } while (c.moveToNext());
                        c.close();
                        this.screenshotsLiveData.postValue(screenshots);
                    } else {
                        // A query with no rows posts Kotlin's shared empty list instead of a new
                        // ArrayList.
                        this.screenshotsLiveData.postValue(EmptyList.INSTANCE);
                    }
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    // Closes the cursor whether the block finishes or throws; if it threw, a
                    // failure while closing is added to that exception rather than replacing it.
                    kotlin.io.CloseableKt.closeFinally(closeable, failure);
                }
            } else {
                // A null cursor also ends with an empty list, so observers still receive a value.
                if (cursor == null)
                    this.screenshots.postValue(EmptyList.INSTANCE);
            }
        } else {
            // Pre-Q path: only the DATA column is read, so the screenshot check sees the full file
            // path instead of a name and a relative path.
            columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
            orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
            uri = ScreenshotMediaStore.imageUri;
            contentResolver = application.getContentResolver();
            Cursor cursor = contentResolver.query(uri, columns, null, null, orderBy);
            if (cursor != null) {
                Closeable closeable = (Closeable) cursor;
                Throwable failure = null;

                try {
                    Cursor c = (Cursor) closeable;
                    if (c.moveToFirst()) {
                        ArrayList screenshots = new ArrayList();
                        int idIndex = c.getColumnIndex(MediaStore.Images.Media._ID);
                        int pathIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
                        int dateIndex = c.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);

                        do {
                            long id = c.getLong(idIndex);
                            String path = c.getString(pathIndex);
                            long dateAdded = c.getLong(dateIndex);

                            // Only one string is tested here, whereas the Q branch also tests the
                            // display name.
                            if (ScreenshotMediaStore.isScreenshotPath(path)) {
                                Uri screenshotUri = ContentUris.withAppendedId(ScreenshotMediaStore.imageUri, id);
                                screenshots.add(new Screenshot(screenshotUri.toString(), dateAdded * 1000));
                            }
                        } while (c.moveToNext());
                        c.close();
                        this.screenshotsLiveData.postValue(screenshots);
                    } else {
                        this.screenshotsLiveData.postValue(EmptyList.INSTANCE);
                    }
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(closeable, failure);
                }
            } else {
                if (cursor == null)
                    this.screenshots.postValue(EmptyList.INSTANCE);
            }
        }

    }

}
