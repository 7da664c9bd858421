/*
 * Holds one shared AnalyticsEvent, created once with arguments 23 and 0.
 */
package com.brivirel.scanner.camera.preview;

import com.brivirel.scanner.analytics.event.AnalyticsEvent;

public abstract class PreviewConstants {

  public static final AnalyticsEvent previewEvent = new AnalyticsEvent(23, 0);

}
