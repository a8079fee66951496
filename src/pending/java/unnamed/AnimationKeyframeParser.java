/*
 * Reads one animation keyframe from a JSON reader. A non-animated value is parsed whole into a
 * static keyframe; otherwise the object's short keys supply the start frame, start and end values,
 * two control points, a hold flag and two tangents. Hold keyframes get a linear interpolator and
 * keep the start value as the end value; keyframes with both control points get a cubic
 * PathInterpolator shared through a process-wide cache of weak references keyed by a hash of the
 * points; all others are linear. The cache is created and read under the class lock.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class AnimationKeyframeParser {
    public static IntObjectMap interpolatorCache;
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Position in this list is the case number in the switch below (t 0, s 1, e 2, o 3, i 4, h 5,
     * to 6, ti 7), so reordering it changes which field each key fills.
     */
    public static final MessageEnvelope NAMES = MessageEnvelope.of("t", "s", "e", "o", "i", "h", "to", "ti");

    public static AnimationKeyframe parseKeyframe(JsonReader2 reader, AnimationComposition composition, float scale, ValueParser valueParser, boolean animated) {
        Interpolator interpolator = null;
        if (!animated) {
            Object value = valueParser.parse(reader, scale);
            return new AnimationKeyframe(value);
        }
        reader.beginObject();
        Object startValue = null;
        boolean hold = false;
        Object endValue = null;
        PointF tangentIn = null;
        PointF controlPoint2 = null;
        PointF controlPoint1 = null;
        PointF tangentOut = null;
        float startFrame = 0.0F;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    controlPoint1 = ParserUtils.parsePoint(reader, scale);
                    break;
                case 4:
                    controlPoint2 = ParserUtils.parsePoint(reader, scale);
                    break;
                case 5:
                    // Only the integer 1 turns hold on; any other number turns it off.
                    if (reader.nextInt() == 1) {
                        hold = true;
                        break;
                    } else {
                        hold = false;
                        break;
                    }
                case 6:
                    tangentOut = ParserUtils.parsePoint(reader, scale);
                    break;
                case 7:
                    tangentIn = ParserUtils.parsePoint(reader, scale);
                    break;
                default:
                    // Unknown keys are skipped so the reader stays positioned on the next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else {
            if (controlPoint1 != null && controlPoint2 != null) {
                float negativeScale = -scale;
                // x is limited to plus or minus scale and y to plus or minus 100 before any
                // further use.
                controlPoint1.x = PointMath.clamp(controlPoint1.x, negativeScale, scale);
                controlPoint1.y = PointMath.clamp(controlPoint1.y, -100.0f, 100.0f);
                controlPoint2.x = PointMath.clamp(controlPoint2.x, negativeScale, scale);
                controlPoint2.y = PointMath.clamp(controlPoint2.y, -100.0f, 100.0f);
                float x1 = controlPoint1.x;
                float y1 = controlPoint1.y;
                float x2 = controlPoint2.x;
                float y2 = controlPoint2.y;
                DrawBuffer drawBuffer = DrawUtils.sharedBuffer;
                // Cache key built from the clamped control points.
                int hash = 17;
                // The seed is 17 and 527 is 17 × 31; products are truncated to int after each step
                // and zero parts are skipped. With scale 1 and points (0.5, 0) and (0.5, 1), the
                // key goes 263, stays 263, becomes 4076, then 126356.
                if (x1 != 0.0f) {
                    hash = (int) (527.0f * x1);
                }
                if (y1 != 0.0f) {
                    hash = (int) (hash * 31 * y1);
                }
                if (x2 != 0.0f) {
                    hash = (int) (hash * 31 * x2);
                }
                if (y2 != 0.0f) {
                    hash = (int) (hash * 31 * y2);
                }
                Reference reference;
                synchronized (AnimationKeyframeParser.class) {
                    if (interpolatorCache == null) {
                        interpolatorCache = new IntObjectMap();
                    }
                    reference = (WeakReference) interpolatorCache.get(hash);
                }
                if (reference != null) {
                    interpolator = (Interpolator) reference.get();
                }
                // A missing entry and a weak reference whose interpolator was collected both lead
                // to building a new one.
                if (reference == null || interpolator == null) {
                    // Dividing by scale rescales the parsed points in place for PathInterpolator;
                    // this happens after hashing, so the key uses the undivided values.
                    controlPoint1.x /= scale;
                    controlPoint1.y /= scale;
                    controlPoint2.x /= scale;
                    controlPoint2.y /= scale;
                    try {
                        interpolator = new PathInterpolator(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
                    } catch (IllegalArgumentException e) {
                        // When the curve loops back, the retry caps the first x at 1 and floors
                        // the second x at 0; any other IllegalArgumentException falls back to a
                        // fresh linear interpolator.
                        if (e.getMessage().equals("The Path cannot loop back on itself.")) {
                            interpolator = new PathInterpolator(Math.min(controlPoint1.x, 1.0f), controlPoint1.y, Math.max(controlPoint2.x, 0.0f), controlPoint2.y);
                        } else {
                            interpolator = new LinearInterpolator();
                        }
                    }
                    // If the cache put throws ArrayIndexOutOfBoundsException, the new interpolator
                    // is still used for this keyframe but is not cached.
                    try {
                        synchronized (AnimationKeyframeParser.class) {
                            WeakReference newReference = new WeakReference(interpolator);
                            interpolatorCache.put(hash, newReference);
                        }
                    } catch (ArrayIndexOutOfBoundsException ignored) {
                    }
                }
            } else {
                // With only one control point or none, the keyframe is linear.
                interpolator = LINEAR_INTERPOLATOR;
            }
        }
        AnimationKeyframe keyframe = new AnimationKeyframe(composition, startValue, endValue, interpolator, startFrame, null);
        // Tangents are stored as parsePoint returned them, untouched by the clamping and division
        // applied to the control points.
        keyframe.tangentOut = tangentOut;
        keyframe.tangentIn = tangentIn;
        return keyframe;
    }
}
