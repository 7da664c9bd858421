/*
 * Holds three observable flags (premium, paused, active user session) and notifies registered
 * observers whenever a setter actually changes a value. Observers receive no argument and must
 * read the public fields themselves. Writing the fields directly skips notification.
 */
package com.brivirel.ads.advertiser.interhelper;

import java.util.Observable;

public final class AppState extends Observable {

    public boolean premium;
    public boolean paused;
    public boolean activeUserSession;

    /**
     * Setting the same value returns early, so observers hear only real transitions.
     */
    public final void setPremium(boolean premium) {
        if (this.premium == premium) return;

        this.premium = premium;
        setChanged();
        notifyObservers();
    }

    public final void setPaused(boolean paused) {
        if (this.paused == paused) return;

        this.paused = paused;
        setChanged();
        notifyObservers();
    }

    /**
     * Always notifies at least once. If paused was true, observers get two notifications: one from
     * setPaused and one from here. If it was already false, setPaused returns early and only this
     * call notifies.
     */
    public final void resume() {
        setPaused(false);
        setChanged();
        notifyObservers();
    }

    public final void setActiveUserSession(boolean activeUserSession) {
        if (this.activeUserSession == activeUserSession) return;

        this.activeUserSession = activeUserSession;
        setChanged();
        notifyObservers();
    }

    @Override
    public final String toString() {
        return "State(premium=" + premium + ", paused=" + paused + ", activeUserSession=" + activeUserSession + ")";
    }
}
