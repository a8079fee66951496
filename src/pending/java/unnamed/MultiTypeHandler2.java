/*
 * A single class implements ten interfaces and chooses what each interface method does from its
 * integer type, so each static instance is a preset for one role. The roles include creating an
 * RSA signer and signing fixed test data before returning it. Others serialise KMS-envelope and
 * ChaCha20-Poly1305 parameters, parse AES-GCM, HMAC and RSA-SSA-PSS parameters, and serialise a
 * public key under the Ed25519 type URL. The rest read measurement flag values or call one method
 * on an ads-related trigger. Methods do not check that the type suits them, so a mismatched
 * instance falls into the default branch and its casts.
 */
package unnamed;

import android.os.Build;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzdfo;
import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zzfii;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zzhes;
import com.google.android.gms.internal.ads.zzhfj;
import com.google.android.gms.internal.ads.zzhfl;
import com.google.android.gms.internal.ads.zzhfm;
import com.google.android.gms.internal.ads.zzhfo;
import com.google.android.gms.internal.ads.zzhhb;
import com.google.android.gms.internal.ads.zzhhf;
import com.google.android.gms.internal.ads.zzhhs;
import com.google.android.gms.internal.ads.zzhil;
import com.google.android.gms.internal.ads.zzhim;
import com.google.android.gms.internal.ads.zzhir;
import com.google.android.gms.internal.ads.zzhkf;
import com.google.android.gms.internal.ads.zzhks;
import com.google.android.gms.internal.ads.zzhlt;
import com.google.android.gms.internal.ads.zzhmb;
import com.google.android.gms.internal.ads.zzhmo;
import com.google.android.gms.internal.ads.zzhmz;
import com.google.android.gms.internal.ads.zzhni;
import com.google.android.gms.internal.ads.zzhnz;
import com.google.android.gms.internal.ads.zzhoc;
import com.google.android.gms.internal.ads.zzhoj;
import com.google.android.gms.internal.ads.zzhos;
import com.google.android.gms.internal.ads.zzhot;
import com.google.android.gms.internal.ads.zzhpd;
import com.google.android.gms.internal.ads.zzhpw;
import com.google.android.gms.internal.ads.zzhpx;
import com.google.android.gms.internal.ads.zzhqy;
import com.google.android.gms.internal.ads.zzhsm;
import com.google.android.gms.internal.ads.zzhsu;
import com.google.android.gms.internal.ads.zzhtp;
import com.google.android.gms.internal.ads.zzhtw;
import com.google.android.gms.internal.ads.zzhvb;
import com.google.android.gms.internal.ads.zzhwo;
import com.google.android.gms.internal.ads.zzhxp;
import com.google.android.gms.internal.ads.zzhxq;
import com.google.android.gms.internal.ads.zzhxs;
import com.google.android.gms.internal.ads.zzhxu;
import com.google.android.gms.internal.ads.zzhxz;
import com.google.android.gms.internal.ads.zzhya;
import com.google.android.gms.internal.ads.zzhyc;
import com.google.android.gms.internal.ads.zzhzi;
import com.google.android.gms.internal.ads.zzhzu;
import com.google.android.gms.internal.ads.zzhzv;
import com.google.android.gms.internal.ads.zziac;
import com.google.android.gms.internal.ads.zziat;
import com.google.android.gms.internal.ads.zzibh;
import com.google.android.gms.internal.ads.zzibz;
import com.google.android.gms.internal.ads.zziei;
import com.google.android.gms.internal.ads.zziew;
import com.google.android.gms.internal.ads.zzige;
import com.google.android.gms.internal.ads.zzqx;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzaht;
import com.google.android.gms.internal.measurement.zzahu;
import com.google.android.gms.internal.measurement.zzaif;
import com.google.android.gms.internal.measurement.zzajd;
import com.google.android.gms.internal.measurement.zzaje;
import com.google.android.gms.measurement.internal.zzfy;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.List;
import java.util.Objects;

