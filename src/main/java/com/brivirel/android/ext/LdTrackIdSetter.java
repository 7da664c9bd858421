/*
 * Contract that receives a session id paired with a product id.
 */
package com.brivirel.android.ext;

import androidx.annotation.NonNull;

public interface LdTrackIdSetter {

    void setLdTrackId(@NonNull String sessionId, @NonNull String productId);
}
