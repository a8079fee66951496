package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;

import com.google.android.gms.internal.consent_sdk.zzqp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.KSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;

/**
 * Library code R8 had merged into ConfigAdapter (Glide GIF bytes transform and buffers, Lottie point parsing,
 * Firebase session-config DataStore serializer and Ktor-style pipeline phases, size scaling): moved out unchanged
 * so that the app's settings helpers in ConfigAdapter compile on their own. The kind picks the job, as before.
 */
public class ConfigAdapterLibraryParts extends ConfigAdapter implements ValueSpec, KeyProvider, ValueFactory, ValueParser, FileAccess, Transformer, zzqp, BufferRecycler, DecoderFactory, LongCombiner, DayProvider, PhaseInstaller, PointReader, FileSerializer {

    public ConfigAdapterLibraryParts(int kind) {
        super(kind);
    }

    public ConfigAdapterLibraryParts(DefaultMarker marker) {
        super(21);
    }

    public static final ConfigAdapterLibraryParts variant1 = new ConfigAdapterLibraryParts(1);
    public static final ConfigAdapterLibraryParts variant2 = new ConfigAdapterLibraryParts(2);
    public static final ConfigAdapterLibraryParts variant3 = new ConfigAdapterLibraryParts(3);
    public static final ConfigAdapterLibraryParts variant3Alt = new ConfigAdapterLibraryParts(3);
    public static final ConfigAdapterLibraryParts variant4 = new ConfigAdapterLibraryParts(4);
    public static final ConfigAdapterLibraryParts variant5 = new ConfigAdapterLibraryParts(5);
    public static final ConfigAdapterLibraryParts variant6 = new ConfigAdapterLibraryParts(6);
    public static final SessionConfigs emptySessionConfig = new SessionConfigs(null, null, null, null, null);
    public static final ConfigAdapterLibraryParts variant7 = new ConfigAdapterLibraryParts(7);
    public static final ConfigAdapterLibraryParts variant8 = new ConfigAdapterLibraryParts(8);
    public static final ConfigAdapterLibraryParts variant9 = new ConfigAdapterLibraryParts(9);
    public static final ConfigAdapterLibraryParts variant10 = new ConfigAdapterLibraryParts(10);
    public static final ConfigAdapterLibraryParts variant11 = new ConfigAdapterLibraryParts(11);
    public static final ConfigAdapterLibraryParts variant12 = new ConfigAdapterLibraryParts(12);

    // Kind 7 passes the resource through; every other kind copies the GIF data into a byte resource.
    @Override
    public ResourceHandle transform(ResourceHandle resource, TransformOptions options) {
        switch (this.kind) {
            case 7:
                break;
            default:
                ByteBuffer readOnlyBuffer = ((GifState) ((DrawableWrapper) resource.get()).state.gif).frameData.buffer.asReadOnlyBuffer();
                AtomicReference cache = ByteCaches.cache;
                BitBuffer wrap;
                if (!readOnlyBuffer.isReadOnly() && readOnlyBuffer.hasArray()) {
                    byte[] backing = readOnlyBuffer.array();
                    int arrayOffset = readOnlyBuffer.arrayOffset();
                    int limit = readOnlyBuffer.limit();
                    wrap = new BitBuffer();
                    wrap.array = backing;
                    wrap.offset = arrayOffset;
                    wrap.limit = limit;
                } else {
                    wrap = null;
                }
                byte[] array;
                if (wrap != null && wrap.offset == 0 && wrap.limit == wrap.array.length) {
                    array = readOnlyBuffer.array();
                } else {
                    ByteBuffer copy = readOnlyBuffer.asReadOnlyBuffer();
                    array = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(array);
                }
                resource = new ByteArrayResource(array);
                break;
        }
        return resource;
    }

    @Override
    public ConfigKey getKey() {
        return ConfigWrapper.KEY;
    }

    @Override
    public void recycleBuffer(ByteBuffer buffer, BufferPool pool) {
        BufferReleaser.release(buffer);
    }

