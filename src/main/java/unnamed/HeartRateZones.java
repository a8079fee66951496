/*
 * Builds heart-rate zone lists in two ways. createZones computes four BPM bands from age and
 * gender and labels them with localized strings and parsed colors. loadZonesFromAssets parses a
 * JSON asset into ZoneEntry rows and keeps the result in ZoneAssetCache.cachedZones for later
 * calls. The two methods share no state, and the single INSTANCE is created in the static
 * initializer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo;

public final class HeartRateZones {

    public static final HeartRateZones INSTANCE;

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        INSTANCE = new HeartRateZones();
    }

    /**
     * Zones come out in order 0 to 3 with bounds 40 to low-1, low to middle-1, middle to high-1
     * and high to 220. Each zone's boolean is true when restingHr is at least that zone's lower
     * bound and below the upper bound given to it.
     */
    public static ArrayList<BpmIntervalInfo> createZones(Context context, int age, int gender, int restingHr) {
        ArrayList<BpmIntervalInfo> zones = new ArrayList<>();
        // Gender 1 uses 206 minus 0.88 times age, and any other value uses 220 minus age, so range
        // is the estimated maximum heart rate.
        float max = gender != 1 ? 220.0F : 206.0F;
        float gap = gender != 1 ? age : age * 0.88F;
        float range = max - gap;
        // Example for gender 0 and age 30: range is 190, so low, middle and high are 114, 152 and
        // 171, giving bands 40-113, 114-151, 152-170 and 171-220.
        int low = CommonUtils4.roundFloatToInt(0.6F * range);
        int middle = CommonUtils4.roundFloatToInt(0.8F * range);
        int high = CommonUtils4.roundFloatToInt(0.9F * range);
        String color = context.getString(2131887903);
        int from0 = Color.parseColor(StringResolver.resolve("", ""));
        int[] to0 = new int[]{Color.parseColor(StringResolver.resolve("", "")), Color.parseColor(StringResolver.resolve("", ""))};
        Object[] args = new Object[1];
        // Zone 0 ends one below low, so it meets zone 1 without overlap; its label gets only the
        // low value.
        int rawColor = low - 1;
        args[0] = String.valueOf(low);
        String from1 = context.getString(2131886873, args);
        boolean to1 = 40 <= restingHr && restingHr < rawColor;
        String image0 = StringResolver.resolve("", "");
        zones.add(new BpmIntervalInfo(0, color, from0, to0, 40, rawColor, from1, to1, image0));
        String name = context.getString(2131887659);
        int from = Color.parseColor(StringResolver.resolve("", ""));
        int[] to = new int[]{Color.parseColor(StringResolver.resolve("", "")), Color.parseColor(StringResolver.resolve("", ""))};
        Object[] args1 = new Object[]{String.valueOf(low), String.valueOf(middle - 1)};
        String title = context.getString(2131886243, args1);
        boolean scale = low <= restingHr && restingHr < middle - 1;
        String image = StringResolver.resolve("", "");
        zones.add(new BpmIntervalInfo(1, name, from, to, low, middle - 1, title, scale, image));
        String name1 = context.getString(2131886749);
        int from2 = Color.parseColor(StringResolver.resolve("", ""));
        int[] to2 = new int[]{Color.parseColor(StringResolver.resolve("", "")), Color.parseColor(StringResolver.resolve("", "")), Color.parseColor(StringResolver.resolve("", ""))};
        Object[] args2 = new Object[]{String.valueOf(middle), String.valueOf(high - 1)};
        String title2 = context.getString(2131886243, args2);
        boolean scale2 = middle <= restingHr && restingHr < high - 1;
        String image2 = StringResolver.resolve("", "");
        zones.add(new BpmIntervalInfo(2, name1, from2, to2, middle, high - 1, title2, scale2, image2));
        String name2 = context.getString(2131886619);
        int from3 = Color.parseColor(StringResolver.resolve("", ""));
        int[] to3 = new int[]{Color.parseColor(StringResolver.resolve("", "")), Color.parseColor(StringResolver.resolve("", ""))};
        // The top zone's label takes just high, and its upper bound is a fixed 220 whatever the
        // age.
        String title3 = context.getString(2131887037, String.valueOf(high));
        boolean scale3 = high <= restingHr && restingHr < 220;
        String image3 = StringResolver.resolve("", "");
        zones.add(new BpmIntervalInfo(3, name2, from3, to3, high, 220, title3, scale3, image3));
        return zones;
    }

    /**
     * Once a list is stored, every later call returns that same list object, so a caller that
     * modifies it changes what later callers see.
     */
    public static ArrayList<ZoneEntry> loadZonesFromAssets() {
        try {
            ArrayList cached = ZoneAssetCache.cachedZones;
            if (cached != null) {
                return cached;
            } else {
                // The asset is opened through the application context from SectionPayloadReader,
                // decoded with CharsetConstants.DEFAULT and buffered in 8192-character chunks.
                InputStream in = SectionPayloadReader.appContext().getAssets().open(ZoneAssetCache.ASSET_FILE);
                Charset charset = CharsetConstants.DEFAULT;
                InputStreamReader reader = new InputStreamReader(in, charset);
                BufferedReader bufferedReader = new BufferedReader(reader, 8192);

                String json;
                try {
                    json = AtomicHelper.readText(bufferedReader);
                } catch (Throwable e) {
                    // On a read failure the reader is closed with the original error handed to
                    // closeFinally, and then that error propagates.
                    Throwable cause = e;

                    try {
                        throw cause;
                    } finally {
                        CloseableUtils.closeFinally(bufferedReader, cause);
                    }
                }

                // On success the reader is closed here, before parsing, because the whole text is
                // already held in json.
                bufferedReader.close();
                ArrayList<ZoneEntry> zones = new ArrayList<>();

                // Each array element must be an object with four integer fields, read in order as
                // ZoneEntry's four arguments.
                try {
                    JSONArray array = new JSONArray(json);
                    int count = array.length();

                    for (int i = 0; i < count; ++i) {
                        JSONObject item = array.getJSONObject(i);
                        zones.add(new ZoneEntry(
                                item.getInt(StringResolver.resolve("", "")),
                                item.getInt(StringResolver.resolve("", "")),
                                item.getInt(StringResolver.resolve("", "")),
                                item.getInt(StringResolver.resolve("", ""))
                        ));
                    }
                } catch (Exception e) {
                    // A malformed array or element stops the loop and only prints the error;
                    // entries parsed before it are kept, so a partial or empty list is still
                    // cached and returned.
                    e.printStackTrace();
                }

                ZoneAssetCache.cachedZones = zones;
                return zones;
            }
        } catch (Throwable undeclared) {
            // IO errors and anything else thrown are passed on unchanged, without a declaration,
            // through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, leaves without
        // a throws clause; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
