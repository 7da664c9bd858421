/*
 * Builds the remote config from a JSON-like object by reading three integers: "SharingLimit",
 * "PhotoLimit" and "ShowGetPremiumAfterOnboarding". Each may be a number or a string holding an
 * integer. An absent key falls back to 5, 5 and 0 respectively, and the third value is turned into
 * a flag before RemoteConfig.instance.create receives all three.
 */
package com.brivirel.scanner.settings;

import unnamed.ConfigDeserializer;
import unnamed.ConfigInput;
import unnamed.ConfigObject;
import unnamed.ConfigPrimitive;
import unnamed.Preconditions;
import unnamed.RemoteConfig;
import unnamed.RemoteConfigCompanion;

public final class RemoteConfigDeserializer implements ConfigDeserializer {
    static {
        new RemoteConfigCompanion((byte) 0);
    }

    @Override
    public final Object deserialize(ConfigInput input) {
        ConfigObject obj = input.asJsonObject();
        Preconditions.checkNotNullExpressionValue(obj, "jsonObject");
        int freeSharingLimit;
        // If the key is present but its value is not a primitive, the cast throws
        // ClassCastException instead of using the default.
        if (obj.members.containsKey("SharingLimit")) {
            ConfigPrimitive sharingLimitValue = (ConfigPrimitive)obj.members.get("SharingLimit");
            Preconditions.checkNotNullExpressionValue(sharingLimitValue, "getAsJsonPrimitive(key)");
            // Numbers are passed through as they are, while any other primitive goes through
            // getAsString and Integer.parseInt. So "12" gives 12, but "12.5" or "true" throws
            // NumberFormatException.
            Number sharingLimit = sharingLimitValue.value instanceof Number ? sharingLimitValue.getAsNumber() : (Number)Integer.parseInt(sharingLimitValue.getAsString());
            // intValue truncates fractions; for example, a numeric 4.8 gives a limit of 4.
            freeSharingLimit = sharingLimit.intValue();
        } else {
            freeSharingLimit = 5;
        }

        int freePhotoLimit;
        if (obj.members.containsKey("PhotoLimit")) {
            ConfigPrimitive photoLimitValue = (ConfigPrimitive)obj.members.get("PhotoLimit");
            Preconditions.checkNotNullExpressionValue(photoLimitValue, "getAsJsonPrimitive(key)");
            // Same rule as above: numbers pass through, other primitives must parse as an integer
            // or parseInt throws.
            Number photoLimit = photoLimitValue.value instanceof Number ? photoLimitValue.getAsNumber() : (Number)Integer.parseInt(photoLimitValue.getAsString());
            freePhotoLimit = photoLimit.intValue();
        } else {
            freePhotoLimit = 5;
        }

        int showAfterOnboarding;
        if (obj.members.containsKey("ShowGetPremiumAfterOnboarding")) {
            ConfigPrimitive onboardingValue = (ConfigPrimitive)obj.members.get("ShowGetPremiumAfterOnboarding");
            Preconditions.checkNotNullExpressionValue(onboardingValue, "getAsJsonPrimitive(key)");
            // Same number-or-integer-string rule as the two limits.
            Number onboarding = onboardingValue.value instanceof Number ? onboardingValue.getAsNumber() : (Number)Integer.parseInt(onboardingValue.getAsString());
            showAfterOnboarding = onboarding.intValue();
        } else {
            showAfterOnboarding = 0;
        }

        // Only exactly 1 enables the flag; 0, 2 or an absent key give false.
        boolean waOnboardingEnabled = showAfterOnboarding == 1;
        // Arguments are passed in the order sharing limit, photo limit, then flag.
        return RemoteConfig.instance.create(freeSharingLimit, freePhotoLimit, waOnboardingEnabled);
    }


}
