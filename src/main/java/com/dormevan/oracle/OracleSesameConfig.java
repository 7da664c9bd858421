package com.dormevan.oracle;

import com.dormevan.networking.sesame.SesameConfig;
import com.dormevan.security.appsecrets.AppSecretSymbols;

import app.keyframes.EncryptedKeyframes;

/**
 * The [SesameConfig] for our sesame implementation, specific to our oracle requests.
 *
 * @param secret the secret used to sign the requests
 */
public final class OracleSesameConfig implements SesameConfig {
    // Tells which constructor built this config: 0 or 1
    public final int environmentKind;
    public final String secret;

    /**
     * The argument is not stored. Choosing this overload records kind 0 and decrypts its own
     * secret.
     */
    public OracleSesameConfig(com.google.firebase.heartbeatinfo.e_2 environment) {
        this.environmentKind = 0;
        // A fresh symbol set is created per construction. The secret is decrypted once and kept
        // for the object's lifetime.
        EncryptedKeyframes $this$finagle$iv = AppSecretSymbols.createSymbolSet();
        this.secret = $this$finagle$iv.decrypt("aVRbw07r1P8OwnF+vahsjndW65954p593EqEmj2rXd1qvjTXJuVhssYtFBMo7esDTY4FQgo9n9r3AqgTLUA1+c==");
    }

    /**
     * The argument is not stored. Choosing this overload records kind 1 and decrypts a different
     * secret from the other constructor.
     */
    public OracleSesameConfig(com.google.firebase.perf.logging.b environment) {
        this.environmentKind = 1;
        EncryptedKeyframes $this$finagle$iv = AppSecretSymbols.createSymbolSet();
        this.secret = $this$finagle$iv.decrypt("3jaBPoPOVC9wkP/ynFIxLn0TpT5tzCWYij4569dwvRadxo9HSkDrysvrFdBu3NXF50Us1hJQWBY/W0MWpg6NFJ==");
    }


}
