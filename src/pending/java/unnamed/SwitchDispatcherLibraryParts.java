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

/**
 * Library code R8 had merged into SwitchDispatcher (camera capture checks, media stream routes and ad playback
 * bundles, bitmap decoding, window insets, Firebase ABT components, Adjust attribution): moved out unchanged so that
 * the throw helpers in SwitchDispatcher compile on their own. The kind picks the job, as before.
 */
public class SwitchDispatcherLibraryParts extends SwitchDispatcher
implements ComponentCreator,
RouteResolver,
BundleCreator,
OnAttributionChangedListener,
InsetsAwareScreen,
ValueFunction,
CaptureResultChecker {

    public SwitchDispatcherLibraryParts(int n) {
        super(n);
    }

    public static final SwitchDispatcherLibraryParts FIRST = new SwitchDispatcherLibraryParts(0);

    public static final SwitchDispatcherLibraryParts SECOND = new SwitchDispatcherLibraryParts(1);

    public static final SwitchDispatcherLibraryParts THIRD = new SwitchDispatcherLibraryParts(2);

    public static final SwitchDispatcherLibraryParts FOURTH = new SwitchDispatcherLibraryParts(3);

    public static final SwitchDispatcherLibraryParts FIFTH = new SwitchDispatcherLibraryParts(4);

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

    @Override
    public cl7 onApplyWindowInsets(View v, cl7 windowInsets) {
        int guideState = AppGuideActivity.guideState;
        InsetsValues2 systemBars = windowInsets.a.f(519);

        v.setPadding(0, systemBars.top, 0, systemBars.bottom);
        return windowInsets;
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
}
