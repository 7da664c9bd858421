package com.brivirel.android;

import android.app.Application;

/**
 * Analytics SDK configuration
 */
public final class BrivirelSdkConfig {

  /**
   * Plain holder; fields are set by the initializer before BrivirelSdk.init.
   */
  public Application application;

  public String adjustAppLaunchToken;

  public String adjustEventToken;

  public String ldTrackId;
}
