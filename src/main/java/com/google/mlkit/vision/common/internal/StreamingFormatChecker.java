/*
 * Watches frames handed to a detector and logs a throttled warning when bitmap input arrives at a
 * camera-like rate. trackFrame keeps a sliding window of recent bitmap timestamps, and this state
 * carries across calls, so one instance must see every frame of a stream.
 */
package com.google.mlkit.vision.common.internal;

import android.os.SystemClock;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.vision.common.InputImage;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/** Helps checking the usage of the mobile vision API. */
public final class StreamingFormatChecker {

    public static final GmsLogger LOGGER = new GmsLogger("StreamingFormatChecker", "");

    /**
     * Holds at most five elapsed-realtime timestamps, oldest first.
     */
    public final LinkedList<Long> frameTimestamps = new LinkedList<>();
    /**
     * -1 means no warning has been logged yet.
     */
    public long lastWarningTime = -1;

    /**
     * Tracks the frame for checking API usage.
     *
     * @param image The input image.
     */
    public final void trackFrame(InputImage image) {
        // Only bitmap input (format -1) is tracked.
        if (image.format != -1) {
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        frameTimestamps.add(currentTime);
        if (frameTimestamps.size() > 5) {
            frameTimestamps.removeFirst();
        }
        // Example: bitmaps at 0, 1000, 2000, 3000 and 4000 ms fill the window, and 4000 - 0 <
        // 5000, so a warning fires; a frame at 5000 ms gives no second warning, because only 1000
        // ms have passed since the last one.
        if (frameTimestamps.size() == 5
                && currentTime - Preconditions.checkNotNull(frameTimestamps.peekFirst()) < 5000) {
            if (lastWarningTime == -1
                    || currentTime - lastWarningTime >= TimeUnit.SECONDS.toMillis(5)) {
                lastWarningTime = currentTime;
                LOGGER.w(
                        "StreamingFormatChecker",
                        "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap"
                                + " object. This is inefficient. Please use YUV_420_888 format for camera2 API or"
                                + " NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
            }
        }
    }
}
