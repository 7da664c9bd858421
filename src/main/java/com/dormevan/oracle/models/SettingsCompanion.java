/*
 * Returns the shared serializer used for Settings values.
 */
package com.dormevan.oracle.models;

import kotlinx.serialization.KSerializer;

public final class SettingsCompanion
{
    public final KSerializer serializer() {
        return SettingsSerializer.INSTANCE;
    }
}
