/*
 * Snapshots the app's identity once, at construction: bundle id, app version, build version,
 * upper-cased country and distribution type. The values come from the AppInfo, UserInfo and
 * AppConfig singletons, and each field carries a snake_case wp4 name. Later changes in those
 * sources do not reach an existing instance.
 */
package com.brivirel.bigfoot.remote.request;

import androidx.annotation.Keep;

import com.brivirel.android.config.DistributionType;
import com.brivirel.device.info.UserInfo;

import java.util.Locale;

import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.wp4;

@Keep
public final class ApplicationData {

    @wp4("bundle_identifier")
    private final String bundleIdentifier;

    @wp4("app_version")
    private final String appVersion;

    @wp4("build_version")
    private final String buildVersion;

    @wp4("country_code")
    private final String countryCode;

    @wp4("distribution_type")
    private final DistributionType distributionType;

    public ApplicationData() {
        bundleIdentifier = AppInfo.INSTANCE.getBundleId();
        appVersion = AppInfo.INSTANCE.getAppVersion();
        Long buildVersionCode = AppInfo.INSTANCE.getBuildVersion();
        // A null build number stays null; otherwise the Long becomes its decimal text, so 1042
        // gives "1042".
        buildVersion = buildVersionCode == null ? null : buildVersionCode.toString();
        // Locale.ENGLISH keeps the result independent of the device locale. Under a Turkish
        // locale, for example, "id" would otherwise become "İD".
        countryCode = UserInfo.INSTANCE.getCountry().toUpperCase(Locale.ENGLISH);
        distributionType = AppConfig.INSTANCE.getConfig().getDistributionType();
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getBuildVersion() {
        return buildVersion;
    }

    public final String getBundleIdentifier() {
        return bundleIdentifier;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final DistributionType getDistributionType() {
        return distributionType;
    }
}
