package com.pubmatic.sdk.common.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * networkCallback will notify callback result.
 */
public interface NetworkCallback {

    /**
     * This method provide http success result.
     *
     * @param response result.
     */
    void onSuccess(@Nullable Object response);

    /**
     * This method provides failure result in case of any error.
     *
     * @param error details like code and message.
     */
    void onFailure(@NonNull com.pubmatic.sdk.common.b error);
}
