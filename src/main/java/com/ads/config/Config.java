/*
 * Contract for configs that publish update notifications as a raw RxJava Observable.
 */
package com.ads.config;

import io.reactivex.Observable;

public interface Config {
    Observable asObservable();
}
