/*
 * Turns an OracleResponse into a Result. When a raw body is present, it returns what
 * EitherKt.catching gives for a SettingsExtractor over that body.
 */
package com.dormevan.oracle;

import com.dormevan.core.functional.Result;
import com.dormevan.core.functional.EitherError;
import com.dormevan.core.functional.EitherKt;
import com.dormevan.oracle.models.OracleResponse;

public abstract class OracleSettingsParser {
    public static final Result parseSettings(final OracleResponse response) {

        final String rawBody = response.getRawBody();


        if (rawBody != null) {


            return EitherKt.catching(new SettingsExtractor(rawBody));


        } else {


            // A null body becomes an EitherError instead of a thrown exception.
            return new EitherError(new Throwable("RawBody is null."));


        }
    }
}
