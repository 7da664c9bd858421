/*
 * Immutable, serializable record of install referrer details: a timestamp, the referrer and source
 * strings, an instant flag, install and click times, an install version and a boot time. One
 * constructor takes a bit mask of the fields that were read and refuses to build the object unless
 * every field is present, while the other assigns the values directly.
 */
package com.dormevan.theirs.installreferrer;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.reflect.jvm.internal.impl.descriptors.s;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 0)
public final class InstallReferrerData {
    public static final InstallReferrerCompanion Companion = new InstallReferrerCompanion();
    public final long timestamp;
    public final String referrer;
    public final String source;
    public final boolean instant;
    public final long installTime;
    public final long clickTime;
    public final long installVersion;
    public final long bootTime;

    /**
     * Only the low eight bits of n are checked and any higher bits are ignored, so n = 0x1FF
     * passes while n = 0x7F, with one bit clear, fails.
     */
    public InstallReferrerData(final int n, final long timestamp, final String referrer, final String source, final boolean instant, final long installTime, final long clickTime, final long installVersion, final long bootTime) {
        // all eight fields must be present
        if (0xFF != (n & 0xFF)) {
            s.R(n, 255, InstallReferrerDataSerializer.descriptor);
            // If s.R returns, throw null raises a NullPointerException, so no object is ever built
            // with a field missing.
            throw null;
        }
        this.timestamp = timestamp;
        this.referrer = referrer;
        this.source = source;
        this.instant = instant;
        this.installTime = installTime;
        this.clickTime = clickTime;
        this.installVersion = installVersion;
        this.bootTime = bootTime;
    }

    public InstallReferrerData(final long timestamp, final String referrer, final String source, final boolean instant, final long installTime, final long clickTime, final long installVersion, final long bootTime) {
        this.timestamp = timestamp;
        this.referrer = referrer;
        this.source = source;
        this.instant = instant;
        this.installTime = installTime;
        this.clickTime = clickTime;
        this.installVersion = installVersion;
        this.bootTime = bootTime;
    }
}
