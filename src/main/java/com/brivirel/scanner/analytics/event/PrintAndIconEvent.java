package com.brivirel.scanner.analytics.event;

import java.util.Map;

import com.brivirel.ktandroid.MapUtilsKt;
import com.brivirel.ktandroid.analytics.AnalyticsEvent;

/**
 * Extends AnalyticsEvent directly, so these events have no Bigfoot conversion and skip
 * BaseScannerEvent's tracker list.
 */
public final class PrintAndIconEvent extends AnalyticsEvent {
  public PrintAndIconEvent(int pageCount) {
    super("Print Screen Opened", MapUtilsKt.singletonMap(
        "Number of Pages",
        Integer.valueOf(pageCount)
    ), 2);
  }

  public PrintAndIconEvent(StartFromIconEvent$Source source) {
    super("Start From Icon", MapUtilsKt.singletonMap(
        "Source",
        source.getStringName()
    ), 2);
  }

  public PrintAndIconEvent(String name, Map data, int mask) {
    super(name, data, mask);
  }
}
