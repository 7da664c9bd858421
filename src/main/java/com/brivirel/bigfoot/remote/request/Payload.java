/*
 * Bundles one request: its date, device id and app sku, the source, the ApplicationData and
 * DeviceData snapshots, and lists of sessions, events and series. The constructor only stores what
 * it is given, and the getters hand back the same references. The caller therefore builds every
 * part before creating a Payload.
 */
package com.brivirel.bigfoot.remote.request;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.wp4;

@Keep
public final class Payload {

    @wp4("request_date")
    private final String requestDate;
    @wp4("device_id")
    private final String deviceId;
    @wp4("app_sku")
    private final String appSku;
    /**
     * source, sessions, events and series carry no wp4 name, unlike the other fields.
     */
    private final Source source;
    @wp4("application_data")
    private final ApplicationData applicationData;
    @wp4("device_data")
    private final DeviceData deviceData;
    private final List<PayloadSession> sessions;
    private final List<PayloadEvent> events;
    private final List<PayloadSeries> series;

    /**
     * Assigns each list reference as passed, without copying. Changes the caller makes to those
     * lists afterwards show through getSessions, getEvents and getSeries.
     */
    public Payload(String requestDate,
                   String deviceId,
                   String appSku,
                   Source source,
                   ApplicationData applicationData,
                   DeviceData deviceData,
                   List<PayloadSession> sessions,
                   List<PayloadEvent> events,
                   List<PayloadSeries> series) {
        this.requestDate = requestDate;
        this.deviceId = deviceId;
        this.appSku = appSku;
        this.source = source;
        this.applicationData = applicationData;
        this.deviceData = deviceData;
        this.sessions = sessions;
        this.events = events;
        this.series = series;
    }

    public final String getAppSku() {
        return appSku;
    }

    public final ApplicationData getApplicationData() {
        return applicationData;
    }

    public final DeviceData getDeviceData() {
        return deviceData;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final List<PayloadEvent> getEvents() {
        return events;
    }

    public final String getRequestDate() {
        return requestDate;
    }

    public final List<PayloadSeries> getSeries() {
        return series;
    }

    public final List<PayloadSession> getSessions() {
        return sessions;
    }

    public final Source getSource() {
        return source;
    }
}
