package unnamed;

import android.ab.cf.ac.AppGuideActivity;
import android.graphics.Bitmap;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.abt.component.AbtRegistrar;
import com.cytevex.widget.picker.NumberPickerView;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;

public final class SwitchDispatcher
implements ComponentCreator,
RouteResolver,
BundleCreator,
OnAttributionChangedListener,
NumberPickerListener,
InsetsAwareScreen,
ValueFunction,
CaptureResultChecker {

    public static final SwitchDispatcher FIRST = new SwitchDispatcher(0);
    public static final SwitchDispatcher SECOND = new SwitchDispatcher(1);
    public static final SwitchDispatcher THIRD = new SwitchDispatcher(2);
    public static final SwitchDispatcher FOURTH = new SwitchDispatcher(3);
    public static final SwitchDispatcher FIFTH = new SwitchDispatcher(4);

    public final int kind;

    public SwitchDispatcher(int n) {
        this.kind = n;
    }

    private final void reset() {
    }

    private final void release() {
    }

    public void touch() {
        int n = this.kind;
    }

    public static void throwIllegalState(String string) {
        throw new IllegalStateException(string);
    }


    public static void throwIllegalArgument(String inetSocketAddress) {
        throw new IllegalArgumentException((String)inetSocketAddress);
    }



    public static void fail() {
        throw new OperationFailedException();
    }


    public static void throwEndOfFile() {
        try {
            throw new EOFException();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    @Override
    public Object transform(Object sortable) {
        switch (this.kind) {
            default: {
                return ((List) sortable).contains(Boolean.TRUE);
            }
            case 25: {
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult)sortable;

                return null;
            }
            case 24: {
                Void ignored = (Void)sortable;

                return Boolean.TRUE;
            }
        }
    }

    @Override
    public boolean matches(TotalCaptureResult totalCaptureResult) {
        switch (this.kind) {
            default: {
                return CaptureConfigBuilder.isConverged(totalCaptureResult, false);
            }
            case 26: {
                return CaptureConfigBuilder.isConverged(totalCaptureResult, false);
            }
        }
    }

    @Override
    public rf2[] getRoutes() {
        switch (kind) {
            default:
                return new rf2[]{new DefaultStreamReader()};
            case 9:
                return new rf2[]{new SecondaryStreamReader()};

            case 8 :
                return new rf2[]{new PrimaryStreamReader()};

        }


}

    @Override
    public Payload fromBundle(Bundle bundle) {
     switch (kind) {
            default:
            {
                long i = bundle.getLong(Integer.toString(0, 36));
                int j = bundle.getInt(Integer.toString(1, 36), -1);
                int k = bundle.getInt(Integer.toString(7, 36), -1);
                ArrayList uriList = bundle.getParcelableArrayList(Integer.toString(2, 36));
                int[] states = bundle.getIntArray(Integer.toString(3, 36));
                long[] durations = bundle.getLongArray(Integer.toString(4, 36));
                long offset = bundle.getLong(Integer.toString(5, 36));
                boolean flag = bundle.getBoolean(Integer.toString(6, 36));

                return new n8(i, j, k,
                        states == null ? new int[0] : states,
                        uriList == null ? new Uri[0] : (Uri[])uriList.toArray(new Uri[0]),
                        durations == null ? new long[0] : durations,
                        offset, flag);
            }
            case 10:
            {
                ArrayList groupBundles = bundle.getParcelableArrayList(Integer.toString(1, 36));
                n8[] adGroupInfos;
                if (groupBundles == null) {
                    adGroupInfos = new n8[0];
                } else {
                    adGroupInfos = new n8[groupBundles.size()];
                    for (int index = 0; index < groupBundles.size(); index++) {
                        adGroupInfos[index] = (n8) n8.i.fromBundle((Bundle) groupBundles.get(index));
                    }
                }

                long i = bundle.getLong(Integer.toString(2, 36), 0L);
                long j = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                int k = bundle.getInt(Integer.toString(4, 36));

                return new AdPlaybackInfo(adGroupInfos, i, j, k);
            }
        }
    }

    public static Bitmap decodeBitmap(int n, byte[] byArray) throws BitmapDecodeException {
        try {
            Bitmap bitmap = ScheduleUtils.decodeOrientedBitmap(n, byArray);
            return bitmap;

        } catch (MalformedDataException ke) {
            String exception = "Could not decode image data with BitmapFactory. (data.length = " + byArray.length +", input length = " + n + ")";
            throw new BitmapDecodeException(exception, ke);

        } catch (IOException e) {
            throw new BitmapDecodeException(e);
        }
    }

    public static void throwAlreadyAttached(HostActivity2 fragment2, String string) {
        throw new IllegalStateException(new StringBuilder(string).append((Object) fragment2.toString()).append((Object) " is already attached to a FragmentManager.").toString());
    }

    @Override
    public cl7 onApplyWindowInsets(View v, cl7 windowInsets) {
        int guideState = AppGuideActivity.guideState;
        InsetsValues2 systemBars = windowInsets.a.f(519);

        v.setPadding(0, systemBars.top, 0, systemBars.bottom);
        return windowInsets;
    }

    @Override
    public void onValueChange(NumberPickerView numberPickerView, int oldVal, int newVal) {
        String display = NumberPickerDialog2.KEY_DISPLAYED_VALUES;
        Analytics.record();
        AppUtils4.resetFlags();
    }

    @Override
    public Object getComponents(oi4 container) {
      return AbtRegistrar.a(container);
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attr) {
        if (attr == null) {
            return;
        }

        Lazy2 lazy = AttributionTracker.holder;

        if (attr.network != null) {
            try {
                if (attr.network.length() != 0) {
                    Locale locale = Locale.ROOT;
                    String network = attr.network.toLowerCase(locale);
                    AttributionTracker.network = network;

                    if (StringUtils.contains(network, "digital turbine", false)) {
                        AttributionTracker.reportNetwork(2, AttributionTracker.network);
                        return;
                    }
                    if (StringUtils.contains(AttributionTracker.network, "applovin", false)) {
                        AttributionTracker.reportNetwork(4, AttributionTracker.network);
                        return;
                    }
                    if (StringUtils.contains(AttributionTracker.network, "moloco", false)) {
                        AttributionTracker.reportNetwork(6, AttributionTracker.network);
                        return;
                    }
                    if (StringUtils.contains(AttributionTracker.network, "xiaomi", false)) {
                        AttributionTracker.reportNetwork(7, AttributionTracker.network);
                        return;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static void throwAssertion(Object object) {
        throw new AssertionError((Object) object);
    }

    public static void throwIllegalArgumentFor(
            Object object) {
        throw new IllegalArgumentException(object.toString());
    }

    public static void throwWithMessage(Object object, String string) {
        throw new DatabaseException(new StringBuilder(string).append(object).toString());
    }
}
