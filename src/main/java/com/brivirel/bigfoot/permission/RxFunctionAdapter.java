/*
 * Adapts a Kotlin Function1 to RxJava's Consumer and Predicate, so one lambda can be passed where
 * either is expected. The kind chosen at construction picks a switch case in accept and test, but
 * every case ends by calling handler with the same argument. accept drops the result, while test
 * casts it to Boolean. Some cases first read a static object-typed field, which initializes that
 * field's class before the handler runs.
 */
package com.brivirel.bigfoot.permission;

import android.app.Application;

import androidx.annotation.NonNull;

import com.brivirel.consent.ConsentManager;
import com.brivirel.device.info.UserInfo2;
import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.ads.Advertiser;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

/**
 * Simple RxFunction adapter
 */
public final class RxFunctionAdapter implements Consumer, Predicate {

  public final int kind;

  /**
   * Raw Function1, so argument and result types are not checked at compile time; test relies on it
   * returning a Boolean.
   */
  public final Function1 handler;

  public RxFunctionAdapter(int kind, Function1 handler) {
    this.kind = kind;
    this.handler = handler;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void accept(@NonNull Object o) {
    // Kinds outside 0 to 28 reach the default label, which shares case 0's body, so they still
    // call the handler.
    switch (kind) {
      default:
      case 0:
        handler.invoke(o);
        break;
      case 1:
        handler.invoke(o);
        break;
      case 2:
        handler.invoke(o);
        break;
      case 3:
        handler.invoke(o);
        break;
      case 4:
        handler.invoke(o);
        break;
      case 5:
        handler.invoke(o);
        break;
      case 6:
        handler.invoke(o);
        break;
      case 7:
        handler.invoke(o);
        break;
      case 8:
        handler.invoke(o);
        break;
      case 9:
        handler.invoke(o);
        break;
      case 10:
        {
          // Reads the owner's instance before delegating to the handler
          ConsentManager consentManager = ConsentManager.INSTANCE;
          handler.invoke(o);
          break;
        }
      case 11:
        handler.invoke(o);
        break;
      case 12:
        {
          ConsentManager consentManager = ConsentManager.INSTANCE;
          handler.invoke(o);
          break;
        }
      case 13:
        {
          // Reading this static field initializes UserInfo2 first, if it has not been initialized
          // yet.
          Application application = UserInfo2.application;
          handler.invoke(o);
          break;
        }
      case 14:
        {
          int flags = NavigatorActivity.DEFAULT_FLAGS;
          handler.invoke(o);
          break;
        }
      case 15:
        {
          // Cases 15, 16, 18 and 19 all read Advertiser.INSTANCE, initializing Advertiser before
          // the handler is called.
          Advertiser advertiser = Advertiser.INSTANCE;
          handler.invoke(o);
          break;
        }
      case 16:
        {
          Advertiser advertiser = Advertiser.INSTANCE;
          handler.invoke(o);
          break;
        }
      case 17:
        handler.invoke(o);
        break;
      case 18:
        {
          Advertiser advertiser = Advertiser.INSTANCE;
          handler.invoke(o);
          break;
        }
      case 19:
        {
          Advertiser advertiser = Advertiser.INSTANCE;
          handler.invoke(o);
          break;
        }
      case 20:
        handler.invoke(o);
        break;
      case 21:
        handler.invoke(o);
        break;
      case 22:
        handler.invoke(o);
        break;
      case 23:
        handler.invoke(o);
        break;
      case 24:
        handler.invoke(o);
        break;
      case 25:
        handler.invoke(o);
        break;
      case 26:
        handler.invoke(o);
        break;
      case 27:
        handler.invoke(o);
        break;
      case 28:
        handler.invoke(o);
        break;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean test(@NonNull Object o) {
    switch (kind) {
      // Any kind without its own label, such as 0, 10, 12 to 16, 18 and up, or a negative value,
      // lands here with case 1.
      default:
      case 1:
        // Unboxing throws NullPointerException if the handler returns null, and the cast throws
        // ClassCastException for a non-Boolean result.
        return (Boolean) handler.invoke(o);
      case 2:
        return (Boolean) handler.invoke(o);
      case 3:
        return (Boolean) handler.invoke(o);
      case 4:
        return (Boolean) handler.invoke(o);
      case 5:
        return (Boolean) handler.invoke(o);
      case 6:
        return (Boolean) handler.invoke(o);
      case 7:
        return (Boolean) handler.invoke(o);
      case 8:
        return (Boolean) handler.invoke(o);
      case 9:
        return (Boolean) handler.invoke(o);
      case 11:
        {
          ConsentManager consentManager = ConsentManager.INSTANCE;
          return (Boolean) handler.invoke(o);
        }
      case 17:
        {
          // Besides case 11, this is the only kind in test that reads a singleton before invoking
          // the handler.
          Advertiser advertiser = Advertiser.INSTANCE;
          return (Boolean) handler.invoke(o);
        }
    }
  }
}
