/*
 * Packs many unrelated single-method behaviours into one class. Each instance stores a kind number
 * in do_ when it is built, and each interface method switches on that number to decide what to do
 * with its argument. The same number can mean different things in different methods: kind 3 reads
 * a Param's name in apply, but falls to the AdMarkup check in test. The longest method, try_,
 * turns serialized Tink key data into AES-EAX, AES-GCM, AES-GCM-SIV, ChaCha20-Poly1305 or
 * XChaCha20-Poly1305 key objects after checking the type URL, version and sizes. do_ is final and
 * the class has no other field, so an instance's behaviour is fixed once it is built.
 */
package com.google.android.exoplayer2.analytics;

import android.net.UrlQuerySanitizer;
import android.util.DisplayMetrics;

import com.brivirel.android.sessiontracker.stats.SessionStatsDao;
import com.dormevan.spidersense.data.storageManager.internal.AesParametersBuilder;
import com.google.android.exoplayer2.mediacodec.r_2;
import com.google.android.exoplayer2.source.i0;
import com.google.android.material.textfield.b0;
import com.google.crypto.tink.aead.d0;
import com.google.crypto.tink.aead.h0;
import com.google.crypto.tink.aead.p_2;
import com.google.crypto.tink.aead.w;
import com.google.crypto.tink.aead.x;
import com.google.crypto.tink.internal.o;
import com.google.crypto.tink.internal.s;
import com.google.crypto.tink.internal.u;
import com.google.crypto.tink.proto.a0;
import com.google.crypto.tink.proto.b1;
import com.google.crypto.tink.proto.e3;
import com.google.crypto.tink.proto.j0;
import com.google.crypto.tink.proto.p0;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.q_2;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;
import com.vungle.ads.internal.util.FileUtility;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.language.bm.Rule;
import org.everit.json.schema.g0;
import org.everit.json.schema.k0;

