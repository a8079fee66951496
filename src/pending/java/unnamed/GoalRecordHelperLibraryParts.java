package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * Library code R8 had merged into GoalRecordHelper (ExoPlayer bundle lists, Glide model loader and holder factories,
 * Compose layer binding, Lottie point parsing, an event sink and two mode handlers), moved out unchanged: nothing in
 * the app calls these members, and they need library internals the tree lacks.
 */
public final class GoalRecordHelperLibraryParts implements LayerBinder, EventReceiver, HolderSource, ScaleParser {
    public static final ModeHandler primaryHandler = new ModeHandler(1);
    public static final ModeHandler defaultHandler = new ModeHandler(0);

    public static final byte[] serializeBundles(ImmutableList2 immutableList2, long value) {
        BundleMapper mapper = new BundleMapper(2);
        ArrayList arrayList = new ArrayList(immutableList2.size());
        int size = immutableList2.size();
        int i = 0;
        while (i < size) {
            Object obj = immutableList2.get(i);
            i++;
            arrayList.add((Bundle) mapper.apply(obj));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("", arrayList);
        bundle.putLong("", value);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Override
    public final void onEventReceived(ReceivedEvent event) {
    }

    @Override
    public final Transformer createTransformer(LoaderRegistry registry) {
        return new MultiTypeModelLoader(new AdapterHub(17), 0);
    }

    @Override
    public final Holder createHolder(int i, int i2) {
        return new DefaultHolder();
    }

    @Override
    public final void bindLayer(SuspendBody suspendBody, SuspendBlock block) {
        SuspendTask task = (SuspendTask) block;
        suspendBody.getClass();
        suspendBody.scheduler.schedule(TaskKind.DEFAULT, new SuspendRunner(task, null, 9));
    }

    @Override
    public final Object readPoint(JsonReader2 jsonReader, float scale) {
        // Token 1 marks the start of an array
        boolean isArray = jsonReader.peek() == 1;
        if (isArray) {
            jsonReader.beginArray();
        }
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (isArray) {
            jsonReader.endArray();
        }
        return new ScaleXY((x / 100.0f) * scale, (y / 100.0f) * scale);
    }
}
