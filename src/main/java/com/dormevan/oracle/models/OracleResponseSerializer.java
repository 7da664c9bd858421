/*
 * Converts OracleResponse values to and from kotlinx.serialization's structured form. Class
 * loading builds one shared instance and a descriptor of eight optional named elements.
 * deserialize reads elements in whatever order the decoder reports them, keeps each in a local and
 * records which ones it saw in a bit mask, then passes the mask and values to the OracleResponse
 * constructor. serialize hands all field writing to OracleResponse.write$Self, and both directions
 * use the same static descriptor.
 */
package com.dormevan.oracle.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class OracleResponseSerializer implements GeneratedSerializer {
    /**
     * The single shared serializer, also returned by OracleResponseCompanion2.serializer(); it is
     * created before the descriptor because the descriptor's constructor takes it.
     */
    public static final OracleResponseSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        final OracleResponseSerializer oracleResponseSerializer = new OracleResponseSerializer();
        INSTANCE = oracleResponseSerializer;
        // The element count 8 must match the addElement calls below, and the order of those calls
        // fixes the indices 0 to 7 used in deserialize and childSerializers.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dormevan.oracle.models.OracleResponse", oracleResponseSerializer, 8);
        // The true flag marks each element as optional, so input may leave out any of the eight.
        serialDescriptor.addElement("settings", true);
        serialDescriptor.addElement("me", true);
        serialDescriptor.addElement("products", true);
        serialDescriptor.addElement("settings_hash", true);
        serialDescriptor.addElement("default_settings_url", true);
        serialDescriptor.addElement("overrides_url", true);
        serialDescriptor.addElement("legal_notifications", true);
        // Element names are matched exactly as written, so this one is "rawBody" in camel case
        // while the others use underscores.
        serialDescriptor.addElement("rawBody", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Array positions match element indices 0 to 7; positions 3, 4, 5 and 7 hold the String
        // elements that deserialize reads with nullable decoding.
        return new KSerializer[] { SettingsSerializer.INSTANCE, UserSerializer.INSTANCE, ProductsSerializer.INSTANCE, kotlin.reflect.jvm.internal.calls.c.throw_(StringSerializer.INSTANCE), kotlin.reflect.jvm.internal.calls.c.throw_(StringSerializer.INSTANCE), kotlin.reflect.jvm.internal.calls.c.throw_(StringSerializer.INSTANCE), LegalNotificationsSerializer.INSTANCE, kotlin.reflect.jvm.internal.calls.c.throw_(StringSerializer.INSTANCE) };
    }

    @Override
    public Object deserialize(final Decoder decoder) {
        final PluginGeneratedSerialDescriptor descriptor = OracleResponseSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        composite.decodeSequentially();
        // Every local starts as null, so an element missing from the input stays null and its bit
        // in the mask stays clear.
        String rawBody = null;
        String overridesUrl = null;
        String settingsHash = null;
        LegalNotifications legalNotifications = null;
        String defaultSettingsUrl = null;
        Products products = null;
        User user = null;
        Settings settings = null;
        boolean decoding = true;
        // bit mask of the fields that were read, one bit per element index
        int presentFields = 0;
        // The loop ends only when the decoder returns -1. For example, input holding only "me" and
        // "overrides_url" sets bits 2 and 32, giving a mask of 34.
        while (decoding) {
            final int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                default: {
                    // Any index outside -1 to 7 is rejected with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
                case 0: {
                    // The value decoded so far is passed as previousValue, so a repeated element
                    // is decoded again with the earlier result available.
                    settings = (Settings)composite.decodeSerializableElement(descriptor, 0, SettingsSerializer.INSTANCE, settings);
                    presentFields |= 0x1;
                    continue;
                }
                case -1: {
                    decoding = false;
                    continue;
                }
                case 1: {
                    user = (User)composite.decodeSerializableElement(descriptor, 1, UserSerializer.INSTANCE, user);
                    presentFields |= 2;
                    continue;
                }
                case 2: {
                    products = (Products)composite.decodeSerializableElement(descriptor, 2, ProductsSerializer.INSTANCE, products);
                    presentFields |= 4;
                    continue;
                }
                case 3: {
                    // Nullable decoding lets an explicit null be stored while still setting bit 8,
                    // so a field given as null can be told apart from a field left out.
                    settingsHash = (String)composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, settingsHash);
                    presentFields |= 8;
                    continue;
                }
                case 4: {
                    defaultSettingsUrl = (String)composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, defaultSettingsUrl);
                    presentFields |= 16;
                    continue;
                }
                case 5: {
                    overridesUrl = (String)composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, overridesUrl);
                    presentFields |= 32;
                    continue;
                }
                case 6: {
                    legalNotifications = (LegalNotifications)composite.decodeSerializableElement(descriptor, 6, LegalNotificationsSerializer.INSTANCE, legalNotifications);
                    presentFields |= 64;
                    continue;
                }
                case 7: {
                    rawBody = (String)composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, rawBody);
                    presentFields |= 128;
                    continue;
                }
            }
        }
        // The structure is closed only after the loop has consumed every element.
        composite.endStructure(descriptor);
        // The presence mask comes first, followed by the eight values in descriptor order.
        return new OracleResponse(presentFields, settings, user, products, settingsHash, defaultSettingsUrl, overridesUrl, legalNotifications, rawBody, null);
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        final OracleResponse oracleResponse = (OracleResponse)value;
        final PluginGeneratedSerialDescriptor descriptor = OracleResponseSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Which fields are written is decided by OracleResponse.write$Self, not here.
        OracleResponse.write$Self(oracleResponse, composite, descriptor);
        composite.new_();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // Returns the same static descriptor that serialize and deserialize use.
        return OracleResponseSerializer.descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // OracleResponse has no type parameters, so an empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
