/*
 * Forwards BigFoot events and user properties to Firebase Analytics, passing event names, bundle
 * keys, property keys and values through i_2.toFirebaseName. Construction publishes the
 * remote-config prediction values as user properties twice: once right away from the values
 * already active, and again after fetchAndActivate succeeds. It also asynchronously publishes the
 * Firebase installation id as a user property once that task succeeds with a non-null id.
 */
package com.brivirel.android.logger.consumer

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import com.brivirel.android.BaseAnalyticsLogger
import com.brivirel.android.logger.registery.RegisteryFlavor
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.util.BigFootUtils
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.i_2

/**
 * Logger consumer that accepts [BigFootEvent]s and forwards them to Firebase.
 */
class FirebaseEventLogger(application: Application) : BaseAnalyticsLogger() {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
    private val remoteConfig =
        FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance())

    override fun getTag(): String = RegisteryFlavor.FIREBASE.value

    init {
        // The first sync uses whatever values are active now, so keys not yet fetched are reported
        // as Not_Predicted.
        syncPredictions()
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                syncPredictions()
            }

        val firebaseApp = FirebaseApp.getInstance()
        Preconditions.checkArgument(
            true,
            "Null is not a valid value of FirebaseApp."
        )
        val firebaseInstallationsApi =
            firebaseApp.get(FirebaseInstallationsApi::class.java)
        // The id arrives asynchronously, so this property may be set after construction returns; a
        // failed task sets nothing.
        firebaseInstallationsApi.id
            .addOnSuccessListener { id ->
                if (id != null) {
                    sendUserProperty(
                        id,
                        "Firebase_InstanceID"
                    )
                }
            }
    }

    override fun sendEvent(event: BigFootEvent) {
        if (!event.hasData()) {
            // Events without data are logged with a null parameter bundle.
            firebaseAnalytics.logEvent(i_2.toFirebaseName(event.uniqueName), null)
        } else {
            val bundle = toBundle(event)
            val newBundle = Bundle()
            for (key in bundle.keySet()) {
                // Values are copied with getString, so an entry whose value is not a String is
                // stored as null under its converted key.
                newBundle.putString(i_2.toFirebaseName(key), bundle.getString(key))
            }
            firebaseAnalytics.logEvent(i_2.toFirebaseName(event.uniqueName), newBundle)
        }
    }

    override fun sendUserProperty(value: Any?, key: String) {
        // The value is first serialized to a JSON string, so non-String values such as numbers are
        // sent as their JSON text.
        firebaseAnalytics.setUserProperty(i_2.toFirebaseName(key), i_2.toFirebaseName(BigFootUtils.toJsonString(value)))
    }

    // Publishes the remote-config prediction values as user properties.
    private fun syncPredictions() {
        for (predictionKey in predictionKeys) {
            var predictionValue: String? = remoteConfig.getString(predictionKey)
            // isEmpty is true for both null and an empty string, so an unset remote key becomes
            // Not_Predicted.
            if (TextUtils.isEmpty(predictionValue)) {
                predictionValue = "Not_Predicted"
            }
            sendUserProperty(predictionValue, predictionKey)
        }
    }

    companion object {
        private val predictionKeys =
            arrayOf(
                "Prediction_Churn",
                "Prediction_Spend",
                "Prediction_Custom"
            )
    }
}
