package com.ads.config;

import io.reactivex.h_2;

public interface Config {
    /**
     * Stream of change notifications. AppOpenConfigImpl returns null here.
     */
    h_2 asObservable();
}
