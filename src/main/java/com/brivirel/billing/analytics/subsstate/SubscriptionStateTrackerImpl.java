/*
 * Turns each SubscriptionInfo update into a subscription state (free, trial, active or canceled)
 * and records it as analytics user attributes, plus a coarser status label in preferences. init
 * must run first: it stores the context, creates the SubscriptionStatusTracker and builds a chain
 * from updateSubject to handleNewSubscriptionState on a scheduler. updateState saves the active
 * product ID under "k1" and then pushes a new model into updateSubject. Each handled update
 * compares the model with the stored "Subscription" event, whose params carry the previous state,
 * cancel reason and trial flag.
 */
package com.brivirel.billing.analytics.subsstate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.NoSuchElementException;

import unnamed.AnalyticsManager;
import unnamed.AnalyticsPreferences;
import unnamed.EventParam;
import unnamed.Optional;
import unnamed.StoredEvent;
import unnamed.SubscriptionAttributes;
import unnamed.SubscriptionInfo;
import unnamed.SubscriptionPeriod;
import unnamed.SubscriptionStatus;
import unnamed.SubscriptionStatusTracker;
import unnamed.fko;
import unnamed.fkp;
import unnamed.fkt;
import unnamed.fkx;
import unnamed.ogh;
import unnamed.ogm;
import unnamed.ogr;
import unnamed.ohz;
import unnamed.oia;
import unnamed.oij;
import unnamed.oiz;
import unnamed.omq;
import unnamed.oms;
import unnamed.oqn;
import unnamed.oqo;
import unnamed.ord;
import unnamed.orf;
import unnamed.pwt;

@Keep
public class SubscriptionStateTrackerImpl implements SubscriptionStateTracker {

    private Context context;
    private SubscriptionStatusTracker subscriptionStatusTracker;
    /**
     * The chain built in init reads from this subject, so updates reach handleNewSubscriptionState
     * only after init has run.
     */
    private orf<SubscriptionInfo> updateSubject = ord.if__4();

    SubscriptionStateTrackerImpl() {}

    @Override
    public void init(Context ctx) {
        context = ctx;
        // The handler dereferences subscriptionStatusTracker, so a state must not be handled
        // before this assignment.
        subscriptionStatusTracker = new SubscriptionStatusTracker(ctx);

        // Deliver state updates on the scheduler
        ogr scheduler = oqo.if__2();
        int bufferSize = ogh.do__3();
        oiz.do__2(scheduler, "scheduler is null");
        oiz.do__5(bufferSize, "bufferSize");
        ogm observed = new omq<>(updateSubject, scheduler, bufferSize);
        oia assemblyHook = oqn.goto_;
        ogm observedOn = assemblyHook != null ? (ogm) oqn.do__4(assemblyHook, observed) : observed;

        // Handle each new state
        ohz<SubscriptionInfo> onNext = this::handleNewSubscriptionState;
        ogm handled = observedOn.do__4(onNext, oij.if__2(), oij.if__2, oij.if__2);

        // On failure log and fall back to an empty state
        oia<Throwable, SubscriptionInfo> errorValue = error -> {
            pwt.do__4(error, "SubscriptionStateTracker fail");
            return new SubscriptionInfo();
        };
        oiz.do__2(errorValue, "valueSupplier is null");
        ogm recovered = new oms<>(handled, errorValue);
        oia recoveredHook = oqn.goto_;
        (recoveredHook != null ? (ogm) oqn.do__4(recoveredHook, recovered) : recovered)
                .do__9(oij.if__2(), oij.for__2, oij.if__2, oij.if__2());

        AnalyticsManager.getInstance().init(ctx);
    }

    @Override
    public void updateState(SubscriptionInfo subscription) {
        // A model without an active subscription stores an empty string under "k1" rather than
        // null.
        final String subscriptionId = subscription.activeSubscription != null ? subscription.activeSubscription.productId : null;
        AnalyticsPreferences.getInstance().init(context);
        fkt preferences = AnalyticsPreferences.getInstance().rxPreferences;
        new fkp<>(preferences.do__2, "k1", "", fkx.do__2, preferences.if__2).do__3(subscriptionId == null ? "" : subscriptionId);
        // A new SubscriptionInfo built from the argument is pushed, and the chain from init
        // handles it rather than this call.
        updateSubject.if__2(new SubscriptionInfo(subscription));
    }

