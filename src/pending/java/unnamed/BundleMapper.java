/*
 * Maps one object to another, choosing the conversion by the kind fixed at construction. Kinds 1
 * and 2 are the two directions of a subtitle cue's Bundle form: 2 writes every cue field plus text
 * spans and a PNG of the bitmap, and 1 rebuilds a SubtitleCue from those keys, applying unset
 * sentinels for absent keys. The remaining kinds read time fields, wrap inputs in adapters, cast,
 * or list group items. Kind 10 maps its items with a nested mapper of kind 13, which reaches the
 * final TrackGroupList branch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;

public final class BundleMapper implements MapFunction {
    public final int kind;

    public BundleMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        // Kind 0 returns the simple class name of the extractor's underlying implementation.
        if (i == 0) {
            return ((Extractor) obj).getImplementation().getClass().getSimpleName();
        }
        if (i == 1) {
            Bundle bundle = (Bundle) obj;
            CharSequence charSequence = bundle.getCharSequence(SubtitleCue.KEY_TEXT);
            if (charSequence != null) {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(SubtitleCue.KEY_SPANS);
                if (parcelableArrayList != null) {
                    SpannableString valueOf = SpannableString.valueOf(charSequence);
                    int size = parcelableArrayList.size();
                    int i2 = 0;
                    while (i2 < size) {
                        Object obj2 = parcelableArrayList.get(i2);
                        i2++;
                        Bundle bundle2 = (Bundle) obj2;
                        int i3 = bundle2.getInt(SpanBundler.KEY_START);
                        int i4 = bundle2.getInt(SpanBundler.KEY_END);
                        int i5 = bundle2.getInt(SpanBundler.KEY_FLAGS);
                        int i6 = bundle2.getInt(SpanBundler.KEY_TYPE, -1);
                        BaseBundle bundle3 = bundle2.getBundle(SpanBundler.KEY_PARAMS);
                        // Span type codes match the ones written by kind 2: 1 for IndexedPair, 2
                        // for IntTripleSpan and 3 for MarkerSpan. Any other code, including the
                        // default -1 when the type key is absent, is skipped silently.
                        if (i6 != 1) {
                            if (i6 != 2) {
                                if (i6 == 3) {
                                    valueOf.setSpan(new MarkerSpan(), i3, i4, i5);
                                }
                            } else {
                                // Types 1 and 2 need a params bundle, so a missing one throws
                                // NullPointerException here. For type 1, a missing name string
                                // also throws, through requireNonNull.
                                bundle3.getClass();
                                valueOf.setSpan(new IntTripleSpan(bundle3.getInt(IntTripleSpan.KEY_FIRST), bundle3.getInt(IntTripleSpan.KEY_SECOND), bundle3.getInt(IntTripleSpan.KEY_THIRD)), i3, i4, i5);
                            }
                        } else {
                            bundle3.getClass();
                            valueOf.setSpan(new IndexedPair((String) Objects.requireNonNull(bundle3.getString(IndexedPair.KEY_ZERO)), bundle3.getInt(IndexedPair.KEY_ONE)), i3, i4, i5);
                        }
                    }
                    // The text is replaced by the spannable copy only when a spans list exists.
                    // Otherwise the original CharSequence is kept unchanged.
                    charSequence = valueOf;
                }
            } else {
                charSequence = null;
            }
            Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT);
            if (alignment == null) {
                alignment = null;
            }
            Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT);
            if (alignment2 == null) {
                alignment2 = null;
            }
            // A bitmap parcelable takes precedence. Otherwise the PNG bytes written by kind 2 are
            // decoded, and the bitmap is null when neither key is present.
            Bitmap bitmap = (Bitmap) bundle.getParcelable(SubtitleCue.KEY_BITMAP);
            if (bitmap == null) {
                byte[] byteArray = bundle.getByteArray(SubtitleCue.KEY_BITMAP_BYTES);
                if (byteArray != null) {
                    bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                } else {
                    bitmap = null;
                }
            }
            String str = SubtitleCue.KEY_LINE;
            // -3.4028235E38f (negative Float.MAX_VALUE) and Integer.MIN_VALUE serve as the unset
            // values for every float and int field read below.
            float f = -3.4028235E38f;
            int i7 = Integer.MIN_VALUE;
            // Line and line type are read only as a pair. If either key is missing, both keep
            // their unset values; the same rule applies to text size and its type further down.
            if (bundle.containsKey(str)) {
                String str2 = SubtitleCue.KEY_LINE_TYPE;
                if (bundle.containsKey(str2)) {
                    f = bundle.getFloat(str);
                    i7 = bundle.getInt(str2);
                }
            }
            String str3 = SubtitleCue.KEY_LINE_ANCHOR;
            int i8 = bundle.containsKey(str3) ? bundle.getInt(str3) : Integer.MIN_VALUE;
            String str4 = SubtitleCue.KEY_POSITION;
            float f2 = bundle.containsKey(str4) ? bundle.getFloat(str4) : -3.4028235E38f;
            String str5 = SubtitleCue.KEY_POSITION_ANCHOR;
            int i9 = bundle.containsKey(str5) ? bundle.getInt(str5) : Integer.MIN_VALUE;
            String str6 = SubtitleCue.KEY_TEXT_SIZE;
            float f3 = -3.4028235E38f;
            int i10 = Integer.MIN_VALUE;
            if (bundle.containsKey(str6)) {
                String str7 = SubtitleCue.KEY_TEXT_SIZE_TYPE;
                if (bundle.containsKey(str7)) {
                    f3 = bundle.getFloat(str6);
                    i10 = bundle.getInt(str7);
                }
            }
            String str8 = SubtitleCue.KEY_SIZE;
            float f4 = bundle.containsKey(str8) ? bundle.getFloat(str8) : -3.4028235E38f;
            String str9 = SubtitleCue.KEY_BITMAP_HEIGHT;
            float f5 = bundle.containsKey(str9) ? bundle.getFloat(str9) : -3.4028235E38f;
            String str10 = SubtitleCue.KEY_WINDOW_COLOR;
            boolean hasWindowColor = bundle.containsKey(str10);
            // -16777216 is 0xFF000000, opaque black, used when no window color is stored.
            int i11 = hasWindowColor ? bundle.getInt(str10) : -16777216;
            String str11 = SubtitleCue.KEY_WINDOW_COLOR_SET;
            String str12 = SubtitleCue.KEY_VERTICAL_TYPE;
            String str13 = SubtitleCue.KEY_SHEAR_DEGREES;
            // The window color only counts as set when a color value is present as well
            return new SubtitleCue(charSequence, alignment, alignment2, bitmap, f, i7, i8, f2, i9, i10, f3, f4, f5, bundle.getBoolean(str11, false) && hasWindowColor, i11, bundle.containsKey(str12) ? bundle.getInt(str12) : Integer.MIN_VALUE, bundle.containsKey(str13) ? bundle.getFloat(str13) : 0.0f);
        }
        if (i == 2) {
            // Kind 2 encodes a cue. Every numeric field is written unconditionally, so decoding a
            // bundle produced here never falls back to the unset sentinels except where the cue
            // itself held them.
            SubtitleCue cue = (SubtitleCue) obj;
            Bitmap bitmap2 = cue.bitmap;
            Bundle bundle4 = new Bundle();
            CharSequence charSequence2 = cue.text;
            if (charSequence2 != null) {
                bundle4.putCharSequence(SubtitleCue.KEY_TEXT, charSequence2);
                if (charSequence2 instanceof Spanned) {
                    Spanned spanned = (Spanned) charSequence2;
                    String startKey = SpanBundler.KEY_START;
                    ArrayList arrayList2 = new ArrayList();
                    // Spans are gathered over the whole text, one class at a time, in the order
                    // IndexedPair, IntTripleSpan, MarkerSpan. Each is tagged with the type code
                    // that kind 1 switches on.
                    for (IndexedPair indexedPair : (IndexedPair[]) spanned.getSpans(0, spanned.length(), IndexedPair.class)) {
                        indexedPair.getClass();
                        Bundle bundle5 = new Bundle();
                        bundle5.putString(IndexedPair.KEY_ZERO, indexedPair.name);
                        bundle5.putInt(IndexedPair.KEY_ONE, indexedPair.count);
                        arrayList2.add(SpanBundler.bundleSpan(spanned, indexedPair, 1, bundle5));
                    }
                    for (IntTripleSpan tripleSpan : (IntTripleSpan[]) spanned.getSpans(0, spanned.length(), IntTripleSpan.class)) {
                        tripleSpan.getClass();
                        Bundle bundle6 = new Bundle();
                        bundle6.putInt(IntTripleSpan.KEY_FIRST, tripleSpan.first);
                        bundle6.putInt(IntTripleSpan.KEY_SECOND, tripleSpan.second);
                        bundle6.putInt(IntTripleSpan.KEY_THIRD, tripleSpan.third);
                        arrayList2.add(SpanBundler.bundleSpan(spanned, tripleSpan, 2, bundle6));
                    }
                    for (MarkerSpan markerSpan : (MarkerSpan[]) spanned.getSpans(0, spanned.length(), MarkerSpan.class)) {
                        arrayList2.add(SpanBundler.bundleSpan(spanned, markerSpan, 3, null));
                    }
                    // The spans key is omitted when no span of the three classes is found, which
                    // leaves kind 1 keeping the plain text.
                    if (!arrayList2.isEmpty()) {
                        bundle4.putParcelableArrayList(SubtitleCue.KEY_SPANS, arrayList2);
                    }
                }
            }
            bundle4.putSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT, cue.textAlignment);
            bundle4.putSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
            bundle4.putFloat(SubtitleCue.KEY_LINE, cue.line);
            bundle4.putInt(SubtitleCue.KEY_LINE_TYPE, cue.lineType);
            bundle4.putInt(SubtitleCue.KEY_LINE_ANCHOR, cue.lineAnchor);
            bundle4.putFloat(SubtitleCue.KEY_POSITION, cue.position);
            bundle4.putInt(SubtitleCue.KEY_POSITION_ANCHOR, cue.positionAnchor);
            bundle4.putInt(SubtitleCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
            bundle4.putFloat(SubtitleCue.KEY_TEXT_SIZE, cue.textSize);
            bundle4.putFloat(SubtitleCue.KEY_SIZE, cue.size);
            bundle4.putFloat(SubtitleCue.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
            bundle4.putBoolean(SubtitleCue.KEY_WINDOW_COLOR_SET, cue.windowColorSet);
            bundle4.putInt(SubtitleCue.KEY_WINDOW_COLOR, cue.windowColor);
            bundle4.putInt(SubtitleCue.KEY_VERTICAL_TYPE, cue.verticalType);
            bundle4.putFloat(SubtitleCue.KEY_SHEAR_DEGREES, cue.shearDegrees);
            // The bitmap is stored only as PNG bytes, never as a parcelable. PNG is lossless, so
            // the quality argument 0 is ignored by Bitmap.compress, and a false return from
            // compress fails checkState.
            if (bitmap2 != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Checks.checkState(bitmap2.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                bundle4.putByteArray(SubtitleCue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
            }
            return bundle4;
        }
        if (i == 3) {
            long j = ((TimedEntry) obj).startTime;
            // -9223372036854775807 is Long.MIN_VALUE + 1. A start time holding it is reported as
            // 0, whereas kind 8 returns the raw value.
            if (j == -9223372036854775807L) {
                return 0L;
            }
            return j;
        }
        if (i == 4) {
            return new AnalyticsCollector((PrimaryInput) obj);
        }
        if (i == 5) {
            return new SecondaryInputAdapter((SecondaryInput) obj);
        }
        if (i == 6) {
            return (SourceValue) obj;
        }
        if (i == 7) {
            return (TargetValue) obj;
        }
        if (i == 8) {
            return Long.valueOf(((TimedEntry) obj).startTime);
        }
        if (i == 9) {
            return Long.valueOf(((TimedEntry) obj).duration);
        }
        if (i == 10) {
            // Each item is mapped lazily through a kind-13 mapper, and the result is copied into
            // an immutable list, so the mapper runs when the copy is made.
            ItemList items = ((GroupSource) obj).getGroupInfo().items;
            BundleMapper bundleMapper = new BundleMapper(13);
            return ImmutableList2.copyOfCollection(items != null ? new TransformedList(items, bundleMapper) : new TransformedCollection(items, bundleMapper));
        }
        if (i == 11) {
            return (SourceValue) obj;
        }
        if (i == 12) {
            return (TargetValue) obj;
        }
        // Every kind not matched above, including 13, lands here and expects a TrackGroupList.
        return ((TrackGroupList) obj).groups;
    }

    /**
     * The object argument is ignored; only the kind is kept.
     */
    public BundleMapper(Object obj, int i) {
        this.kind = i;
    }
}
