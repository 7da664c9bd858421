/*
 * Converts User.ActiveSubscription values to and from kotlinx.serialization's structured form. The
 * descriptor has three elements: id and vendor are marked required, and timestamp is optional.
 * deserialize collects the elements into locals and a presence bit mask, then builds the object
 * from both. serialize always writes id and vendor but writes the timestamp only under a
 * condition.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class UserActiveSubscriptionSerializer implements GeneratedSerializer {
    /**
     * The single shared serializer, also returned by UserActiveSubscriptionCompanion.serializer().
     */
    public static final UserActiveSubscriptionSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        final UserActiveSubscriptionSerializer userActiveSubscriptionSerializer = new UserActiveSubscriptionSerializer();
        INSTANCE = userActiveSubscriptionSerializer;
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dormevan.oracle.models.User.ActiveSubscription", userActiveSubscriptionSerializer, 3);
        // A false flag marks the element as required, unlike timestamp below.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("vendor", false);
        serialDescriptor.addElement("timestamp", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Array order matches element indices 0, 1 and 2.
        return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, kotlin.reflect.jvm.internal.calls.c.throw_(LongSerializer.INSTANCE), };
    }

    @Override
    public Object deserialize(final Decoder decoder) {
        final PluginGeneratedSerialDescriptor descriptor = UserActiveSubscriptionSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        composite.decodeSequentially();
        // Index 2 is the position of "timestamp" in the descriptor built above.
        final int timestampIndex = 2;
        boolean decoding = true;
        Long timestamp = null;
        String vendor = null;
        String id = null;
        // bit mask of the fields that were read, one bit per element index
        int presentFields = 0;
        while (decoding) {
            final int index = composite.decodeElementIndex(descriptor);
            // The decoder returns -1 once no elements remain, which ends the loop.
            if (index == -1) {
                decoding = false;
            }
            else if (index == 0) {
                // id and vendor are read as plain strings, while timestamp goes through nullable
                // decoding.
                id = composite.decodeStringElement(descriptor, 0);
                presentFields |= 0x1;
            }
            else if (index == 1) {
                vendor = composite.decodeStringElement(descriptor, 1);
                presentFields |= 0x2;
            }
            else {
                // Any index other than -1, 0, 1 or 2 is rejected with UnknownFieldException.
                if (index != timestampIndex) {
                    throw new UnknownFieldException(index);
                }
                // An explicit null timestamp is stored as null but still sets bit 4.
                timestamp = (Long)composite.decodeNullableSerializableElement(descriptor, timestampIndex, LongSerializer.INSTANCE, timestamp);
                presentFields |= 0x4;
            }
        }
        composite.endStructure(descriptor);
        // For example, input holding only id and vendor gives a mask of 1|2 = 3 and a null
        // timestamp.
        return new User.ActiveSubscription(presentFields, id, vendor, timestamp);
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        final User.ActiveSubscription activeSubscription = (User.ActiveSubscription)value;
        final PluginGeneratedSerialDescriptor descriptor = UserActiveSubscriptionSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.abstract_(0, activeSubscription.id, descriptor);
        composite.abstract_(1, activeSubscription.vendor, descriptor);
        // The timestamp is written when it is non-null or when continue_() returns true; otherwise
        // it is left out of the output entirely.
        if (composite.continue_() || activeSubscription.timestamp != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, activeSubscription.timestamp);
        }
        composite.new_();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return UserActiveSubscriptionSerializer.descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