    private void handleNewSubscriptionState(SubscriptionInfo model) {
        final AnalyticsManager analytics = AnalyticsManager.getInstance();
        // blockingGet holds this thread until the stored event is read. A missing event leaves
        // state null, so every findParamValue call below returns null.
        final Optional stateOptional = (Optional) analytics.getStoredEvent("Subscription").blockingGet();
        StoredEvent state;
        if (stateOptional.value != null) {
            if (stateOptional.value == null) {
                throw new NoSuchElementException("No value present");
            }
            state = (StoredEvent) stateOptional.value;
        } else {
            state = null;
        }

        final SubscriptionAttributes attrBuilder = new SubscriptionAttributes();
        final String prevStateName = findParamValue(state, "SubscriptionState");

        // new state
        final boolean hadSubscription = "active".equals(prevStateName) || "trial".equals(prevStateName) || "canceled".equals(prevStateName);
        final String newStateName;
        // For example, isActive with isTrial gives trial, while an inactive model after a stored
        // trial gives canceled.
        if (model.isActive) {
            newStateName = model.isTrial ? "trial" : "active";
        } else {
            if (hadSubscription) {
                newStateName = "canceled";
            } else {
                newStateName = "free";
            }
        }
        attrBuilder.setState(newStateName);

        // plan ID
        attrBuilder.setProductId(model.activeSubscription != null ? model.activeSubscription.productId : null);

        // cancel reason
        if ("canceled".equals(newStateName)) {
            // A cancel reason in the model wins, and an empty one keeps the stored CancelReason.
            // Any state other than canceled clears the reason.
            if (TextUtils.isEmpty(model.cancelReason)) {
                attrBuilder.setCancelReason(findParamValue(state, "CancelReason"));
            } else {
                attrBuilder.setCancelReason(model.cancelReason);
            }
        } else {
            attrBuilder.setCancelReason(null);
        }

        // trial activated
        if (model.isTrial) {
            attrBuilder.setTrialActivated(true);
        } else {
            // The trial flag is sticky: once a trial model sets it true, later non-trial models
            // keep the stored value, and a missing value parses as false.
            final String trialActivatedStr = findParamValue(state, "TrialActivated");
            attrBuilder.setTrialActivated(Boolean.parseBoolean(trialActivatedStr));
        }

        // subscription status
        final SubscriptionStatus prevState = mapState(prevStateName);
        // newStateName is always one of the four known names, so only prevState can map to null
        // here.
        final SubscriptionStatus newState = mapState(newStateName);
        Context trackerContext = subscriptionStatusTracker.context;
        AnalyticsPreferences.getInstance().init(trackerContext);
        fkt preferences = AnalyticsPreferences.getInstance().rxPreferences;
        // This "k3" entry is read by the canceled-again branch and overwritten at the end of this
        // method.
        fko statusPreference = new fkp<>(preferences.do__2, "k3", "Free", fkx.do__2, preferences.if__2);
        String status = null;
        if (newState != null) {
            switch (newState) {
                case Free:
                    status = "Free";
                    break;
                case Trial:
                    status = "Trial";
                    break;
                case Active:
                    // In-app takes precedence over the offer period. An active non-in-app MonthX3
                    // offer yields Paid Quarterly, and an offer with no period or no matching
                    // period yields Paid.
                    if (model.isInApp) {
                        status = "Paid In App";
                    } else if (model.offer != null && model.offer.period != null) {
                        SubscriptionPeriod period = model.offer.period;
                        switch (period) {
                            case Week:
                                status = "Paid Weekly";
                                break;
                            case Month:
                                status = "Paid Monthly";
                                break;
                            case MonthX3:
                                status = "Paid Quarterly";
                                break;
                            case MonthX6:
                                status = "Paid Semi Annually";
                                break;
                            case Year:
                                status = "Paid Annually";
                                break;
                            default:
                                break;
                        }
                    }
                    if (status == null) {
                        status = "Paid";
                    }
                    break;
                case Canceled:
                    // The label depends on the previous state. Trial then canceled gives Canceled
                    // Trial, and active then canceled gives Canceled Paid. Canceled again keeps a
                    // stored Canceled Trial or Canceled Paid; anything else falls back to
                    // Canceled.
                    if (prevState == SubscriptionStatus.Trial) {
                        status = "Canceled Trial";
                    } else if (prevState == SubscriptionStatus.Active) {
                        status = "Canceled Paid";
                    } else if (prevState == SubscriptionStatus.Canceled) {
                        // keep the previously stored cancel status
                        status = (String) statusPreference.do__2();
                        if (!"Canceled Trial".equals(status) && !"Canceled Paid".equals(status)) {
                            status = null;
                        }
                    } else {
                        status = null;
                    }
                    if (status == null) {
                        status = "Canceled";
                    }
                    break;
                default:
                    break;
            }
        } else {
            status = "Free";
        }
        // Stores the label that the next canceled-again update reads back.
        statusPreference.do__3(status == null ? "Unknown" : status);

        // Sends state, product ID, cancel reason and trial flag together in one update.
        analytics.userAttributes.update(attrBuilder);
    }

    /**
     * Returns null for a null or unrecognised name, which the Canceled branch treats like having
     * no prior state.
     */
    private SubscriptionStatus mapState(String stateStr) {
        if (stateStr == null) {
            return null;
        }
        switch (stateStr) {
            case "free":
                return SubscriptionStatus.Free;
            case "trial":
                return SubscriptionStatus.Trial;
            case "active":
                return SubscriptionStatus.Active;
            case "canceled":
                return SubscriptionStatus.Canceled;
            default:
                return null;
        }
    }

    /**
     * Returns the value of the first param whose name matches, so duplicate names resolve to the
     * earliest. Returns null when the event, its params or any match are missing.
     */
    private String findParamValue(StoredEvent state, String paramName) {
        if (state != null && state.params != null) {
            for (EventParam param : state.params) {
                if (paramName.equals(param.name)) {
                    return param.value;
                }
            }
        }
        return null;
    }
}
