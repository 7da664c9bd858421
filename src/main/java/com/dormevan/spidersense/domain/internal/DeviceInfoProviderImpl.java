/*
 * Produces DeviceInfo by running ProvideDeviceInfo on the stored Context and turning any thrown
 * exception into a critical SpiderSenseError, so callers get a Result instead of an exception.
 */
package com.dormevan.spidersense.domain.internal;

import android.content.Context;

import com.dormevan.core.functional.Result;
import com.dormevan.core.serialization.ValueMap;
import com.dormevan.core.functional.EitherError;
import com.dormevan.core.functional.EitherKt;
import com.dormevan.core.functional.EitherSuccess;
import com.dormevan.spidersense.domain.entities.DeviceInfo;
import com.dormevan.spidersense.domain.entities.SpiderSenseError;

import kotlin.NoWhenBranchMatchedException;

public final class DeviceInfoProviderImpl implements DeviceInfoProvider {
    public final Context context;

    @Override
    public final Result<SpiderSenseError, DeviceInfo> getDeviceInfo() {
        Result result = EitherKt.catching(new ProvideDeviceInfo(context));
        if (result instanceof EitherError) {
            // Wrap the caught throwable into a SpiderSense error
            Throwable throwable = (Throwable) ((EitherError) result).getError();
            SpiderSenseError error = new SpiderSenseError("DeviceInfoProvider", SpiderSenseError.Type.OTHER,
                    SpiderSenseError.Severity.CRITICAL,
                    "Device info could not be retrieved. More info in throwable.", throwable, new ValueMap());
            result = new EitherError(error);
        } else if (!(result instanceof EitherSuccess)) {
            // Any Result that is neither EitherError nor EitherSuccess throws, as an exhaustive
            // match would.
            throw new NoWhenBranchMatchedException();
        }
        // A success is returned unchanged, only cast to the declared type.
        return (Result<SpiderSenseError, DeviceInfo>) result;
    }

    public DeviceInfoProviderImpl(Context context) {
        this.context = context;
    }
}
