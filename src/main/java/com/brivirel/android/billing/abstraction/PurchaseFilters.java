/*
 * Static lookups over the subscription offers of a ProductDetails2, each scanning in list order
 * and stopping at the first match. Two look for an offer with exactly one pricing phase and no
 * offer id and differ only when nothing matches: findSingleMatch throws NoSuchElementException,
 * requireSingleMatch returns null. findFirstWithFor returns the first offer that has an id, or
 * null.
 */
package com.brivirel.android.billing.abstraction;

import java.util.NoSuchElementException;
import java.util.regex.Pattern;

public abstract class PurchaseFilters {

  /**
   * Matches any single character other than a digit, dot, comma or space; DIGITS_PATTERN matches
   * exactly those characters.
   */
  public static final Pattern NON_DIGITS_PATTERN = Pattern.compile("[^\\d., ]");
  public static final Pattern DIGITS_PATTERN = Pattern.compile("[\\d., ]");

  public static final SubscriptionProductOffer findSingleMatch(
      ProductDetails2 productDetails
  ) {
    Object object = null;
    for (final Object element : productDetails.getSubscriptionOffers()) {
      SubscriptionProductOffer offer = (SubscriptionProductOffer) element;
      // Example: offers A with two phases, B with one phase and an id, and C with one phase and a
      // null id yield C.
      if (offer.getPricingPhases().size() == 1 && offer.getOfferId() == null) {
        object = element;
        break;
      }
    }
    if (object != null) {
      return (SubscriptionProductOffer) object;
    } else {
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
  }

  public static final SubscriptionProductOffer findFirstWithFor(
      ProductDetails2 productDetails
  ) {
    Object object = null;
    for (final Object element : productDetails.getSubscriptionOffers()) {
      Object offer = (SubscriptionProductOffer) element;
      if (((SubscriptionProductOffer) offer).getOfferId() != null) {
        object = element;
        break;
      }
    }
    return (SubscriptionProductOffer) object;
  }

  public static final SubscriptionProductOffer requireSingleMatch(
      ProductDetails2 productDetails
  ) {
    Object object = null;

    for (final Object element : productDetails.getSubscriptionOffers()) {
      SubscriptionProductOffer offer = (SubscriptionProductOffer) element;
      if (offer.getPricingPhases().size() == 1 && offer.getOfferId() == null) {
        object = element;
        break;
      }
    }

    return (SubscriptionProductOffer) object;
  }
}