public final class MultiTypeHandler2
        implements ValueSupplier, zzfii, zzgvc, ComponentProvider, zzhoj, zzhoc, zzhnz, zzhni, zzhmz, zzeb {

    /**
     * Shared presets whose number selects the switch branch in each method. No preset exists for
     * 9, 14, 19 or 20 to 24; type 20 is reachable only through the float constructor.
     */
    public static final MultiTypeHandler2 TYPE_0  = new MultiTypeHandler2(0);
    public static final MultiTypeHandler2 TYPE_1  = new MultiTypeHandler2(1);
    public static final MultiTypeHandler2 TYPE_2  = new MultiTypeHandler2(2);
    public static final MultiTypeHandler2 TYPE_3  = new MultiTypeHandler2(3);
    public static final MultiTypeHandler2 TYPE_4  = new MultiTypeHandler2(4);
    public static final MultiTypeHandler2 TYPE_5  = new MultiTypeHandler2(5);
    public static final MultiTypeHandler2 TYPE_6  = new MultiTypeHandler2(6);
    public static final MultiTypeHandler2 TYPE_7  = new MultiTypeHandler2(7);
    public static final MultiTypeHandler2 TYPE_8  = new MultiTypeHandler2(8);
    public static final MultiTypeHandler2 TYPE_10 = new MultiTypeHandler2(10);
    public static final MultiTypeHandler2 TYPE_11 = new MultiTypeHandler2(11);
    public static final MultiTypeHandler2 TYPE_12 = new MultiTypeHandler2(12);
    public static final MultiTypeHandler2 TYPE_13 = new MultiTypeHandler2(13);
    public static final MultiTypeHandler2 TYPE_15 = new MultiTypeHandler2(15);
    public static final MultiTypeHandler2 TYPE_16 = new MultiTypeHandler2(16);
    public static final MultiTypeHandler2 TYPE_17 = new MultiTypeHandler2(17);
    public static final MultiTypeHandler2 TYPE_18 = new MultiTypeHandler2(18);
    public static final MultiTypeHandler2 TYPE_25 = new MultiTypeHandler2(25);

    /**
     * Fixed per instance; read by create, e, g, getValue and zza, while c and provide ignore it.
     */
    public final int type;

    // ===================== CONSTRUCTORS =====================
    public MultiTypeHandler2(float ignored) {
        // the float overload always selects variant 20
        this.type = 20;
    }

    /**
     * Any int is accepted; a value with no case lands in each method's default branch.
     */
    public MultiTypeHandler2(int type) {
        this.type = type;
    }

    /**
     * Type 10 passes the primitive to zzhlt.b. Every other type casts it to zzhxs and runs the RSA
     * branch, so a primitive of another class throws ClassCastException there.
     */
    @Override
    public Object create(zzhes primitive) throws GeneralSecurityException {
        switch (this.type) {
            case 10:
                return zzhlt.b(
                        (zzhhf) primitive
                );

            default:
                {
                    // builds an RSA signer and checks one signature of the test data before handing it out
                    zzhxs privateKey = (zzhxs) primitive;
                    int moduleState = zzhpd.a;
                    boolean equals = Objects.equals(System.getProperty("java.vendor"), "The Android Project");
                    zzhzu checkedSigner = null;
                    if (equals) {
                        (!Objects.equals(System.getProperty("java.vendor"), "The Android Project") ? null
                                : Integer.valueOf(Build.VERSION.SDK_INT)).getClass();
                    }
                    // When zzhmb.a() yields a provider, both the KeyFactory and the verifier are
                    // bound to it. Otherwise the zzibh and zzibz fallbacks supply them.
                    Provider provider = zzhmb.a();
                    zzhxu publicKey;
                    zzhxq parameters;
                    // RSAPrivateCrtKeySpec takes, in order, the modulus, public exponent, private
                    // exponent, primes p and q, both prime exponents and the CRT coefficient. The
                    // field paths into privateKey and publicKey must keep that order, or key
                    // generation fails or builds a different key.
                    RSAPrivateCrtKey key = (RSAPrivateCrtKey) (provider != null
                            ? KeyFactory.getInstance("RSA", provider) : (KeyFactory) zzibh.g.a.zza("RSA"))
                            .generatePrivate(new RSAPrivateCrtKeySpec((publicKey = privateKey.a).b,
                            (parameters = publicKey.a).b, privateKey.b.a, privateKey.c.a, privateKey.d.a,
                            privateKey.e.a, privateKey.f.a, privateKey.g.a));
                    zzhfo verifier = provider != null ? zzhzv.c(publicKey, provider) : zzibz.b(publicKey);
                    // The last-but-one argument is chosen by comparing parameters.c with zzhxp.d:
                    // zzhzu.h on a match, zzhzu.g otherwise.
                    zzhzu signer = new zzhzu(key, parameters.d, publicKey.c.b(),
                            parameters.c.equals(zzhxp.d) ? zzhzu.h : zzhzu.g, verifier, provider);
                    Provider signerProvider = signer.f;
                    String algorithm = signer.b;
                    Signature instance;
                    // The signer's own provider is used when it has one, and zzibh.d supplies the
                    // Signature instance otherwise.
                    if (signerProvider != null) {
                        instance = Signature.getInstance(algorithm, signerProvider);
                    } else {
                        instance = (Signature) zzibh.d.a.zza(algorithm);
                    }
                    instance.initSign(signer.a);
                    byte[] testData = zzhzu.i;
                    // The signed message is the fixed bytes zzhzu.i, followed by signer.d only
                    // when that array is non-empty.
                    instance.update(testData);
                    byte[] suffix = signer.d;
                    if (suffix.length > 0) {
                        instance.update(suffix);
                    }
                    byte[] signature = instance.sign();
                    byte[] prefix = signer.c;
                    // A non-empty prefix is combined with the signature through zziat.a; an empty
                    // prefix leaves the raw signature as output.
                    byte[] output = prefix.length > 0 ? zziat.a(prefix, signature) : signature;
                    try {
                        // checkedSigner is assigned only if this call returns without throwing. On
                        // GeneralSecurityException control passes to CryptoErrors.failure, and if
                        // that returns, null is returned.
                        signer.e.a(output, testData);
                        checkedSigner = signer;
                    } catch (GeneralSecurityException e) {
                        CryptoErrors.failure("RSA signature computation error", e);
                    }
                    return checkedSigner;
                }
        }
    }

    /**
     * Serialises parameters into a zzhot under a fixed type URL: type 11 handles KMS envelope
     * parameters, and every other type handles ChaCha20-Poly1305 parameters.
     */
    @Override
    public zzhot e(zzhfj parameters) throws GeneralSecurityException {
        switch (type) {
            case 11:
                {
                    zzhim kmsParameters = (zzhim) parameters;
                    BytesValue typeUrl = zzhir.a;
                    zzhil variant = kmsParameters.a;
                    zzhfm outputPrefix;
                    // Only variants zzhil.b and zzhil.c are accepted, mapping to prefixes zzhfm.c
                    // and zzhfm.e. Any other variant, null included, throws with its string form,
                    // for example "Unable to serialize variant: null".
                    if (zzhil.b != variant) {
                        if (zzhil.c != variant) {
                            throw new GeneralSecurityException("Unable to serialize variant: "
                                    .concat(String.valueOf(variant)));
                        }
                        outputPrefix = zzhfm.e;
                    } else {
                        outputPrefix = zzhfm.c;
                    }
                    return zzhot.a("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", outputPrefix,
                            (ProtoMessage) zzhir.a(kmsParameters).c());
                }

            default:
                {
                    zzhhs chachaParameters = (zzhhs) parameters;
                    BytesValue typeUrl = zzhks.a;
                    // The value comes from zzhsu.G() with no input from chachaParameters; only the
                    // output prefix is derived from its field a.
                    return zzhot.a("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
                            zzhks.a(chachaParameters.a), (ProtoMessage) zzhsu.G().c());
                }
        }
    }

    /**
     * Parses a serialization back into parameters: type 12 for AES-GCM, 15 for HMAC, and all
     * others for RSA-SSA-PSS. Each branch first checks the template's type URL. parsed stays null
     * on a mismatch or a protobuf parse failure and is returned after the error helper if that
     * helper returns.
     */
    @Override
    public zzhfj g(zzhot serialization) throws GeneralSecurityException {
        int type = this.type;
        zzhfj parsed = null;
        switch (type) {
            case 12:
                {
                    BytesValue typeUrl = zzhkf.a;
                    zzhtw template = serialization.b;
                    if (template.F().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                        zzhsm format;
                        try {
                            // Never runs; it only makes the catch of the checked zzige legal under
                            // Java's rules.
                            if (false) {
                                throw (zzige) null;
                            }
                            zziei value = template.G();
                            zziew registryFlag = zziew.b;
                            int runtimeMode = ProtoRuntime.mode;
                            // Parses the template's value bytes into the AES-GCM format message,
                            // passing zziew.c.
                            format = zzhsm.H(value, zziew.c);
                        } catch (zzige e) {
                            ParseErrors.failure("Parsing AesGcmParameters failed: ", e);
                            return parsed;
                        }
                        // Only version 0 builds parameters. The builder receives format.F() and
                        // the output prefix derived from serialization.c.
                        if (format.G() == 0) {
                            zzhhb builder = new zzhhb();
                            builder.a(format.F());
                            builder.b();
                            builder.c();
                            builder.d = zzhkf.b(serialization.c);
                            parsed = builder.d();
                        } else {
                            ParseErrors.invalid("Only version 0 parameters are accepted");
                        }
                    } else {
                        // A type URL mismatch reports the unexpected URL, and the branch then
                        // returns the still-null parsed.
                        ArgumentErrors.invalid("Wrong type URL in call to AesGcmProtoSerialization.parseParameters: "
                                .concat(String.valueOf(template.F())));
                    }
                    return parsed;
                }

            case 15:
                {
                    zzhmo hashConverter = zzhqy.a;
                    zzhtw template = serialization.b;
                    if (template.F().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                        zzhtp format;
                        try {
                            if (false) {
                                throw (zzige) null;
                            }
                            zziei value = template.G();
                            zziew registryFlag = zziew.b;
                            int runtimeMode = ProtoRuntime.mode;
                            format = zzhtp.I(value, zziew.c);
                        } catch (zzige e) {
                            ParseErrors.failure("Parsing HmacParameters failed: ", e);
                            return parsed;
                        }
                        // Unlike the AES-GCM branch, a nonzero version throws directly instead of
                        // going through ParseErrors. The capacity is the version's character count
                        // plus the 47 characters of fixed text, so version 12 gives 49.
                        if (format.H() != 0) {
                            int version = format.H();
                            int capacity = String.valueOf(version).length() + 47;
                            String message = MessageText.join(version,
                                    "Parsing HmacParameters failed: unknown Version ", new StringBuilder(capacity));
                            throw new GeneralSecurityException(message);
                        }
                        zzhpw builder = new zzhpw();
                        builder.a(format.G());
                        builder.b(format.F().G());
                        // The hash enum from format.F().F() is mapped through the zzhqy.a
                        // converter before it is stored.
                        builder.c = (zzhpx) zzhqy.a.b(format.F().F());
                        // The output prefix is derived from serialization.c, as in the other two
                        // branches.
                        builder.d = zzhqy.b(serialization.c);
                        parsed = builder.c();
                    } else {
                        ArgumentErrors.invalid("Wrong type URL in call to HmacProtoSerialization.parseParameters: "
                                .concat(String.valueOf(template.F())));
                    }
                    return parsed;
                }

            default:
                {
                    BytesValue typeUrl = zziac.a;
                    zzhtw template = serialization.b;
                    // No version check is made in this branch, unlike the other two.
                    if (template.F().equals("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey")) {
                        zzhvb format;
                        try {
                            if (false) {
                                throw (zzige) null;
                            }
                            zziei value = template.G();
                            zziew registryFlag = zziew.b;
                            int runtimeMode = ProtoRuntime.mode;
                            format = zzhvb.I(value, zziew.c);
                        } catch (zzige e) {
                            ParseErrors.failure("Parsing RsaSsaPssParameters failed: ", e);
                            return parsed;
                        }
                        BigInteger defaultExponent = zzhyc.g;
                        zzhxz builder = new zzhxz();
                        zzhmo hashConverter = zziac.g;
                        // Both hash fields go through the same converter, zziac.g.
                        builder.c = (zzhya) hashConverter.b(format.F().F());
                        builder.d = (zzhya) hashConverter.b(format.F().G());
                        byte[] exponentBytes = format.H().d();
                        // Signum 1 reads the exponent bytes as an unsigned big-endian number, so
                        // 01 00 01 gives 65537, and a leading byte of 0x80 or above does not make
                        // it negative.
                        builder.b = new BigInteger(1, exponentBytes);
                        builder.a(format.G());
                        builder.b(format.F().H());
                        // As in the other branches, the output prefix comes from serialization.c.
                        builder.f = zziac.b(serialization.c);
                        parsed = builder.c();
                    } else {
                        ArgumentErrors.invalid(
                                "Wrong type URL in call to RsaSsaPssProtoSerialization.parseParameters: "
                                        .concat(String.valueOf(template.F())));
                    }
                    return parsed;
                }
        }
    }

    /**
     * Runs the same way for every type: casts the key to zzhwo and serialises it under the Ed25519
     * public-key URL with material class zzhfl.e. The key's id requirement is passed through
     * unchanged.
     */
    @Override
    public zzhos c(zzhes key) throws GeneralSecurityException {
        zzhwo publicKey = (zzhwo) key;
        zziei keyValue = zzhzi.c(publicKey).c();
        zzhfm outputPrefix = zzhzi.a(publicKey.a.a);
        Integer idRequirement = publicKey.d;
        return zzhos.a("type.googleapis.com/google.crypto.tink.Ed25519PublicKey", keyValue, zzhfl.e,
                outputPrefix, idRequirement);
    }

    /**
     * For every type, wraps the container's deferred GoalRecordHelper in a DeferredComponent; the
     * deferred lookup happens on each call.
     */
    @Override
    public Object provide(ComponentRuntime container) {
        return new DeferredComponent(container.getDeferred(
                GoalRecordHelper.class));
    }

    /**
     * Types 0, 1, 2, 4, 6 and 7 read a flag value, each after reading zzfy.a except type 7. Type 0
     * narrows its result to int, type 7 boxes a boolean, and every other type returns -1.
     */
    @Override
    public Object getValue() {
        switch (type) {
            case 0:
                {
                    List flags = zzfy.a;
                    // Narrowed to int before boxing, so callers of type 0 receive an Integer.
                    return (int) zzags.b.get().zzr();
                }

            case 1:
                {
                    List flags = zzfy.a;
                    return zzags.b.get().zzm();
                }

            case 2:
                {
                    List flags = zzfy.a;
                    return zzags.b.get().zzc();
                }

            case 4:
                {
                    List flags = zzfy.a;
                    return ((zzaje) zzajd.b.a.a).zza();
                }

            case 6:
                {
                    List flags = zzfy.a;
                    return zzaif.b.get().zzf();
                }

            case 7:
                {
                    boolean enabled = ((zzahu) zzaht.b.a.a).zzb();
                    // Boxed explicitly so the result is a Boolean object.
                    return new Boolean(enabled);
                }

            default:
                // Covers every type without a flag, including 3 and 5, which are used by zza.
                return -1;
        }
    }

    @Override
    public void zza(Object trigger) {
        switch (type) {
            case 3:
                ((zzbh) trigger).c();
                return;

            case 5:
                ((zzdfo) trigger).zzl();
                return;

            case 20:
                {
                    zzaz target = (zzaz) trigger;
                    int configLevel = AdsConfig.level;
                    // AdsConfig.level is read first, then zzr is called on the target.
                    target.zzr();
                    return;
                }

            case 21:
            case 22:
            case 23:
            case 24:
                // these variants take no action
                return;

            default:
                ((zzqx) trigger).zzd();
        }
    }
}
