package com.dormevan.security.appsecrets;

import com.dormevan.security.obfuscation.ObfuscatedSymbol;
import com.bumptech.glide.e_2;

import java.util.List;

import app.keyframes.EncryptedKeyframes;

public final class AppSecretSymbols {
    /**
     * Assigned before symbols in the same static block, so both are ready once the class is
     * initialized.
     */
    public static final AppSecretSymbols INSTANCE;
    /**
     * Built once from the literal array and passed as-is to every createSymbolSet result.
     */
    public static final List<ObfuscatedSymbol> symbols;

    static {
        AppSecretSymbols instance = new AppSecretSymbols();
        INSTANCE = instance;
        // Symbols of the obfuscated app secret (placeholder value).
        symbols = e_2.j(new ObfuscatedSymbol[]{ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.N0, ObfuscatedSymbol.EQUALS, ObfuscatedSymbol.EQUALS});
    }

    /**
     * Returns a new EncryptedKeyframes on each call, all built from the same static list, so the
     * instance it is called on makes no difference.
     */
    public final EncryptedKeyframes createSymbolSet() {
        return new EncryptedKeyframes(symbols);
    }
}
