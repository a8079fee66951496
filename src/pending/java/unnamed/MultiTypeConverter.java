/*
 * Packs several unrelated behaviors into one class. The final kind field, set by each constructor,
 * picks among them, and the mutable int value means something different in each. As a key length
 * it feeds zzc and a; as a minimum log level it gates the log methods, with getInstance lazily
 * building a shared instance under lock; as a color-stop count it drives parse. Elsewhere it names
 * a HandlerThread or is passed to a callback in zza(Object). The log, key and parse methods read
 * value without checking kind, so each must be called on an instance built for it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.HandlerThread;
import android.util.Log;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzba;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zznr;
import com.google.android.gms.internal.ads.zznt;
import com.google.android.gms.internal.firebase_auth_api.zzht;
import com.google.android.gms.internal.firebase_auth_api.zzlz;
import com.google.android.gms.internal.firebase_auth_api.zzml;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class MultiTypeConverter implements ValueParser, Resettable, zzdjm, zzlz, zzeb, zzgvc {
    /**
     * Set once per constructor: 11 by the key-length constructor, 13, 12 and 14 by the three zznr
     * constructors, or given by the caller. It picks the branch in zza(), zza_4 and zza(Object).
     */
    public final int kind;
    /**
     * Its meaning depends on how the instance is used. The (int kind, byte) constructor leaves it
     * at 0, and parse overwrites it when it is -1.
     */
    public int value;

    /**
     * Created lazily by getInstance while holding lock; volatile makes the written reference
     * visible to other threads.
     */
    public static volatile MultiTypeConverter singleton = null;
    public static final Object lock = new Object();
    public static MultiTypeConverter lastInstance;

    /**
     * Only 16 or 32 is accepted, and a later compares it with key.length, so it counts key bytes.
     * Any other length throws before value is set.
     */
    public MultiTypeConverter(int keyLength) throws InvalidAlgorithmParameterException {
        kind = 11;
        if (keyLength != 16 && keyLength != 32) {
            throw new InvalidAlgorithmParameterException(ErrorFactory.concat(keyLength, "Unsupported key length: "));
        }
        value = keyLength;
    }

    /**
     * Maps a fixed set of value codes to results; for example 42 gives 16 and 22 gives 1073741824.
     * Any code not listed, including 0, gives 0.
     */
    public int resolveValue() {
        switch (value) {
            case 2 -> {
                return 10;
            }
            case 5 -> {
                return 11;
            }
            case 29 -> {
                return 12;
            }
            case 42 -> {
                return 16;
            }
            case 22 -> {
                return 1073741824;
            }
            case 23 -> {
                return 15;
            }
            default -> {
                return 0;
            }
        }
    }

    @Override
    public int zza() {
        // Kind 9 uses the same table as resolveValue. Every other kind returns value unchanged, so
        // a key-length instance returns 16 or 32.
        switch (kind) {
            case 9:
                switch (value) {
                    case 2 -> {
                        return 10;
                    }
                    case 5 -> {
                        return 11;
                    }
                    case 29 -> {
                        return 12;
                    }
                    case 42 -> {
                        return 16;
                    }
                    case 22 -> {
                        return 1073741824;
                    }
                    case 23 -> {
                        return 15;
                    }
                    default -> {
                        return 0;
                    }
                }
            default:
                return value;
        }
    }

    /**
     * The zznr argument is not stored; kind 13 makes zza(Object) call a(value) on the target.
     */
    public MultiTypeConverter(zznr unused, int value) {
        super();
        this.kind = 13;
        this.value = value;
    }

    /**
     * The long is ignored and serves only to pick this overload; kind 12 routes zza(Object) to
     * c(value).
     */
    public MultiTypeConverter(zznr unused, int value, long ignoredLong) {
        super();
        this.kind = 12;
        this.value = value;
    }

    /**
     * Neither zzba is stored; kind 14 falls to the default branch of zza(Object), which calls
     * b(value).
     */
    public MultiTypeConverter(zznr unused, int value, zzba first, zzba second) {
        super();
        this.kind = 14;
        this.value = value;
    }

    /**
     * value keeps its default of 0 here.
     */
    public MultiTypeConverter(int kind, byte unused) {
        super();
        this.kind = kind;
    }

    /**
     * Builds a new, unstarted HandlerThread whose name joins value with one of two prefixes. Kind
     * 15 gets the queueing prefix and any other kind the async adapter prefix.
     */
    @Override
    public Object zza_4() {
        switch (kind) {
            case 15:
                return new HandlerThread(StringUtil.concat(value, "ExoPlayer:MediaCodecQueueingThread:"));
        }
        return new HandlerThread(StringUtil.concat(value, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }

    @Override
    public void zza(Object object) {
        // The target's type must match kind: kind 10 expects a zzr and calls R5, and every other
        // kind expects a zznt. A mismatched object fails the cast with ClassCastException.
        switch (kind) {
            case 10:
                ((zzr) object).R5(value);
                break;
            case 12:
                ((zznt) object).c(value);
                break;
            case 13:
                ((zznt) object).a(value);
                break;
            default:
                ((zznt) object).b(value);
                break;
        }
    }

    /**
     * Builds "WM-" plus at most the first 20 characters of name, so the result never exceeds 23
     * characters, the builder's initial capacity. For example, a 25-character name keeps only its
     * first 20. A null name throws NullPointerException.
     */
    public static String makeTag(String name) {
        int length = name.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(name.substring(0, 20));
        } else {
            sb.append(name);
        }
        return sb.toString();
    }

    public static MultiTypeConverter getInstance() {
        // The null check and the assignment both run under lock, so concurrent first calls create
        // one instance. The (value, kind) constructor gives value 3 and kind 1, which lets every
        // log level from debug upward through.
        synchronized (lock) {
            if (singleton == null) {
                singleton = new MultiTypeConverter(3, 1);
            }

            return singleton;
        }
    }

    /**
     * Returns zzml.i for a 16-byte key length and zzml.j for 32. Any other value, reachable only
     * through other constructors, is reported via SimpleLog and yields null.
     */
    @Override
    public byte[] zzc() {
        int keyLength = this.value;
        if (keyLength == 16) {
            return zzml.i;
        } else if (keyLength == 32) {
            return zzml.j;
        } else {
            SimpleLog.report("Could not determine HPKE AEAD ID");
            return null;
        }
    }

    /**
     * Takes value first and kind second, the reverse of the (int kind, byte) constructor, so
     * argument order matters.
     */
    public MultiTypeConverter(int value, int kind) {
        super();
        this.kind = kind;
        this.value = value;
    }

    /**
     * Each log method prints only when value is at or below its level: debug 3, info 4, warning 5,
     * error 6, matching the android.util.Log priority constants. With value 4, logInfo, logWarning
     * and logError print but logDebug does not.
     */
    public void logDebug(String tag, String message) {
        if (this.value <= 3) {
            Log.d(tag, message);
        }
    }

    public void logDebug(String tag, String message, Throwable throwable) {
        if (this.value <= 3) {
            Log.d(tag, message, throwable);
        }
    }

    public void logError(String tag, String message) {
        if (this.value <= 6) {
            Log.e(tag, message);
        }
    }

    public void logError(String tag, String message, Throwable throwable) {
        if (this.value <= 6) {
            Log.e(tag, message, throwable);
        }
    }

    public void logInfo(String tag, String message) {
        if (this.value <= 4) {
            Log.i(tag, message);
        }
    }

    public void logWarning(String tag, String message) {
        if (this.value <= 5) {
            Log.w(tag, message);
        }
    }

    /**
     * Reads a flat list of numbers, optionally inside an array. The list holds value color stops
     * of four numbers each, followed by any (position, opacity) pairs; a value of -1 means the
     * stop count is taken from the data.
     */
    @Override
    public Object parse(JsonReader2 jsonReader, float scale) {
        boolean wrappedInArray;
        ArrayList values = new ArrayList();
        if (jsonReader.peek() == 1) {
            wrappedInArray = true;
        } else {
            wrappedInArray = false;
        }
        if (wrappedInArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            values.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        if (wrappedInArray) {
            jsonReader.endArray();
        }
        if (this.value == -1) {
            // Integer division: with 10 numbers and value -1, value becomes 2. The first 8 numbers
            // then form two stops and the last 2 form one opacity pair.
            this.value = values.size() / 4;
        }
        int colorCount = this.value;
        float[] positions = new float[colorCount];
        int[] colors = new int[colorCount];
        int green = 0;
        int index = 0;
        int red = 0;
        // Each color stop is four values: position, red, green, blue.
        while (true) {
            colorCount = this.value;
            if (index >= colorCount * 4) {
                break;
            }
            // index/4 is the stop and index%4 the component: 0 position, 1 red, 2 green, 3 blue.
            // Color components in 0..1 are scaled to 0..255 by truncation, so 0.5 gives 127.
            int stop = index / 4;
            double component = ((Float) values.get(index)).floatValue();
            int channel = index % 4;
            if (channel != 0) {
                if (channel != 1) {
                    if (channel != 2) {
                        if (channel == 3) {
                            // Red and green carry over from the two previous iterations for the
                            // same stop. Alpha is 255 until the opacity pass below replaces it.
                            colors[stop] = Color.argb(255, red, green, (int) (component * 255.0d));
                        }
                    } else {
                        green = (int) (component * 255.0d);
                    }
                } else {
                    red = (int) (component * 255.0d);
                }
            } else {
                positions[stop] = (float) component;
            }
            index++;
        }
        GradientColors gradientColors = new GradientColors(positions, colors);
        // Any remaining values are (position, opacity) pairs that set the alpha of each color.
        if (values.size() > colorCount * 4) {
            // Opacity data starts at colorCount*4, an even index, so even indices hold positions
            // and odd ones opacities.
            int opacityCount = (values.size() - (colorCount * 4)) / 2;
            double[] opacityPositions = new double[opacityCount];
            double[] opacities = new double[opacityCount];
            int opacityIndex = 0;
            for (int valueIndex = colorCount * 4; valueIndex < values.size(); valueIndex++) {
                if (valueIndex % 2 == 0) {
                    opacityPositions[opacityIndex] = ((Float) values.get(valueIndex)).floatValue();
                } else {
                    opacities[opacityIndex] = ((Float) values.get(valueIndex)).floatValue();
                    opacityIndex++;
                }
            }
            // For each stop, scans for the first opacity position at or past the stop's position
            // and interpolates linearly from the previous pair, clamping the fraction to 0..1. If
            // no such position is found, the last opacity is used. Example: opacity positions 0
            // and 1 with opacities 0.2 and 1.0, and a stop at 0.5, give 0.2 + 0.5*0.8 = 0.6, which
            // is alpha 153.
            for (int colorIndex = 0; colorIndex < this.value; colorIndex++) {
                int color = colors[colorIndex];
                double position = gradientColors.positions[colorIndex];
                int next = 1;
                int alpha;
                while (true) {
                    if (next >= opacityCount) {
                        alpha = (int) (opacities[opacityCount - 1] * 255.0d);
                        break;
                    } else {
                        int previous = next - 1;
                        double previousPosition = opacityPositions[previous];
                        double nextPosition = opacityPositions[next];
                        if (nextPosition >= position) {
                            double previousOpacity = opacities[previous];
                            PointF point = PointMath.tempPoint;
                            alpha = (int) ((((Math.max(0.0d, Math.min(1.0d, (position - previousPosition) / (nextPosition - previousPosition))) * (opacities[next] - previousOpacity)) + previousOpacity) * 255.0d));
                            break;
                        } else {
                            next++;
                        }
                    }
                }
                // Keeps the stop's red, green and blue and swaps in the computed alpha.
                colors[colorIndex] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
            return gradientColors;
        }
        return gradientColors;
    }

    /**
     * Rejects a key whose length differs from value. Otherwise it hands nonce, data, offset and
     * associated data to a new zzht built on the key and returns that result.
     */
    @Override
    public byte[] a(byte[] key, byte[] nonce, byte[] ciphertext, int offset, byte[] associatedData) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        if (key.length == this.value) {
            return new zzht(key).a(nonce, ciphertext, offset, associatedData);
        } else {
            throw new InvalidAlgorithmParameterException(ErrorFactory.concat(key.length, "Unexpected key length: "));
        }
    }
}