    // Shifts Calendar's day index by one, wrapping Saturday around to 1.
    @Override
    public int getDayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day != 7 ? day + 1 : 1;
    }

    @Override
    public void writeFile(Object value) throws IOException {
        ((InputStream) value).close();
    }

    @Override
    public Object readFile(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public DataDecoder createDecoder(DecoderRegistry registry) {
        return new ResourceDecoderImpl(1);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object getDefaultValue() {
        return emptySessionConfig;
    }

    @Override
    public void writeTo(Object obj, SuspendBody client) {
        ConfigWrapper wrapper = (ConfigWrapper) obj;
        client.pipeline.addAction(Phases.ENTRY, new TaskDispatcher(wrapper, null));
    }

    @Override
    public Object readFrom(FileInputStream stream) throws ConfigParseException {
        try {
            JsonFormat format = JsonFormat.json;
            String text = StringMatching.decodeToString(StreamUtils.readBytes(stream));
            return (SessionConfigs) format.decodeFromString(text, (KSerializer) SessionConfigs.Companion.serializer());
        } catch (Exception e) {
            throw new ConfigParseException("Cannot parse session configs", e);
        }
    }

    @Override
    public Object createWrapper(ConfigBlock block) {
        return new ConfigWrapper(block);
    }

    @Override
    public Object readPoint(JsonReader2 reader, float scale) {
        int type = reader.peek();
        if (type == 1) {
            return ParserUtils.readValue(reader, scale);
        }
        if (type == 3) {
            return ParserUtils.readValue(reader, scale);
        }
        if (type == 7) {
            PointF pointF = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return pointF;
        }
        Messages.throwIllegalArgument("Cannot convert json to point. Next token is ".concat(JsonTokens.nameOf(type)));
        return null;
    }

    @Override
    public long combine(long srcSize, long dstSize) {
        float scale = Math.min(Dimens.widthOf(dstSize) / Dimens.widthOf(srcSize), Dimens.heightOf(dstSize) / Dimens.heightOf(srcSize));
        return Preconditions3.packFloats(scale, scale);
    }

    @Override
    public void writeBytes(Object value, OutputSink sink) throws IOException {
        SessionConfigs configs = (SessionConfigs) value;
        byte[] bytes = JsonFormat.json.encodeToString((KSerializer) SessionConfigs.Companion.serializer(), configs).getBytes(TextCharsets.UTF_8);
        ((FileOutputStream) sink.stream).write(bytes);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    // Inserts the new phase after the target phase and after any phases already placed behind it.
    @Override
    public void installPhase(SuspendBody client, HookBody handler) {
        try {
            ContentListener listener = (ContentListener) handler;
            PurchaseParams purchaseParams2 = new PurchaseParams("ObservableContent", 1);
            PhasePipeline phasePipeline = client.pipeline;
            PurchaseParams purchaseParams = Phases.TARGET;
            ArrayList arrayList = phasePipeline.steps;
            if (!phasePipeline.hasPhase(purchaseParams2)) {
                int insertAt = phasePipeline.indexOf(purchaseParams);
                if (insertAt == -1) {
                    throw new PipelineException(
                            "Phase " + purchaseParams + " was not registered for this pipeline", 3);
                }
                int index = insertAt + 1;
                for (int lastIndex = CollectionUtils3.lastIndex(arrayList); index <= lastIndex; index++) {
                    PhaseEntry phaseEntry = arrayList.get(index) instanceof PhaseEntry ? (PhaseEntry) arrayList.get(index) : null;
                    TextSizeUtils action = phaseEntry != null ? phaseEntry.action : null;
                    if (action == null) {
                        break;
                    }
                    PhaseStep phaseStep = action instanceof PhaseStep ? (PhaseStep) action : null;
                    PurchaseParams purchaseParams3 = phaseStep != null ? phaseStep.phase : null;
                    if (purchaseParams3 != null && purchaseParams3 == purchaseParams) {
                        insertAt = index;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                }
                arrayList.add(insertAt + 1, new PhaseEntry(purchaseParams2, new PhaseStep(purchaseParams)));
            }
            phasePipeline.addAction(purchaseParams2, new ConcatTransformLambda(listener, null, 0));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
