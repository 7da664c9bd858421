/*
 * Formats a duration in milliseconds as HH:MM:SS. For 3,723,000 ms it gets hour 1, minutes 2 and
 * seconds 3, giving "01:02:03". The "00" pattern pads each part to two digits, but hours above 99
 * print wider.
 */
package com.brivirel.scanner.utils;

import java.text.DecimalFormat;

public final class DurationFormatter {

  public final DecimalFormat twoDigitFormat =
      new DecimalFormat("00");

  public final String formatDuration(long duration) {
    int hour = (int) (duration / 3600 / 1000);
    int minutes = (int) ((duration - (hour * 3600 * 1000)) / 60 / 1000);
    int seconds = (int) ((duration - (hour * 3600 * 1000) - (minutes * 60 * 1000)) / 1000);

    return twoDigitFormat.format(hour) + ":" +
        twoDigitFormat.format(minutes) + ":" +
        twoDigitFormat.format(seconds);
  }
}
