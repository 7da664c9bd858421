/*
 * Exposes one shared factory that builds or returns a SecretMenu through the inherited getOrCreate
 * logic.
 */
package com.dormevan.secretmenu;

import android.content.Context;

import com.brivirel.scanner.di.SecretMenuHolder;
import com.dormevan.core.library.SingletonFactory;
import com.dormevan.spidersense.SpiderSense;

public final class SecretMenuFactory extends SingletonFactory {
    public static final SecretMenuFactory instance;
    
    public final SecretMenu getInstance(Context context, SecretMenuHolder delegates, SpiderSense spiderSense) {
       // Each call wraps its arguments in a new SecretMenuInstanceFactory. The result is cast, so
       // anything other than a SecretMenu throws ClassCastException.
       return (SecretMenu) getOrCreate(new SecretMenuInstanceFactory(context, delegates, spiderSense));
    }

    static {
        SecretMenuFactory factory;
	// Runs once when the class is initialized, so instance is set before any caller can read it.
	factory = new SecretMenuFactory();
	instance = factory;
    }
}
