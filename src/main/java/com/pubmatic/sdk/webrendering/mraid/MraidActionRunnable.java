/*
 * Runs one deferred MRAID action chosen by type: type 0 treats target as an MraidBridge and
 * argument as a JSON command string, and any other type treats target as a StorePictureCallback
 * and argument as a Bitmap to save. The event path tells the page the native call is complete,
 * then parses the command and passes it to MraidBridge.handleEvent, or reports "Not supported" if
 * parsing fails. The save path writes a JPEG to the shared Pictures folder, through the media
 * store from API 29 onward or as a plain file before that, then broadcasts a media scan and logs
 * the result.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.pubmatic.sdk.common.log.POBLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a deferred MRAID action: type 0 handles an MRAID event received by the bridge,
 * any other type saves a picture to the device.
 */
public final class MraidActionRunnable implements Runnable {
    /**
     * Selects the branch in run, and the casts of target and argument depend on it, so a
     * mismatched pair fails with ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public MraidActionRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                final MraidBridge bridge = (MraidBridge) target;
                final String command = (String) argument;
                // Sent before parsing, so the page gets this call whether or not the command turns
                // out to be valid JSON.
                bridge.evaluateJavascript("mraidService.nativeCallComplete();");
                POBLog.debug("PMMraidBridge", "Received MRAID event : %s", command);
                try {
                    final JSONObject object = new JSONObject(command);
                    MraidBridge.handleEvent(bridge, object);
                } catch (final JSONException e) {
                    // A malformed command is logged and reported back through fireError with the
                    // raw text, and nothing else is handled.
                    POBLog.error("PMMraidBridge", "Failed to parse MRAID event. Error : %s", e.getLocalizedMessage());
                    bridge.fireError("Not supported", command);
                }
                return;
            }
            default: {
                // Name is the current time in milliseconds plus ".jpeg", so two saves in the same
                // millisecond get the same name, and on the file branch the second would overwrite
                // the first.
                final String fileName = Calendar.getInstance().getTimeInMillis() + ".jpeg";
                final Context context = ((StorePictureCallback) target).controller.context;
                final Bitmap bitmap = (Bitmap) argument;
                OutputStream stream = null;
                boolean saved = false;
                try {
                    Uri uri;
                    // API 29 and later go through the media store, and earlier versions write
                    // straight into the public Pictures directory.
                    if (Build.VERSION.SDK_INT >= 29) {
                        // Scoped storage: insert the image through the media store
                        final ContentValues values = new ContentValues();
                        values.put("title", fileName);
                        values.put("_display_name", fileName);
                        values.put("mime_type", "image/jpeg");
                        // The column holds seconds, so milliseconds are divided by 1000.
                        values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
                        values.put("relative_path", Environment.DIRECTORY_PICTURES);
                        final ContentResolver contentResolver = context.getContentResolver();
                        // insert can return null, which leaves stream null and leads to the "Not
                        // able to store image" branch.
                        uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        if (uri != null) {
                            stream = contentResolver.openOutputStream(uri);
                        }
                    } else {
                        final File file = new File(String.valueOf(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)), fileName);
                        stream = new FileOutputStream(file);
                        uri = Uri.fromFile(file);
                    }
                    if (stream != null) {
                        // Quality 100 with JPEG; a false result is turned into an IOException so
                        // it reaches the catch and saved stays false.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                            throw new IOException("Bitmap could not be compressed.");
                        }
                        stream.flush();
                        stream.close();
                        POBLog.debug("PMMRAIDUtil", "Image stored at :" + uri);
                        // Asks the media scanner to index the new image at the URI from either
                        // branch.
                        final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        // Set only after writing, flushing and broadcasting all succeed, so any
                        // earlier exception leaves it false.
                        saved = true;
                    } else {
                        POBLog.debug("PMMRAIDUtil", "Not able to store image.");
                    }
                } catch (final Exception e) {
                    POBLog.debug("PMMRAIDUtil", "Not able to store image : " + e.getLocalizedMessage());
                } finally {
                    // Runs on every path, including after an exception mid-write; a close failure
                    // here is only logged and does not change saved.
                    if (stream != null) {
                        try {
                            stream.flush();
                            stream.close();
                        } catch (final IOException e) {
                            POBLog.debug("PMMRAIDUtil", "Unable to close the outputStream.");
                        }
                    }
                }
                if (saved) {
                    POBLog.info("POBMraidController", "image successfully saved to device!");
                } else {
                    POBLog.error("POBMraidController", "Error saving picture to device through MRAID ad.");
                }
                return;
            }
        }
    }
}