public final class a_2 implements com.google.android.exoplayer2.util.h_2, r_2,
        com.google.android.exoplayer2.metadata.id3.a_2, com.google.android.exoplayer2.util.d, b0,
        com.google.crypto.tink.internal.b, o, Function, Predicate, BiFunction, CheckedFunction,
        INativeTokenGeneratorListener, IInvocationCallbackInvoker, FileUtility.ObjectInputStreamProvider, Rule.RPattern,
        g0 {
    // Selects which of the bundled behaviours this instance performs.
    public final int do_;

    /**
     * Any int is accepted without a check; a value that no switch lists takes that method's
     * default branch.
     */
    public a_2(int kind) {
        this.do_ = kind;
    }

    /**
     * For every kind, the argument is cast to i0 and release is called on its if_ field; an
     * argument of another type throws ClassCastException.
     */
    @Override
    public void accept(Object any) {
        i0 poll = (i0) any;
        switch (this.do_) {
            default:
                poll.if_.release();
                return;
        }
    }

    /**
     * Kind 1 and every kind that is not listed, such as 2, 5, 6 or 12, take the VastBeacon branch.
     * Each branch casts the argument to the type that branch expects, so passing the wrong type
     * for the kind throws ClassCastException.
     */
    @Override
    public Object apply(Object any) {
        switch (this.do_) {
            // The primitive boolean is boxed to a Boolean so it can be returned as an Object.
            case 0:
                return ((GoogleAdvertisingClientInfo) any).isLimitAdTrackingEnabled();
            case 1:
            default:
                return VastBeaconTrackerCreator.do_((VastBeacon) any);
            case 3:
                return ((Param) any).getName();
            case 4:
                Param param = (Param) any;
                return Report.if_(param);
            case 8:
                return TextUtils.do_((UrlQuerySanitizer.ParameterValuePair) any);
            case 7:
                return TextUtils.if_((UrlQuerySanitizer.ParameterValuePair) any);
            case 9:
                return UIUtils.if_((DisplayMetrics) any);
            case 10:
                return UIUtils.do_((DisplayMetrics) any);
            case 11:
                return FunctionUtils.if_((Object) any);
            case 13:
                return CheckedFunctionUtils.for_(any);
        }
    }

    /**
     * The five ints are ignored and false is returned for every kind.
     */
    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        switch (this.do_) {
            default:
                return false;
        }
    }

    /**
     * Both arguments are ignored and the method returns with no effect for every kind.
     */
    @Override
    public void for_(k0 target, Object value) {
        switch (this.do_) {
            default:
                return;
        }
    }

    /**
     * Scores 1 when the argument's do_ string starts with "OMX.google" and 0 otherwise, whatever
     * the kind; for example "OMX.google.aac.decoder" scores 1 and "OMX.qcom.video.decoder" scores
     * 0. The argument must be a mediacodec m_2, or a ClassCastException follows.
     */
    @Override
    public int getScore(Object decoderInfo) {
        switch (this.do_) {
            default:
                return ((com.google.android.exoplayer2.mediacodec.m_2) decoderInfo).do_.startsWith("OMX.google") ? 1 : 0;
        }
    }

    @Override
    public void invoke(Object any) {
        switch (this.do_) {
            case 0:
                androidx.datastore.preferences.protobuf.a_2.extends_(any);
                throw null;
            default:
                androidx.datastore.preferences.protobuf.a_2.extends_(any);
                throw null;
        }
    }

    /**
     * Parses a serialized key according to kind: 11 is AES-EAX, 15 is AES-GCM, 19 is AES-GCM-SIV,
     * 23 is ChaCha20-Poly1305, and 22 or any unlisted value is XChaCha20-Poly1305. Each branch
     * casts the argument to s and requires the matching type URL in its do_ field. It then parses
     * the key proto from for_, rejects any version other than 0, and checks sizes. It builds the
     * key with a variant derived from try_ and an id requirement taken from case_.
     */
    @Override
    public com.google.crypto.tink.c try_(u serialization) throws GeneralSecurityException {
        // This same value is passed with the raw key bytes to c.new_ in every branch.
        com.google.crypto.tink.u keyAccess = com.google.crypto.tink.u.do_;
        // Only the EAX and GCM branches use this tag size, and both fix it at 16 bytes.
        Integer tagSizeBytes = 16;
        switch (this.do_) {
            // AES-EAX is the only branch here that reads the IV size from the key proto instead of
            // fixing it.
            case 11:
                // Reading the holder makes sure its class is initialized before parsing.
                com.google.crypto.tink.internal.m_2 eaxParser = com.google.crypto.tink.aead.m_2.do_;
                s eaxSerialization = (s) serialization;
                if (eaxSerialization.do_.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    try {
                        a0 eaxKey = a0.strictfp_(eaxSerialization.for_, q_2.do_());
                        // A key whose version is anything but 0 is refused before any size is
                        // checked.
                        int version = eaxKey.abstract_();
                        if (version != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        AesParametersBuilder eaxBuilder = new AesParametersBuilder();
                        int eaxKeySize = eaxKey.package__2().size();
                        // Only 16, 24 and 32 bytes are allowed; a 20-byte key, for example, throws
                        // InvalidAlgorithmParameterException with the size in the message.
                        if (eaxKeySize == 16 || eaxKeySize == 24 || eaxKeySize == 32) {
                            eaxBuilder.keySizeBytes = eaxKeySize;
                            // The IV size comes from the key's parameters and must be 12 or 16; an
                            // 8-byte value throws GeneralSecurityException.
                            int ivSize = eaxKey.private_().finally_();
                            if (ivSize != 12 && ivSize != 16) {
                                throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
                            } else {
                                eaxBuilder.ivSizeBytes = ivSize;
                                eaxBuilder.tagSizeBytes = tagSizeBytes;
                                eaxBuilder.variant = com.google.crypto.tink.aead.m_2.do_(eaxSerialization.try_);
                                com.google.crypto.tink.aead.k_2 eaxParameters = eaxBuilder.buildEax();
                                SessionStatsDao eaxKeyBuilder = new SessionStatsDao();
                                eaxKeyBuilder.parameters = eaxParameters;
                                // The raw key bytes are copied out of the proto and wrapped
                                // together with keyAccess; the id requirement is taken unchanged
                                // from the serialization's case_ field.
                                eaxKeyBuilder.keyBytes = com.bumptech.glide.c.new_(eaxKey.package__2().break_(), keyAccess);
                                eaxKeyBuilder.idRequirement = eaxSerialization.case_;
                                return eaxKeyBuilder.build();
                            }
                        } else {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(eaxKeySize)));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                    }
                } else {
                    // A serialization carrying another type URL is rejected with
                    // IllegalArgumentException rather than GeneralSecurityException.
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
            // AES-GCM accepts the same three key sizes as EAX, but fixes the IV size instead of
            // reading it.
            case 15:
                com.google.crypto.tink.internal.m_2 gcmParser = com.google.crypto.tink.aead.r_2.do_;
                s gcmSerialization = (s) serialization;
                if (gcmSerialization.do_.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    try {
                        j0 gcmKey = j0.abstract_(gcmSerialization.for_, q_2.do_());
                        if (gcmKey.package__2() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        AesParametersBuilder gcmBuilder = new AesParametersBuilder((Object) null);
                        int gcmKeySize = gcmKey.finally_().size();
                        if (gcmKeySize == 16 || gcmKeySize == 24 || gcmKeySize == 32) {
                            gcmBuilder.keySizeBytes = gcmKeySize;
                            // Unlike the EAX branch, no IV size is read from the proto: GCM keys
                            // always get a 12-byte IV and a 16-byte tag.
                            gcmBuilder.ivSizeBytes = 12;
                            gcmBuilder.tagSizeBytes = tagSizeBytes;
                            gcmBuilder.variant = com.google.crypto.tink.aead.r_2.do_(gcmSerialization.try_);
                            p_2 gcmParameters = gcmBuilder.buildGcm();
                            com.pubmatic.sdk.common.models.b gcmKeyBuilder = new com.pubmatic.sdk.common.models.b(6);
                            gcmKeyBuilder.do_ = gcmParameters;
                            gcmKeyBuilder.final_ = com.bumptech.glide.c.new_(gcmKey.finally_().break_(), keyAccess);
                            gcmKeyBuilder.strictfp_ = gcmSerialization.case_;
                            return gcmKeyBuilder.do_();
                        }
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(gcmKeySize)));
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing AesGcmKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
            // For AES-GCM-SIV, only the key size and variant are set; no IV or tag size is given
            // to the builder.
            case 19:
                com.google.crypto.tink.internal.m_2 gcmSivParser = w.do_;
                s gcmSivSerialization = (s) serialization;
                if (gcmSivSerialization.do_.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    try {
                        p0 gcmSivKey = p0.abstract_(gcmSivSerialization.for_, q_2.do_());
                        if (gcmSivKey.package__2() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        com.google.mlkit.common.internal.model.a_2 gcmSivBuilder = new com.google.mlkit.common.internal.model.a_2();
                        int gcmSivKeySize = gcmSivKey.finally_().size();
                        // A 24-byte key, which EAX and GCM accept, is refused here; only 16 or 32
                        // bytes pass.
                        if (gcmSivKeySize != 16 && gcmSivKeySize != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(gcmSivKeySize)));
                        }
                        // The builder receives only the checked key size and the variant converted
                        // from try_.
                        gcmSivBuilder.final_ = gcmSivKeySize;
                        gcmSivBuilder.strictfp_ = w.do_(gcmSivSerialization.try_);
                        com.google.crypto.tink.aead.u gcmSivParameters = gcmSivBuilder.else_();
                        com.pubmatic.sdk.common.utility.b gcmSivKeyBuilder = new com.pubmatic.sdk.common.utility.b((Object) null);
                        gcmSivKeyBuilder.final_ = gcmSivParameters;
                        gcmSivKeyBuilder.strictfp_ = com.bumptech.glide.c.new_(gcmSivKey.finally_().break_(), keyAccess);
                        gcmSivKeyBuilder.volatile_ = gcmSivSerialization.case_;
                        return gcmSivKeyBuilder.this_();
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
            // The default label sits with case 22, so kind 22 and any unlisted kind parse an
            // XChaCha20-Poly1305 key.
            case 22:
            default:
                com.google.crypto.tink.internal.m_2 xChaChaParser = h0.do_;
                s xChaChaSerialization = (s) serialization;
                if (xChaChaSerialization.do_.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    try {
                        e3 xChaChaKey = e3.abstract_(xChaChaSerialization.for_, q_2.do_());
                        if (xChaChaKey.package__2() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // No key size is checked in this branch; the variant, wrapped key bytes
                        // and id requirement go straight to d0.if_, which builds the key in one
                        // call.
                        return d0.if_(h0.do_(xChaChaSerialization.try_), com.bumptech.glide.c.new_(xChaChaKey.finally_().break_(), keyAccess), xChaChaSerialization.case_);
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
            // Although this label follows default in the source, kind 23 still comes here, because
            // default only catches values that match no case.
            case 23:
                com.google.crypto.tink.internal.m_2 chaChaParser = com.google.crypto.tink.aead.b0.do_;
                s chaChaSerialization = (s) serialization;
                if (chaChaSerialization.do_.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    try {
                        b1 chaChaKey = b1.abstract_(chaChaSerialization.for_, q_2.do_());
                        if (chaChaKey.package__2() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        return x.if_(com.google.crypto.tink.aead.b0.do_(chaChaSerialization.try_), com.bumptech.glide.c.new_(chaChaKey.finally_().break_(), keyAccess), chaChaSerialization.case_);
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
        }
    }

    /**
     * Kind 18 tests the sequence with Rule.do_; every other kind uses Rule.goto_.
     */
    @Override
    public boolean isMatch(CharSequence charSequence) {
        switch (this.do_) {
            default:
                return Rule.goto_(charSequence);
            case 18:
                return Rule.do_(charSequence);
        }
    }

    /**
     * For every kind, the parameters are cast to mac.a_2 and a new mac.internal.a_2 is created.
     * The new instance is returned only if the compatibility check passes.
     */
    @Override
    public Object new_(com.google.crypto.tink.c parameters) throws GeneralSecurityException {
        switch (this.do_) {
            default:
                Object fipsStatus = com.google.crypto.tink.mac.internal.a_2.do_;
                // The cast fails with ClassCastException if the parameters are of another type,
                // even though the cast value is not used afterwards.
                com.google.crypto.tink.mac.a_2 cmacParameters = (com.google.crypto.tink.mac.a_2) parameters;
                com.google.crypto.tink.mac.internal.a_2 cmac = new com.google.crypto.tink.mac.internal.a_2();
                // When isCompatible is false, no instance is returned and the FIPS-mode
                // GeneralSecurityException is thrown instead.
                if (com.google.crypto.tink.mac.internal.a_2.do_.isCompatible()) {
                    return cmac;
                }
                throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
    }

    /**
     * Ignores the kind and hands the string to InMemoryTokenStorage.do_.
     */
    @Override
    public void onReady(String str) {
        InMemoryTokenStorage.do_(str);
    }

    /**
     * Ignores the kind; the stream comes from FileUtility.do_, and any IOException it throws
     * passes through.
     */
    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        return FileUtility.do_(inputStream);
    }

    /**
     * Kind 1 tests a Map, kind 2 tests a Param and kind 5 uses UbCache. Kind 0, the listed kinds
     * 3, 4 and 6 to 23, and any other value all test an AdMarkup with UbCommonInterface.for_.
     */
    @Override
    public boolean test(Object any) {
        switch (this.do_) {
            case 1:
                return ExpirationBasedDnsResourceCache.for_((Map) any);
            case 2:
                Param param = (Param) any;
                return Report.do_(param);
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            default:
                return UbCommonInterface.for_((AdMarkup) any);
            // Kind 5 is the only kind that checks an AdMarkup through UbCache rather than
            // UbCommonInterface.
            case 5:
                return UbCache.do_((AdMarkup) any);
        }
    }

    /**
     * Only kind is kept; owner, index and both longs are dropped, so this behaves exactly like the
     * one-argument constructor.
     */
    public a_2(n_2 owner, int index, long first, long second, int kind) {
        this(kind);
    }

    /**
     * For every kind, casts the arguments to Verification and HashMap and maps them with
     * VerificationResourceMapper.if_.
     */
    @Override
    public Object apply(Object any, Object any2) {
        switch (this.do_) {
            default:
                return VerificationResourceMapper.if_((Verification) any, (HashMap) any2);
        }
    }

    /**
     * Ignores the kind and passes the invocation to SharedInstances.do_.
     */
    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.do_(invocation);
    }
}
