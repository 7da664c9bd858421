package com.dormevan.secretmenu.ui;

import android.app.Application;
import android.content.ContextWrapper;

import com.dormevan.secretmenu.SecretMenu;
import com.dormevan.secretmenu.ui.overlay.Overlay;

/**
 * An [Overlay] holding the secret menu host, the application context and the fingers count.
 */
public final class SecretMenuOverlay
  implements Overlay
{
  public final SecretMenu host;

  public final ContextWrapper context;

  public final int fingersCount;

  /**
   * The field is typed ContextWrapper but always holds the Application passed here, never an
   * activity.
   */
  public SecretMenuOverlay(SecretMenu host, Application context, int fingersCount) {
    this.fingersCount = fingersCount;
    this.host = host;
    this.context = context;
  }
}
