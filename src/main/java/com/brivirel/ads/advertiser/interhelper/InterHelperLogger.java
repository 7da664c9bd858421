/*
 * Static logging helper gated by a level. The threshold lives in the shared sLogLevel field and
 * changes only through setLogLevel. Levels rise from ERROR at 1 to VERBOSE at 5, and NONE at -1 is
 * below all of them.
 */
package com.brivirel.ads.advertiser.interhelper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Objects;

@Keep
public final class InterHelperLogger {

  public static final String TAG = "InterHelper2";

  public static final int LEVEL_NONE = -1;
  public static final int LEVEL_ERROR = 1;
  public static final int LEVEL_WARN = 2;
  public static final int LEVEL_INFO = 3;
  public static final int LEVEL_DEBUG = 4;
  public static final int LEVEL_VERBOSE = 5;

  /**
   * Starts at LEVEL_NONE, so debug and logState do nothing until setLogLevel raises the level to 4
   * or more.
   */
  private static int sLogLevel = LEVEL_NONE;

  public static void setLogLevel(int level) {
    sLogLevel = level;
  }

  public static void error(String message) {
  }

  public static void error(String message, Throwable t) {
  }

  public static void warn(String message) {
  }

  public static void warn(String message, Throwable t) {
  }

  public static void info(String message) {
  }

  public static void debug(String message) {
  }

  public static void debug(String message, Object... args) {
    if (sLogLevel >= LEVEL_DEBUG) {
      formatMessage(message, args);
    }
  }

  public static void verbose(String message) {
  }

  private static String formatMessage(String message, Object... args) {
    // With no varargs the message is returned unchanged, so % signs in it are never parsed. With
    // args, a format that doesn't match them makes String.format throw.
    return args.length == 0 ? message : String.format(message ,args);
  }

  public static void logState(@NonNull InterHelperState state) {
    if (sLogLevel >= LEVEL_DEBUG) {
      Objects.toString(state);
    }
  }
}
