/*
 * Builds the uploaded form of a stored event. It takes the event's id, type and data values, the
 * event's own timestamp beside the caller's request timestamp, and the app id. The user part is
 * made of the user ids plus the device, app, install, timezone and experiment fields of the
 * additional info. A free-form map first collects the user-supplied entries, then the monetization
 * and session fields.
 */
package com.dormevan.pico.domain.uploader.internal.adapter

import com.dormevan.pico.domain.entities.network.PicoNetworkBaseUserInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkDeviceInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.dormevan.pico.domain.entities.network.PicoNetworkTimezoneInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkUser
import com.dormevan.pico.domain.internal.PicoInternalEvent

/**
 * Maps the event's additional info onto the user part of the uploaded event; the monetization,
 * session and user-provided info go to the user's additional info.
 */
internal class EventUploadAdapterImpl : EventUploadAdapter {
    /**
     * requestTimestamp is copied as given next to the event's stored timestamp; nothing here
     * compares or converts the two.
     */
    override fun adapt(event: PicoInternalEvent, requestTimestamp: Double): PicoNetworkEvent {
        val info = event.picoAdditionalInfo
        val session = event.picoBaseInfo.session
        // A LinkedHashMap iterates in insertion order, so the user's keys come first and the fixed
        // keys after them.
        val additionalInfo = LinkedHashMap<String, Any>()
        // Null values are dropped and keys are turned into strings. A user key equal to a fixed
        // key below is overwritten: a user entry is_paying_user=true gives way to the monetization
        // flag.
        event.userAdditionalInfo.forEach { (key, value) -> if (value != null) additionalInfo[key.toString()] = value }
        additionalInfo["is_paying_user"] = info.monetization.isPayingUser
        // Optional fields are added only when non-null, so a missing subscription type, session id
        // or duration leaves its key out instead of storing null.
        info.monetization.subscriptionType?.let { additionalInfo["subscription_type"] = it }
        session.id?.let { additionalInfo["session_id"] = it }
        session.durationInSeconds?.let { additionalInfo["session_duration"] = it }
        return PicoNetworkEvent(
            id = event.event.id,
            timestamp = event.picoBaseInfo.timestamp,
            requestTimestamp = requestTimestamp,
            app = info.app.appId,
            user = PicoNetworkUser(
                ids = info.userIds.ids,
                info = PicoNetworkBaseUserInfo(
                    country = info.device.country,
                    language = info.device.language,
                    appLanguage = info.app.appLanguage,
                    locale = info.device.locale,
                    appVersion = info.app.appVersion,
                    bundleVersion = info.app.bundleVersion,
                    installedBeforePico = info.install.installedBeforePico,
                    isBaseline = info.app.isBaseline,
                    isFree = info.app.isFree,
                    timezone = PicoNetworkTimezoneInfo(info.device.timezoneSeconds, info.device.timezoneName, info.device.daylightSaving),
                    device = PicoNetworkDeviceInfo(
                        info.device.androidVersion, info.device.osVersionRelease, info.device.osBuildId,
                        info.device.screenSize, info.device.manufacturer, info.device.model
                    ),
                    experiment = info.experiment.segments,
                ),
                additionalInfo = additionalInfo,
            ),
            type = event.event.type,
            data = event.event.data.values,
        )
    }
}
