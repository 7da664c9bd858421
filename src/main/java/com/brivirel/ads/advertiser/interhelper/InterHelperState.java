/*
 * Observable holder of the premium, paused and active-session flags shared by the inter helper.
 * Each setter notifies observers only when its flag actually changes. The fields are public, so
 * writing them directly skips notification.
 */
package com.brivirel.ads.advertiser.interhelper;

import java.util.Observable;

public final class InterHelperState extends Observable {
  public boolean premium;
  public boolean paused;
  public boolean activeUserSession;

  /**
   * Notifies observers even when paused was already false. When paused was true, observers get one
   * notification from setPaused and then a second one.
   */
  public void resume() {
    setPaused(false);
    setChanged();
    notifyObservers();
  }

  public void setPaused(boolean paused) {
    if (this.paused == paused) {
      return;
    }
    this.paused  = paused;
    setChanged();
    notifyObservers();
  }

  public void setActiveUserSession(boolean activeUserSession) {
    if (this.activeUserSession == activeUserSession) {
      return;
    }
    this.activeUserSession = activeUserSession;
    setChanged();
    notifyObservers();
  }

  public void setPremium(boolean premium) {
    if (this.premium == premium) {
      return;
    }
    this.premium = premium;
    setChanged();
    notifyObservers();
  }

  @Override
  public String toString() {
    return "State(premium=" + premium + ", paused=" + paused + ", activeUserSession=" + activeUserSession + ")";
  }
}
