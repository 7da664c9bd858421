/*
 * Analytics events sent only to the "default" destination, unlike BaseScannerEvent subclasses: a
 * page count for the print screen, an icon launch source, or any name and data.
 */
package com.brivirel.scanner.analytics.event;

import java.util.Map;

import com.brivirel.ktandroid.MapUtilsKt;
import com.brivirel.ktandroid.analytics.AnalyticsEvent;

public final class PrintAndIconEvent extends AnalyticsEvent {
  public PrintAndIconEvent(int pageCount) {
    super("Print Screen Opened", "default", MapUtilsKt.singletonMap(
        "Number of Pages",
        Integer.valueOf(pageCount)
    ));
  }

  public PrintAndIconEvent(StartFromIconEvent.Source source) {
    super("Start From Icon", "default", MapUtilsKt.singletonMap(
        "Source",
        source.getStringName()
    ));
  }

  /**
   * mask is ignored; only name and data are used.
   */
  public PrintAndIconEvent(String name, Map data, int mask) {
    super(name, "default", data);
  }
}
