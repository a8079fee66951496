package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.internal.ads.zzagn;
import com.google.android.gms.internal.ads.zzcnn;
import com.google.android.gms.internal.ads.zzfmr;
import com.google.android.gms.internal.auth.zzee;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.EmptyActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.datastore.AppDataStore;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents;

/** Library internals R8 merged into CommonUtils2 that nothing in the app calls, moved out unchanged; stays in src/pending. */
final class CommonUtils2LibraryParts {
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};
    public static final zzcnn ADS_HELPER = new zzcnn();
    public static final zzfmr ADS_PROVIDER = new zzfmr();

    public static byte[] serializeMap(ParamHolder values) {
        values.getClass();
        HashMap content = values.values;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(baos);
            byte[] buffer;
            try {
                // header: magic number and format version
                output.writeShort(-21521);
                output.writeShort(1);
                output.writeInt(content.size());
                for (Map.Entry entry : (Set<Map.Entry>) content.entrySet()) {
                    writeValue(output, (String) entry.getKey(), entry.getValue());
                }
                output.flush();
                if (output.size() > 10240) {
                    throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
                }
                buffer = baos.toByteArray();
            } catch (Throwable th) {
                CloseableUtils.closeFinally(output, th);
                throw th;
            }
            output.close();
            return buffer;
        } catch (IOException interruptedException) {
            String str = DataLog.TAG;
            AppLogger.getInstance().logError(str, "", interruptedException);
            return new byte[0];
        }
    }

    public static final void writeValue(DataOutputStream dataOutputStream, String str, Object obj) throws IOException {
        if (obj == null) {
            dataOutputStream.writeByte(0);
        } else if (obj instanceof Boolean) {
            dataOutputStream.writeByte(1);
            dataOutputStream.writeBoolean((Boolean) obj);
        } else if (obj instanceof Byte) {
            dataOutputStream.writeByte(2);
            dataOutputStream.writeByte(((Number) obj).byteValue());
        } else if (obj instanceof Integer) {
            dataOutputStream.writeByte(3);
            dataOutputStream.writeInt(((Number) obj).intValue());
        } else if (obj instanceof Long) {
            dataOutputStream.writeByte(4);
            dataOutputStream.writeLong(((Number) obj).longValue());
        } else if (obj instanceof Float) {
            dataOutputStream.writeByte(5);
            dataOutputStream.writeFloat(((Number) obj).floatValue());
        } else if (obj instanceof Double) {
            dataOutputStream.writeByte(6);
            dataOutputStream.writeDouble(((Number) obj).doubleValue());
        } else if (obj instanceof String) {
            dataOutputStream.writeByte(7);
            dataOutputStream.writeUTF((String) obj);
        } else {
            if (!(obj instanceof Object[])) {
                ErrorMessages.fail(ClassRefs.of(obj.getClass()).getSimpleName(), "Unsupported value type ");
                return;
            }
            Object[] objArr = (Object[]) obj;
            TypeKey typeKey = ClassRefs.of(objArr.getClass());
            int type;
            if (typeKey.equals(ClassRefs.of(Boolean[].class))) {
                type = 8;
            } else if (typeKey.equals(ClassRefs.of(Byte[].class))) {
                type = 9;
            } else if (typeKey.equals(ClassRefs.of(Integer[].class))) {
                type = 10;
            } else if (typeKey.equals(ClassRefs.of(Long[].class))) {
                type = 11;
            } else if (typeKey.equals(ClassRefs.of(Float[].class))) {
                type = 12;
            } else if (typeKey.equals(ClassRefs.of(Double[].class))) {
                type = 13;
            } else {
                if (!typeKey.equals(ClassRefs.of(String[].class))) {
                    ErrorMessages.fail(ClassRefs.of(objArr.getClass()).getQualifiedName(), "Unsupported value type ");
                    return;
                }
                type = 14;
            }
            dataOutputStream.writeByte(type);
            dataOutputStream.writeInt(objArr.length);
            for (Object element : objArr) {
                Boolean bool = null;
                Byte byteValue = null;
                Integer num = null;
                Long l = null;
                Float f = null;
                Double doubleValue = null;
                String str3 = null;
                if (type == 8) {
                    if (element instanceof Boolean) {
                        bool = (Boolean) element;
                    }
                    dataOutputStream.writeBoolean(bool != null ? bool.booleanValue() : false);
                } else if (type == 9) {
                    if (element instanceof Byte) {
                        byteValue = (Byte) element;
                    }
                    dataOutputStream.writeByte(byteValue != null ? (int) byteValue.byteValue() : 0);
                } else if (type == 10) {
                    if (element instanceof Integer) {
                        num = (Integer) element;
                    }
                    dataOutputStream.writeInt(num != null ? num.intValue() : 0);
                } else if (type == 11) {
                    if (element instanceof Long) {
                        l = (Long) element;
                    }
                    dataOutputStream.writeLong(l != null ? l.longValue() : 0L);
                } else if (type == 12) {
                    if (element instanceof Float) {
                        f = (Float) element;
                    }
                    dataOutputStream.writeFloat(f != null ? f.floatValue() : 0.0F);
                } else if (type == 13) {
                    if (element instanceof Double) {
                        doubleValue = (Double) element;
                    }
                    dataOutputStream.writeDouble(doubleValue != null ? doubleValue.doubleValue() : 0.0);
                } else if (type == 14) {
                    if (element instanceof String) {
                        str3 = (String) element;
                    }
                    if (str3 == null) {
                        str3 = "";
                    }
                    dataOutputStream.writeUTF(str3);
                }
            }
        }
        dataOutputStream.writeUTF(str);
    }

    public static final void applyPointerEvent(PointerEventHolder holder, long offset, SingleArgFunction function, boolean cancel) {
        ImageReaderWrapper wrapper = holder.eventData;
        MotionEvent motionEvent;
        if (wrapper == null) {
            motionEvent = null;
        } else {
            motionEvent = (MotionEvent) ((DeferredInsets) wrapper.lock).motionEvent;
        }
        if (motionEvent != null) {
            int action = motionEvent.getAction();
            if (cancel) {
                motionEvent.setAction(3);
            }
            motionEvent.offsetLocation(-LayoutConstants.getX(offset), -LayoutConstants.getY(offset));
            function.invoke(motionEvent);
            motionEvent.offsetLocation(LayoutConstants.getX(offset), LayoutConstants.getY(offset));
            motionEvent.setAction(action);
            return;
        }
        SwitchDispatcher.failArgument("The PointerEvent receiver cannot have a null MotionEvent.");
    }

    public static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayThemeResourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean alreadyWrapped = context instanceof ThemeOverlayContext
                && ((ThemeOverlayContext) context).themeId == overlayThemeResourceId;
        if (overlayThemeResourceId != 0 && !alreadyWrapped) {
            ThemeOverlayContext themeOverlayContext = new ThemeOverlayContext(context, overlayThemeResourceId);
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attrs, themeAttrs);
            int themeResourceId = obtainStyledAttributes2.getResourceId(0, 0);
            int themeResourceId2 = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            if (themeResourceId == 0) {
                themeResourceId = themeResourceId2;
            }
            if (themeResourceId != 0) {
                themeOverlayContext.getTheme().applyStyle(themeResourceId, true);
            }
            return themeOverlayContext;
        }
        return context;
    }

    public static final void checkHeader(DataInputStream input) throws IOException {
        short magicNumber = input.readShort();
        if (magicNumber == -21521) {
            short version = input.readShort();
            if (version == 1) {
                return;
            }
            Logger2.failWithMessage(ErrorFactory.concat(version, "Unsupported version number: "));
            return;
        }
        Logger2.failWithMessage(ErrorFactory.concat(magicNumber, "Magic number doesn't match: "));
    }

    public static final Serializable readValue(DataInputStream input, byte type) throws IOException {
        if (type == 0) {
            return null;
        }
        if (type == 1) {
            return input.readBoolean();
        }
        if (type == 2) {
            return input.readByte();
        }
        if (type == 3) {
            return input.readInt();
        }
        if (type == 4) {
            return input.readLong();
        }
        if (type == 5) {
            return input.readFloat();
        }
        if (type == 6) {
            return input.readDouble();
        }
        if (type == 7) {
            return input.readUTF();
        }
        int i = 0;
        if (type == 8) {
            int count = input.readInt();
            Boolean[] booleans = new Boolean[count];
            for (; i < count; i++) {
                booleans[i] = input.readBoolean();
            }
            return booleans;
        }
        if (type == 9) {
            int count = input.readInt();
            Byte[] bytes = new Byte[count];
            for (; i < count; i++) {
                bytes[i] = input.readByte();
            }
            return bytes;
        }
        if (type == 10) {
            int count = input.readInt();
            Integer[] integers = new Integer[count];
            for (; i < count; i++) {
                integers[i] = input.readInt();
            }
            return integers;
        }
        if (type == 11) {
            int count = input.readInt();
            Long[] longs = new Long[count];
            for (; i < count; i++) {
                longs[i] = input.readLong();
            }
            return longs;
        }
        if (type == 12) {
            int count = input.readInt();
            Float[] floats = new Float[count];
            for (; i < count; i++) {
                floats[i] = input.readFloat();
            }
            return floats;
        }
        if (type == 13) {
            int count = input.readInt();
            Double[] doubles = new Double[count];
            for (; i < count; i++) {
                doubles[i] = input.readDouble();
            }
            return doubles;
        }
        if (type == 14) {
            int count = input.readInt();
            String[] strings = new String[count];
            for (; i < count; i++) {
                String s = input.readUTF();
                if (ObjectEquality.areEqual(s, "")) {
                    s = null;
                }
                strings[i] = s;
            }
            return strings;
        }
        SwitchDispatcher.failState(ErrorFactory.concat(type, "Unsupported type "));
        return null;
    }

    public static InvocationHandler getWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        ClassLoader webViewClassLoader;
        if (Build.VERSION.SDK_INT >= 28) {
            webViewClassLoader = WebView.getWebViewClassLoader();
        } else {
            Object factory;
            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory");
                getFactory.setAccessible(true);
                factory = getFactory.invoke(null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                ErrorHandler.handle(e);
                return null;
            }
            webViewClassLoader = factory.getClass().getClassLoader();
        }
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false,
                webViewClassLoader).getDeclaredMethod("createWebViewProviderFactory").invoke(null);
    }

    public static final ValueWrapper rememberLifecycleState(StateHolder stateHolder, ComposeState composeState) {
        stateHolder.getClass();
        composeState.startGroup(743249048);
        Object[] objectHolder = new Object[4];
        objectHolder[0] = stateHolder;
        LifecycleSource orCurrent = (LifecycleSource) composeState.consume(CompositionLocals.LocalLifecycleOwner);
        Object state = stateHolder.getValue();
        LifecycleHandle lifecycle = orCurrent.getLifecycle();
        objectHolder[1] = lifecycle;
        lifecycle.getClass();
        composeState.startGroup(1977777920);
        LifecycleStage minActiveState = LifecycleStage.STARTED;
        objectHolder[2] = minActiveState;
        DispatcherSet coroutineContext = DispatcherSet.INSTANCE;
        objectHolder[3] = coroutineContext;
        BackgroundTaskCoroutine backgroundTaskCoroutine = new BackgroundTaskCoroutine(lifecycle, minActiveState, coroutineContext, stateHolder, null, 1);
        Object remembered = composeState.rememberedValue();
        ComposeMarker empty = EmptyHolder.EMPTY;
        if (remembered == empty) {
            remembered = AppUtils3LibraryParts.newWrapper(state, ComposeMarker.POLICY);
            composeState.updateRememberedValue(remembered);
        }
        ValueWrapper collectIsDraggedAsState = (ValueWrapper) remembered;

        Object[] keys = Arrays.copyOf(objectHolder, 4);
        boolean changed = composeState.changedInstance(backgroundTaskCoroutine);
        Object rememberedBlock = composeState.rememberedValue();
        if (changed || rememberedBlock == empty) {
            rememberedBlock = new SuspendCaseLambda(backgroundTaskCoroutine, collectIsDraggedAsState, null, 23);
            composeState.updateRememberedValue(rememberedBlock);
        }
        EffectBlock collectingBlock = (EffectBlock) rememberedBlock;
        EffectContext effectContext = composeState.parent.effectContext();

        Object[] keysCopy = Arrays.copyOf(keys, keys.length);
        boolean keysChanged = false;
        for (Object key1 : keysCopy) {
            keysChanged |= composeState.changed(key1);
        }
        Object rememberedEffect = composeState.rememberedValue();
        if (keysChanged || rememberedEffect == empty) {
            composeState.updateRememberedValue(new EffectEntry(effectContext, collectingBlock));
        }

        composeState.endGroup(false);
        composeState.endGroup(false);
        return collectIsDraggedAsState;
    }

    public static final String safeToString(Continuation2 continuation) {
        Object boxed;
        if (continuation instanceof NamedContinuation) {
            return ((NamedContinuation) continuation).toString();
        }
        try {
            boxed = continuation + "@" + identityHashHex(continuation);
        } catch (Throwable cause) {
            boxed = new FailureHolder(cause);
        }
        Throwable invokeFailure = ResultUtils.exceptionOrNull(boxed);
        if (invokeFailure != null) {
            boxed = continuation.getClass().getName() + "@" + identityHashHex(continuation);
        }
        return (String) boxed;
    }

    public static String escapeBytes(zzee zze) {
        StringBuilder sb = new StringBuilder(zze.h());
        for (int i = 0; i < zze.h(); i++) {
            byte d = zze.d(i);
            if (d != 34) {
                if (d != 39) {
                    if (d != 92) {
                        switch (d) {
                            case 7:
                                sb.append("");
                                break;
                            case 8:
                                sb.append("");
                                break;
                            case 9:
                                sb.append("");
                                break;
                            case 10:
                                sb.append("");
                                break;
                            case 11:
                                sb.append("");
                                break;
                            case 12:
                                sb.append("");
                                break;
                            case 13:
                                sb.append("");
                                break;
                            default:
                                if (d >= 32 && d <= 126) {
                                    sb.append((char) d);
                                    break;
                                }
                                // octal escape
                                sb.append('\\');
                                sb.append((char) ((d >>> 6 & 3) + 48));
                                sb.append((char) ((d >>> 3 & 7) + 48));
                                sb.append((char) ((d & 7) + 48));
                                break;
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    public static TaskFuture runTask(TaskBody task) {
        FutureBuilder builder = new FutureBuilder();
        builder.callback = new CompletableCallback();
        TaskFuture completableFuture = new TaskFuture(builder);
        builder.future = completableFuture;
        builder.tag = task.getClass();
        try {
            Object attemptTag = task.attach(builder);
            if (attemptTag != null) {
                builder.tag = attemptTag;
            }
        } catch (Exception e) {
            completableFuture.setException(e);
        }

        return completableFuture;
    }

    public static boolean hasSameComparator(Comparator first, Collection collection) {
        Comparator secondComparator;
        first.getClass();
        collection.getClass();
        if (collection instanceof SortedSet) {
            secondComparator = ((SortedSet) collection).comparator();
            if (secondComparator == null) {
                secondComparator = Comparators.NATURAL;
            }
        } else if (!(collection instanceof ComparatorHolder)) {
            return false;
        } else {
            secondComparator = ((ComparatorHolder) collection).comparator;
        }
        return first.equals(secondComparator);
    }
}
