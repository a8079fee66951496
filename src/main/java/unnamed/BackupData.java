/*
 * Builds a backup of the app's step history, a chosen set of config values, water records and
 * weight records, writes it as gzip-compressed JSON, and reads such files back to restore them.
 * loadFromDevice gathers the data from a content provider, the config store and record DAOs into
 * one BackupData. writeBackupFile serializes that instance. readBackupFile parses a file, trying
 * gzip first and then plain text, into a BackupData whose four collections are never null.
 * restoreFromFile writes the result into the databases and the config store. Water and weight
 * records travel as ContentValues turned into JSON, and come back through a one-row MatrixCursor
 * built from fixed column lists.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.drinkwater.backup.BackupWater;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.model.ConfigItem;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.weight.backup.BackupWeight;

// Collects, serializes and restores step, config, water and weight data.
public final class BackupData
{
    /**
     * Top-level keys of the backup JSON document; writeBackupFile stores each section under these
     * and readBackupFile looks the same constants up, so changing one breaks reading files written
     * with the old key.
     */
    public static final String LOG_TAG = StringResolver.resolve("", "");
    public static final String KEY_VERSION = StringResolver.resolve("", "");
    public static final String KEY_FORMAT = StringResolver.resolve("", "");
    public static final String KEY_STEPS = StringResolver.resolve("", "");
    public static final String KEY_CONFIGS = StringResolver.resolve("", "");
    public static final String KEY_WATER = StringResolver.resolve("", "");
    public static final String KEY_WEIGHT = StringResolver.resolve("", "");
    
    /**
     * Raw list of StepInfo objects; every reader casts elements back to StepInfo, so anything else
     * put here fails at restore or write time.
     */
    public ArrayList stepRecords;
    /**
     * Raw list of ConfigEntry objects, each carrying a key, a ConfigItem.Type, a value of the
     * matching boxed class and an edit timestamp.
     */
    public ArrayList configItems;
    /**
     * Stays 132 for data loaded from the device and for files with no usable version; a version-1
     * file replaces it with its stored format field (0 if absent), a version-0 file with 0.
     */
    public int formatCode = 132;
    public BackupWater waterBackup;
    public BackupWeight weightBackup;
    
    /**
     * Snapshots current device data in four steps: step rows from the provider, config values with
     * defaults for missing keys, water records under a shared lock, then weight records. A failure
     * while reading step rows ends only that step; the rows already collected are kept and the
     * later steps still run.
     */
    public static BackupData loadFromDevice(Context context) {
        BackupData backup = new BackupData();
        backup.formatCode = 132;

        // Load steps from the step provider
        ArrayList<StepInfo> stepList = new ArrayList<>();
        Cursor cursor = null;
        // One try covers the whole row loop, so an exception on any row, such as a malformed JSON
        // info string, stops reading further rows but keeps those already added to stepList.
        try {
            cursor = context.getContentResolver().query(
                    StepDatabase.contentUri, null, null, null,
                    StringResolver.resolve("", "").concat(StringResolver.resolve("", "")));
            if (cursor != null) {
                LogHelper.getInstance().log(context, StringResolver.resolve("", ""),
                        StringResolver.resolve("", "") + cursor.getCount());
                if (cursor.moveToFirst()) {
                    // Column indexes are looked up once before the loop; each row is then read by
                    // position.
                    int dateCol = cursor.getColumnIndex(StringResolver.resolve("", ""));
                    int stepCol = cursor.getColumnIndex(StringResolver.resolve("", ""));
                    int infoCol = cursor.getColumnIndex(StringResolver.resolve("", ""));
                    do {
                        int step = cursor.getInt(dateCol);
                        long rawInfo = cursor.getLong(stepCol);
                        String infoStr = cursor.getString(infoCol);
                        JSONArray configArray = null;
                        // The info column is parsed as a JSON array only when it is non-null,
                        // non-empty and not equal to one sentinel string; in every other case
                        // StepInfo gets a null array.
                        if (infoStr != null && !infoStr.equals("")
                                && !infoStr.equals(StringResolver.resolve("", ""))) {
                            configArray = new JSONArray(infoStr);
                        }
                        StepInfo stepInfo = new StepInfo(step, rawInfo, configArray);
                        // Rows failing isValid are logged with their date and description and left
                        // out of the backup instead of aborting the load.
                        if (stepInfo.isValid()) {
                            stepList.add(stepInfo);
                        } else {
                            LogHelper.getInstance().log(context, StringResolver.resolve("", ""),
                                    StringResolver.resolve("", "") + stepInfo.mDate + " "
                                    + stepInfo.describe());
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            LogHelper.getInstance().log(context, StringResolver.resolve("", ""),
                    StringResolver.resolve("", "") + e.getMessage());
            LogHelper.getInstance().appendTimestampedLog(context,
                    StringResolver.resolve("", "") + e.getMessage());
            CloseableUtils.logAnalyticsEvent(context,
                    StringResolver.resolve("", ""), e);
        } finally {
            // Closing in finally releases the cursor whether the loop ended normally or by
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after the cursor is closed and even when the query failed; the Long.MIN_VALUE to
        // Long.MAX_VALUE bounds ask for the whole time range to be merged into stepList.
        StepDatabase.mergeDirtyBackups(context, stepList, Long.MIN_VALUE, Long.MAX_VALUE);
        backup.stepRecords = stepList;
        LogHelper.getInstance().log(context, StringResolver.resolve("",""),
                StringResolver.resolve("","") + stepList.size());

        // Load config values from the data store
        Long unset = -1L;
        // Takes one snapshot map of every stored preference; later lookups read this map, not the
        // live store.
        Map<String, ?> allPrefs = StepUtils.getConfigStore(context).getPreferences(context).prefs.getAll();
        ArrayList<ConfigEntry> configList = new ArrayList<>();
        // Collect keys: configured keys plus notification/reach keys
        List<String> keys = Arrays.asList(StepUtils.preferenceKeys);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before addAll
        // appends the extra keys.
        ArrayList<String> prefixKeys = new ArrayList<>(keys);
        // Notification keys
        ArrayList<String> extraKeys = new ArrayList<>();
        // Each adapter adds keys: types other than 5 add two base keys, each goal adds a notify
        // reach key, and type 5 also adds a test reach key per goal. Example: a type-3 adapter
        // with goals 5000 and 10000 yields buildKey("_sc_test"), buildKey("_sc_notify"), then
        // buildKey("_sc_notify")+"5000_reach_ts" and buildKey("_sc_notify")+"10000_reach_ts".
        for (BaseListAdapter adapter : BaseListAdapter.loadAll(context)) {
            if (adapter.getType() != 5) {
                extraKeys.add(adapter.buildKey("_sc_test"));
                extraKeys.add(adapter.buildKey("_sc_notify"));
            }
            for (int i = 0, n = adapter.goals.size(); i < n; i++) {
                int goal = adapter.getGoal(i);
                extraKeys.add(adapter.buildKey("_sc_notify") + goal + "_reach_ts");
                if (adapter.getType() == 5) {
                    extraKeys.add(adapter.buildKey("_sc_test") + goal + "_reach_ts");
                }
            }
        }
        extraKeys.add("ach_k_recent_count");
        prefixKeys.addAll(extraKeys);

        // A key with no stored value gets a default, so the backup still carries an entry that
        // restore will write; a key left with a null value has type NONE and is dropped below.
        for (String key : prefixKeys) {
            ConfigItem.Type type = ConfigItem.Type.NONE;
            Object value = allPrefs.get(key);
            if (value == null) {
                if (key.equals("key_gender")) {
                    value = 0;
                } else if (key.equals("key_stride_from_height")) {
                    value = Boolean.TRUE;
                } else if (key.equals("key_step_stride")) {
                    value = StepUtils.getDefaultStride(context);
                } else if (key.equals("key_unit_type")) {
                    value = 0;
                } else if (key.equals("key_height")) {
                    value = StepUtils.getDefaultHeight(context);
                } else if (key.equals("key_weight")) {
                    value = StepUtils.getDefaultWeight(context);
                } else if (key.startsWith("")) {
                    value = -1;
                    // Reach timestamps take the boxed Long -1 so they are typed LONG, while other
                    // keys reaching this branch keep Integer -1 and are typed INT; the two types
                    // restore through different put overloads.
                    if (key.endsWith("_reach_ts")) {
                        value = unset;
                    }
                } else if (key.equals("key_first_weight_value")) {
                    value = 0.0f;
                } else if (key.equals("key_extra_combo_date")) {
                    value = unset;
                } else if (key.equals("ach_k_recent_count")) {
                    value = 0;
                }
            }
            // Each key's edit timestamp lives under the key plus "_HSpEdit_TS"; only a Long is
            // accepted, anything else counts as 0.
            Object tsObj = allPrefs.get(key + "_HSpEdit_TS");
            long ts = (tsObj instanceof Long) ? (Long) tsObj : 0L;
            // The type comes from the value's runtime class; a value of any other class keeps type
            // NONE and is not added, so it is absent from the backup.
            if (value instanceof String) {
                type = ConfigItem.Type.STRING;
            } else if (value instanceof Long) {
                type = ConfigItem.Type.LONG;
            } else if (value instanceof Integer) {
                type = ConfigItem.Type.INT;
            } else if (value instanceof Float) {
                type = ConfigItem.Type.FLOAT;
            } else if (value instanceof Boolean) {
                type = ConfigItem.Type.BOOLEAN;
            } else if (value instanceof Double) {
                type = ConfigItem.Type.DOUBLE;
            }
            if (type != ConfigItem.Type.NONE) {
                configList.add(new ConfigEntry(key, type, value, ts));
            }
        }
        backup.configItems = configList;

        // Load water records
        ArrayList<WaterRecord> waterList;
        // The water records are read while holding both BackupLock.LOCK and the DAO's monitor, so
        // other code that takes either lock cannot run against the DAO during the read.
        synchronized (BackupLock.LOCK) {
            waterList = new ArrayList<>();
            DrinkWaterUtils.getWaterDao(context.getApplicationContext());
            WaterRecordDao waterDao = DrinkWaterUtils.getWaterDao(
                    context.getApplicationContext());
            synchronized (waterDao) {
                waterList = waterDao.getAll();
            }
            synchronized (waterDao) {
                waterDao.countRecords(-1L, -1L, false);
            }
        }
        backup.waterBackup = new BackupWater(waterList);

        // Load weight records
        ArrayList<WeightRecord> weightList = WeightRecordsKt.getAllRecords(context);
        // The weight list is passed through a raw List cast to match BackupWeight's constructor.
        backup.weightBackup = new BackupWeight((List) weightList);

        return backup;
    }
    
    /**
     * Never returns null: a missing, unreadable or unparseable file still yields a BackupData with
     * empty collections. formatCode shows which path ran: 132 when the file is missing or has an
     * unknown or absent version, the stored value for version 1, and 0 for version 0 or for data
     * that parsed to neither object nor array.
     */
    public static BackupData readBackupFile(Context context, String filePath) {
        BackupData backup = new BackupData();
        File file = new File(filePath);
        if (file.exists()) {
            JSONObject rootJson = null;
            // Each stream is pushed right after it opens, so finally closes only what was actually
            // opened, newest first.
            Stack closeStack = new Stack();

            try {
                // Try reading the file as gzip-compressed JSON
                Object parsed = null;
                // GZIPInputStream checks the header in its constructor, so a plain-text file
                // throws here, parsed stays null, and the plain-text read below takes over.
                try {
                    FileInputStream fis = new FileInputStream(filePath);
                    closeStack.push(fis);
                    GZIPInputStream gzis = new GZIPInputStream(fis);
                    closeStack.push(gzis);
                    InputStreamReader isr = new InputStreamReader(gzis);
                    parsed = readJsonValue(isr);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.getInstance().log(context, StringResolver.resolve("",""),
                            StringResolver.resolve("","") + e.getMessage());
                } finally {
                    // Popping closes the gzip stream before the file stream; close failures are
                    // ignored so every remaining resource is still attempted.
                    while (!closeStack.empty()) {
                        Object resource = closeStack.pop();
                        try {
                            if (resource instanceof Reader) {
                                ((Reader) resource).close();
                            } else if (resource instanceof InputStream) {
                                ((InputStream) resource).close();
                            }
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }

                // Fall back to reading it as plain JSON
                if (parsed == null) {
                    // FileReader decodes with the platform default charset, unlike the UTF-8 used
                    // for the embedded weight data.
                    Reader reader = null;
                    try {
                        reader = new FileReader(file);
                        reader = new BufferedReader(reader);
                        parsed = readJsonValue(reader);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogHelper.getInstance().log(context, StringResolver.resolve("",""),
                                StringResolver.resolve("","") + e.getMessage());
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                // ignore
                            }
                        }
                    }
                }

                // A bare JSON array holds only step records
                if (parsed instanceof JSONObject) {
                    // An object is used as is; an array is wrapped as a version-0 document holding
                    // only steps; any other parsed value, such as a bare number, leaves rootJson
                    // null.
                    rootJson = (JSONObject) parsed;
                } else if (parsed instanceof JSONArray) {
                    JSONArray arr = (JSONArray) parsed;
                    rootJson = new JSONObject();
                    rootJson.put(KEY_STEPS, arr);
                    rootJson.put(KEY_VERSION, 0);
                }

                int version = 0;
                if (rootJson != null) {
                    // optInt's default of -1 makes a document without a version key an unknown
                    // version, not version 0, so it falls through to the defaults with formatCode
                    // 132.
                    version = rootJson.optInt(KEY_VERSION, -1);
                }

                if (version != 0) {
                    // Other versions leave the defaults filled in below
                    if (version == 1) {
                        // Version 1 parse
                        backup.formatCode = rootJson.optInt(KEY_FORMAT, 0);

                        JSONArray stepsArray = rootJson.optJSONArray(KEY_STEPS);
                        // jsonToStepInfos returns an empty list for a missing array, so a
                        // version-1 file without steps is accepted.
                        backup.stepRecords = jsonToStepInfos(context, stepsArray);

                        JSONArray configsArray = rootJson.optJSONArray(KEY_CONFIGS);
                        ArrayList<ConfigEntry> candidates = null;
                        // Entries are parsed one at a time; a null from fromJson skips that entry,
                        // while a JSONException, such as an element that is not an object, ends
                        // the loop and keeps the entries read so far.
                        if (configsArray != null) {
                            int configLen = configsArray.length();
                            candidates = new ArrayList<>(configLen);
                            for (int ci = 0; ci < configLen; ++ci) {
                                try {
                                    ConfigEntry entry = ConfigEntry.fromJson(
                                            configsArray.getJSONObject(ci));
                                    if (entry != null) {
                                        candidates.add(entry);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CloseableUtils.logAnalyticsEvent(context,
                                            StringResolver.resolve("", ""), e);
                                    break;
                                }
                            }
                        } else {
                            candidates = new ArrayList<>();
                        }
                        backup.configItems = candidates;

                        JSONObject waterObj = rootJson.optJSONObject(KEY_WATER);
                        // optJSONObject yields null when the section is missing or not an object,
                        // and jsonToWater then returns an empty BackupWater.
                        backup.waterBackup = jsonToWater(context, waterObj);

                        String weightStr = rootJson.optString(KEY_WEIGHT, "");
                        // A missing weight section reads as "", which decodeWeight turns into an
                        // empty BackupWeight.
                        backup.weightBackup = decodeWeight(context, weightStr);
                    }
                } else {
                    // Version 0
                    backup.formatCode = 0;
                    if (rootJson != null) {
                        // getJSONArray throws when the steps key is missing; the outer catch logs
                        // it and stepRecords is later filled with an empty list.
                        JSONArray stepsArray = rootJson.getJSONArray(KEY_STEPS);
                        backup.stepRecords = jsonToStepInfos(context, stepsArray);
                    }
                    backup.configItems = new ArrayList<>();
                }
            } catch (JSONException e) {
                // Reached from the array wrapping or the version-0 step lookup; fields already
                // assigned before the exception keep their values.
                e.printStackTrace();
                LogHelper.getInstance().log(context, StringResolver.resolve("",""),
                        StringResolver.resolve("","") + e.getMessage());
                CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), e);
            }
        }

        // Fill in anything the file did not provide
        if (backup.stepRecords == null) {
            backup.stepRecords = new ArrayList<>();
        }
        if (backup.configItems == null) {
            backup.configItems = new ArrayList<>();
        }
        if (backup.waterBackup == null) {
            backup.waterBackup = new BackupWater(new ArrayList<>());
        }
        if (backup.weightBackup == null) {
            backup.weightBackup = new BackupWeight(new ArrayList<>());
        }

        return backup;
    }
    
    /**
     * Restores in a fixed order: steps, then water, then weight, then config. A failed step insert
     * returns false at once, leaving earlier steps inserted and skipping everything else. Water
     * and weight insert counts are only logged and do not decide the result; the result is true
     * only when every config entry was written, which includes an empty config list.
     */
    public static boolean restoreFromFile(Context context, String filePath) {
        BackupData backup = readBackupFile(context, filePath);
        boolean success = false;

        // Insert step records into the step database; stop at the first failure
        List stepRecords = backup.stepRecords;
        Iterator stepIter = stepRecords.iterator();
        while (stepIter.hasNext()) {
            StepInfo stepInfo = (StepInfo) stepIter.next();
            // Each step is inserted or updated on its own, so a failure partway leaves the earlier
            // steps in the database.
            if (!StepDatabase.insertOrUpdateStep(context, stepInfo, false)) {
                CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""),
                        StringResolver.resolve("",""), StringResolver.resolve("",""), null);
                LogHelper.getInstance().log(context, StringResolver.resolve("",""),
                        StringResolver.resolve("","") + stepInfo.mDate + "\n" + stepInfo.dump());
                return false;
            }
        }

        // Insert water records into the database
        BackupWater waterBackup = backup.waterBackup;
        if (waterBackup != null) {
            List<WaterRecord> waterRecords = waterBackup.getRecords();
            if (!waterRecords.isEmpty()) {
                // A new DAO is created for the insert; the returned count is only logged, so
                // partial water inserts still count as success.
                WaterRecordDao waterDao = new WaterRecordDao(context);
                int result = waterDao.insertAll(waterRecords);
                Log.i(StringResolver.resolve("",""),
                        StringResolver.resolve("","") + result);
            }
        }

        // Insert weight records into the database
        BackupWeight weightBackup = backup.weightBackup;
        if (weightBackup != null) {
            List<WeightRecord> weightRecords = (List) weightBackup.getRecords();
            if (!weightRecords.isEmpty()) {
                WeightRecordDao weightDao = new WeightRecordDao(context);
                int result = weightDao.insertAll(weightRecords);
                Log.i(StringResolver.resolve("",""),
                        StringResolver.resolve("","") + result);
            }
        }

        // Restore config items; the restore fails if any of them cannot be written
        ArrayList configItems = backup.configItems;
        // readBackupFile never leaves configItems null, so in practice success always comes from
        // allWritten.
        if (configItems != null) {
            BaseDataStore configStore = StepUtils.getConfigStore(context);
            boolean allWritten = true;
            Iterator configIter = configItems.iterator();
            while (configIter.hasNext()) {
                ConfigEntry entry = (ConfigEntry) configIter.next();
                String key = null;
                boolean written;
                try {
                    ConfigItem.Type type = entry.type;
                    key = entry.key;
                    written = true;
                    // Each value is cast to the class its type names; a mismatched value throws
                    // ClassCastException, and a null type throws when the switch reads it. The
                    // catch below counts both cases as a failed write.
                    switch (type) {
                        case STRING:
                            configStore.put(context, key, (String) entry.value);
                            break;
                        case LONG:
                            configStore.put(context, key, (Long) entry.value);
                            break;
                        case INT:
                            configStore.put(context, key, (Integer) entry.value);
                            break;
                        case FLOAT:
                            configStore.put(context, key, (Float) entry.value);
                            break;
                        case BOOLEAN:
                            configStore.put(context, key, (Boolean) entry.value);
                            break;
                        case DOUBLE:
                            configStore.put(context, key, (Double) entry.value);
                            break;
                        default:
                            // Entries without a supported type cannot be written
                            written = false;
                            break;
                    }
                } catch (Exception e) {
                    CloseableUtils.logAnalyticsEvent(context, "setConfigList", e);
                    written = false;
                }
                // The first failed entry is logged as JSON and stops the loop; entries written
                // before it stay written.
                if (!written) {
                    LogHelper.getInstance().appendTimestampedLog(context,
                            "fail when write config\n" + entry.toJson());
                    allWritten = false;
                    break;
                }
                // The edit timestamp is written only after its value succeeded, using the same
                // "_HSpEdit_TS" suffix loadFromDevice reads.
                configStore.put(context, key + "_HSpEdit_TS", entry.updatedAt, false);
            }
            success = allWritten;
        }

        // Failure is reported here only for config problems; a step failure already returned
        // above.
        if (!success) {
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""),
                    StringResolver.resolve("",""), StringResolver.resolve("",""), null);
        }

        return success;
    }
    
    // Writes all backup data as gzip-compressed JSON to the given file.
    // Weight records are embedded as an encoded string.
    public final void writeBackupFile(Context context, String filePath) {
        // Each step becomes a two-field object built from mDate and toBackupString; an entry whose
        // put fails is logged and left out, and the others are still written.
        JSONArray stepsArray = new JSONArray();
        List steps = this.stepRecords;
        Iterator iter = steps.iterator();
        while (iter.hasNext()) {
            StepInfo step = (StepInfo) iter.next();
            JSONObject entry = new JSONObject();
            try {
                entry.put(StringResolver.resolve("",""), step.mDate);
                entry.put(StringResolver.resolve("",""), step.toBackupString());
                stepsArray.put(entry);
            } catch (JSONException e) {
                LogHelper.getInstance().log(context, StringResolver.resolve("",""),
                        StringResolver.resolve("","") + e.getMessage());
                CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""), e);
            }
        }

        JSONArray configsArray = new JSONArray();
        List configList = this.configItems;
        Iterator configIter = configList.iterator();
        while (configIter.hasNext()) {
            ConfigEntry configEntry = (ConfigEntry) configIter.next();
            // Config entries whose toJson returns null are skipped.
            JSONObject configJson = configEntry.toJson();
            if (configJson != null) {
                configsArray.put(configJson);
            }
        }

        // If water serialization throws, an empty object is stored; jsonToWater then finds no
        // record array and returns an empty water backup.
        JSONObject waterJson;
        try {
            waterJson = waterToJson(this.waterBackup);
        } catch (Exception e) {
            e.printStackTrace();
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""), e);
            waterJson = new JSONObject();
        }

        String weightStr;
        try {
            // decodeWeight reads this string back as Base64 of gzip-compressed UTF-8 JSON; if
            // encoding throws, "" is stored and reads back as an empty weight backup.
            String weightJsonStr = weightToJson(this.weightBackup).toString();
            weightStr = BuildConstants.encode(weightJsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""), e);
            weightStr = "";
        }

        // Version 1 and format 132 select readBackupFile's version-1 branch, which reads every
        // section written here.
        JSONObject metaJson = new JSONObject();
        try {
            metaJson.put(KEY_STEPS, stepsArray);
            metaJson.put(KEY_CONFIGS, configsArray);
            metaJson.put(KEY_WATER, waterJson);
            metaJson.put(KEY_WEIGHT, weightStr);
            metaJson.put(KEY_VERSION, 1);
            metaJson.put(KEY_FORMAT, 132);
        } catch (JSONException e) {
            e.printStackTrace();
            LogHelper.getInstance().log(context, StringResolver.resolve("",""),
                    StringResolver.resolve("","") + e.getMessage());
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""), e);
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""), e);
        }

        // Write JSON to gzip file
        Stack closeStack = new Stack();
        // Wrappers are pushed as they open, so finally closes the BufferedWriter first; that close
        // passes down the chain and finishes the gzip stream before the file stream closes.
        // Exceptions are only printed, so the caller cannot tell that the write failed.
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            closeStack.push(fos);
            GZIPOutputStream gzos = new GZIPOutputStream(fos);
            closeStack.push(gzos);
            OutputStreamWriter osw = new OutputStreamWriter(gzos);
            closeStack.push(osw);
            BufferedWriter bw = new BufferedWriter(osw);
            closeStack.push(bw);
            bw.write(metaJson.toString());
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            while (!closeStack.empty()) {
                Object resource = closeStack.pop();
                try {
                    if (resource instanceof Writer) {
                        ((Writer) resource).close();
                    } else if (resource instanceof OutputStream) {
                        ((OutputStream) resource).close();
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
    /**
     * Converts each record through toContentValues and valuesToJson; a record that runs out of
     * memory is skipped, and the rest are still stored in one array under a single key.
     */
    public static JSONObject waterToJson(BackupWater backup) {
        JSONObject jsonObj = new JSONObject();
        List records = backup.getRecords();
        JSONArray jsonArray = new JSONArray();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            WaterRecord record = (WaterRecord) it.next();
            try {
                jsonArray.put(valuesToJson(record.toContentValues()));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObj.putOpt(StringResolver.resolve("",""), jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }
    /**
     * Same conversion as for water records, but a skipped record is also logged under LOG_TAG.
     */
    public static JSONObject weightToJson(BackupWeight backup) {
        JSONObject jsonObj = new JSONObject();
        List records = backup.getRecords();
        JSONArray jsonArray = new JSONArray();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            WeightRecord record = (WeightRecord) it.next();
            try {
                jsonArray.put(valuesToJson(record.toContentValues()));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                String logMsg = StringResolver.resolve("","");
                Log.e(LOG_TAG, logMsg);
            }
        }
        try {
            jsonObj.putOpt(StringResolver.resolve("",""), jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }
    /**
     * Never returns null. A null object gives an empty result, and so does any JSONException,
     * because setRecords runs only after every element parses. Example: if the third of three
     * entries is not an object, all three are dropped. Records for which fromCursor returns null
     * are skipped one by one.
     */
    public static BackupWater jsonToWater(Context context, JSONObject json) {
        BackupWater result = new BackupWater(new ArrayList());
        if (json != null) {
            try {
                JSONArray jsonArray = json.getJSONArray(StringResolver.resolve("",""));
                int count = jsonArray.length();
                ArrayList records = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    // Each JSON entry becomes a one-row cursor with WATER_COLUMNS, so
                    // WaterRecord.fromCursor can read it like a database row.
                    WaterRecord record = WaterRecord.fromCursor(jsonToCursor(entry, WATER_COLUMNS));
                    if (record != null) {
                        records.add(record);
                    }
                }
                result.setRecords(records);
            } catch (JSONException e) {
                e.printStackTrace();
                CloseableUtils.logAnalyticsEvent(context,
                        StringResolver.resolve("",""), e);
            }
        }
        return result;
    }
    /**
     * Never returns null; an empty or null string yields an empty BackupWeight without any
     * decoding.
     */
    public static BackupWeight decodeWeight(Context context, String encoded) {
        BackupWeight result = new BackupWeight(new ArrayList());
        if (!TextUtils.isEmpty(encoded)) {
            String json = "";
            // The weight records are stored as base64-encoded, gzip-compressed JSON
            try {
                if (encoded != null && !encoded.isEmpty()) {
                    byte[] decoded = Base64.decode(encoded, 2);
                    String text;
                    try (ByteArrayInputStream bais = new ByteArrayInputStream(decoded);
                         GZIPInputStream gzis = new GZIPInputStream(bais);
                         InputStreamReader isr = new InputStreamReader(gzis, StandardCharsets.UTF_8);
                         BufferedReader br = new BufferedReader(isr)) {
                        StringBuilder sb = new StringBuilder();
                        String line;
                        // readLine drops line breaks, which does not change the JSON, since raw
                        // line breaks are only whitespace between tokens.
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        text = sb.toString();
                    }
                    json = text;
                }
            } catch (Exception e) {
                // Any decoding failure leaves json as "", which makes new JSONObject throw below,
                // so a corrupt weight string ends in an empty result.
                e.printStackTrace();
            }
            try {
                // As in jsonToWater, a single bad element discards all weight records, since
                // setRecords is reached only after the loop.
                JSONObject jsonObj = new JSONObject(json);
                JSONArray jsonArray = jsonObj.getJSONArray(StringResolver.resolve("",""));
                int count = jsonArray.length();
                ArrayList records = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    WeightRecord record = WeightRecord.fromCursor(jsonToCursor(entry, WEIGHT_COLUMNS));
                    if (record != null) {
                        records.add(record);
                    }
                }
                result.setRecords(records);
            } catch (JSONException e) {
                e.printStackTrace();
                CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""), e);
            }
        }
        return result;
    }
    /**
     * Entries whose fields are missing or malformed, or for which fromBackup returns null, are
     * skipped and the loop goes on, while an element that is not an object ends the loop. Example:
     * [valid, object missing a field, 5, valid] yields one StepInfo, because the 5 stops parsing
     * before the last entry.
     */
    public static ArrayList jsonToStepInfos(Context context, JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList();
        }
        int count = jsonArray.length();
        ArrayList stepInfos = new ArrayList(count);
        int i = 0;
        while (i < count) {
            try {
                JSONObject entry = jsonArray.getJSONObject(i);
                try {
                    // The inner catch handles field errors for this entry only; i++ below still
                    // runs, so parsing moves on to the next element.
                    long rawInfo = entry.getLong(StringResolver.resolve("",""));
                    String dateStr = entry.getString(StringResolver.resolve("",""));
                    StepInfo stepInfo = StepInfo.fromBackup(rawInfo, dateStr);
                    if (stepInfo != null) {
                        stepInfos.add(stepInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""), e);
                }
                i++;
            } catch (JSONException e) {
                e.printStackTrace();
                CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("",""), e);
                break;
            }
        }
        return stepInfos;
    }

    // Columns the record classes read back; a missing value reads as null or 0.
    private static final String[] WATER_COLUMNS = {"water", "state", "add_time", "modify_time", "extra_int", "extra_int1",
            "extra_int2", "extra_text", "extra_text1", "extra_text2", "extra_float", "extra_float1", "extra_float2"};
    private static final String[] WEIGHT_COLUMNS = {"weight", "date", "modify_time", "extra_int", "extra_int1",
            "extra_text", "extra_text1", "extra_float", "extra_float1"};

    // A record's column values as JSON.
    static JSONObject valuesToJson(ContentValues values) {
        JSONObject json = new JSONObject();
        // Each column is copied as its stored object; a column whose put throws, such as a
        // non-finite double, is dropped, and the other columns are kept.
        for (String column : values.keySet()) {
            try {
                json.put(column, values.get(column));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    // One row holding the JSON values under the given columns, placed on that row.
    static Cursor jsonToCursor(JSONObject json, String[] columns) {
        // Row values follow the order of the columns array, so index i in the row matches
        // columns[i]. A key missing from the JSON and an explicit JSON null both become null in
        // the cursor.
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            Object value = json.opt(columns[i]);
            row[i] = value == JSONObject.NULL ? null : value;
        }
        cursor.addRow(row);
        cursor.moveToFirst();
        return cursor;
    }

    // Reads the whole text and parses one JSON value (object or array).
    static Object readJsonValue(Reader reader) throws IOException, JSONException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        int n;
        // Reads until end of stream, since read returns -1 there; the whole text is buffered
        // before parsing.
        while ((n = reader.read(buffer)) > 0) {
            text.append(buffer, 0, n);
        }
        // nextValue returns whatever single value starts the text. Empty text throws
        // JSONException, which sends readBackupFile on to its plain-text read; a non-JSON value
        // such as a bare number is treated there as no data.
        return new JSONTokener(text.toString()).nextValue();
    }
}
