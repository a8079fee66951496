package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzanx;
import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzbuu;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzaic;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.play_billing.zzkh;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;

public final class AppHelper implements ValueMapper, PositionReader, DataSource3, StackTraceTrimmer, MessageHandler, zzanx, ClassInfoFactory, zzbuu, zzbz, zzdjm, InstanceProvider {

   public final int type;
   public static final AppHelper stringSupplier = new AppHelper(18);
   public static final AppHelper intSupplier = new AppHelper(21);
   public static final AppHelper listSupplier = new AppHelper(22);
   public static final AppHelper objectSupplier = new AppHelper(23);
   public static final AppHelper ddpHandler = new AppHelper(24);
   public static final AppHelper rHandler = new AppHelper(25);
   public static final AppHelper intHandler = new AppHelper(26);
   public static final AppHelper rectSupplier = new AppHelper(27);
   public static final AppHelper defaultSupplier = new AppHelper(29);
   public static AppHelper instance;

   public AppHelper(HelperOptions options) {
      this.type = 3;
   }

   public AppHelper(int type) {
      this.type = type;
   }

   public static final TextItem createTextItem(int type, String name) {
      WeakHashMap instances = ItemRegistry.instances;
      return new TextItem(type, name);
   }

   public static final RectItem createRectItem(int type, String name) {
      WeakHashMap instances = ItemRegistry.instances;
      InsetsValues insets = new InsetsValues(0, 0, 0, 0);
      return new RectItem(insets, name);
   }

   public static String describeState(FinishListener listener) {
      int status = listener.status;
      if (status == 1) {
         return StringResolver.resolve("", "");
      }
      if (status == 3) {
         return StringResolver.resolve("", "");
      }
      if (listener.count == 0) {
         return StringResolver.resolve("", "");
      }
      return StringResolver.resolve("", "");
   }

   public static String resolveLanguageTag(Context context) {
        int languageMode = LanguagePrefs.mode;
        LocaleEntry defaultEntry = LocaleTable.defaultLocale;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.getLocales().get(0);
        String systemTag = LocaleCompat.languageCode(locale);
        ArrayList localeTable = LocaleTable.supportedLocales;
        LocaleEntry found = null;

        for (int i = 0; i < localeTable.size(); i++) {
            LocaleEntry entry = (LocaleEntry) localeTable.get(i);
            if (entry.tag.equals(systemTag)) {
                found = entry;
                break;
            }
        }

        if (found != null) {
            return systemTag;
        }
        if (StringUtils.matchesPrefix(systemTag, "", false) && !systemTag.equals(LocaleTable.fallbackLocale.tag)) {
            return LocaleTable.englishLocale.tag;
        }
        return defaultEntry.tag;
   }

   public static FinishListener computeStepStatus(int stepCount, Context context) {
      long now = System.currentTimeMillis();
      if (StepUtils.steps >= StepUtils.getGoal(context)) {
         return new FinishListener(1, stepCount + StepUtils.currentSteps, now);
      } else {
         // 18:00:00.000 of the current day
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(now);
         calendar.set(11, 18);
         calendar.set(12, 0);
         calendar.set(13, 0);
         calendar.set(14, 0);
         return now >= calendar.getTimeInMillis() && stepCount > 0 ? new FinishListener(3, stepCount + StepUtils.currentSteps, now) : new FinishListener(2, stepCount + StepUtils.currentSteps, now);
      }
   }

   public static void resetState() {
      boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
      AppSession session = AppSession.getInstance();
      session.userId = null;
      session.token = null;
      session.region = null;
      AppSession.lastSync = null;
      PromoFlags.promoShown = false;
      PromoFlags.promoActive = false;
      PromoFlags.promoDismissed = false;
   }

   public static void launchEvraNix(BaseAdActivity activity) {
      Intent intent = new Intent(activity, EvraNixLanguageActivity.class);
      if (activity instanceof ProfileGuideActivity) {
         intent.putExtra(StringResolver.resolve("", ""), true);
      }

      activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
   }

   public static void showGreetingNotification(BaseAdActivity activity) {
        long elapsedSeconds = SplashInActivity.elapsedMillis / 1000L;
        StringBuilder builder = new StringBuilder();
        if (StepUtils.isProfileSet(activity)) {
            builder.append(StringResolver.resolve("", ""));
        } else {
            builder.append(StringResolver.resolve("", ""));
        }

        if (0L <= elapsedSeconds && elapsedSeconds < 6L) {
            builder.append(StringResolver.resolve("", ""));
        } else if (5L <= elapsedSeconds && elapsedSeconds < 11L) {
            builder.append(StringResolver.resolve("", ""));
        } else if (10L <= elapsedSeconds && elapsedSeconds < 16L) {
            builder.append(StringResolver.resolve("", ""));
        } else if (15L <= elapsedSeconds && elapsedSeconds < 21L) {
            builder.append(StringResolver.resolve("", ""));
        } else {
            builder.append(StringResolver.resolve("", ""));
        }

        int version = AdVersion.version;
        if (NotificationConfigStore.cachedConfig == null) {
            String storedConfig = NotificationConfigStore.getString(NotificationConfigStore.configKey);
            NotificationConfig config;
            if (storedConfig.equals("")) {
                if (ObjectEquality.areEqual(CountryCodeResolver.getFallbackCountryCode(activity), StringResolver.resolve("", ""))) {
                    ToggleSetting toggle = new ToggleSetting(false);
                    FirstRangeSetting firstRange = new FirstRangeSetting(6);
                    firstRange.min = 4800;
                    firstRange.max = 6000;
                    SecondRangeSetting secondRange = new SecondRangeSetting(6);
                    secondRange.min = 20000;
                    secondRange.max = 20000;
                    ThirdRangeSetting thirdRange = new ThirdRangeSetting(6);
                    thirdRange.min = 6000;
                    thirdRange.max = 10000;
                    FourthRangeSetting fourthRange = new FourthRangeSetting(6);
                    fourthRange.min = 4800;
                    fourthRange.max = 6000;
                    ThresholdSetting threshold = new ThresholdSetting(6);
                    threshold.value = 2000;
                    config = new NotificationConfig(toggle, firstRange, secondRange, thirdRange, fourthRange, threshold);
                } else {
                    config = ConfigDefaults.create();
                }
            } else {
                String countryCode = CountryCodeResolver.getFallbackCountryCode(activity);
                config = ConfigDefaults.create();
                FourthRangeSetting fourthRange = config.fourthRange;
                ThirdRangeSetting thirdRange = config.thirdRange;
                SecondRangeSetting secondRange = config.secondRange;
                FirstRangeSetting firstRange = config.firstRange;
                ToggleSetting toggle = config.toggle;
                try {
                    JSONObject root = new JSONObject(storedConfig);
                    // Entry for the current country code if present, otherwise the shared entry
                    JSONObject countryConfig;
                    if (root.has(countryCode)) {
                        countryConfig = root.getJSONObject(countryCode);
                    } else {
                        countryConfig = root.getJSONObject(StringResolver.resolve("", ""));
                    }
                    JSONObject toggleJson = countryConfig.optJSONObject(StringResolver.resolve("", ""));
                    if (toggleJson != null) {
                        toggle.enabled = toggleJson.optBoolean(StringResolver.resolve("", ""));
                        toggle.firstValue = toggleJson.optInt(StringResolver.resolve("", ""));
                        toggle.secondValue = toggleJson.optInt(StringResolver.resolve("", ""));
                        toggle.thirdValue = toggleJson.optInt(StringResolver.resolve("", ""));
                    }
                    JSONObject firstRangeJson = countryConfig.optJSONObject(StringResolver.resolve("", ""));
                    if (firstRangeJson != null) {
                        firstRange.min = firstRangeJson.optInt(StringResolver.resolve("", ""));
                        firstRange.max = firstRangeJson.optInt(StringResolver.resolve("", ""));
                    }
                    JSONObject secondRangeJson = countryConfig.optJSONObject(StringResolver.resolve("", ""));
                    if (secondRangeJson != null) {
                        secondRange.min = secondRangeJson.optInt(StringResolver.resolve("", ""));
                        secondRange.max = secondRangeJson.optInt(StringResolver.resolve("", ""));
                    }
                    JSONObject thirdRangeJson = countryConfig.optJSONObject(StringResolver.resolve("", ""));
                    if (thirdRangeJson != null) {
                        thirdRange.min = thirdRangeJson.optInt(StringResolver.resolve("", ""));
                        thirdRange.max = thirdRangeJson.optInt(StringResolver.resolve("", ""));
                    }
                    JSONObject fourthRangeJson = countryConfig.optJSONObject(StringResolver.resolve("", ""));
                    if (fourthRangeJson != null) {
                        fourthRange.min = fourthRangeJson.optInt(StringResolver.resolve("", ""));
                        fourthRange.max = fourthRangeJson.optInt(StringResolver.resolve("", ""));
                    }
                    JSONObject thresholdJson = countryConfig.optJSONObject(StringResolver.resolve("", ""));
                    if (thresholdJson != null) {
                        config.threshold.value = thresholdJson.optInt(StringResolver.resolve("", ""));
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
            NotificationConfigStore.cachedConfig = config;
        }

        NotificationConfig activeConfig = NotificationConfigStore.cachedConfig;
        if (activeConfig.toggle.enabled) {
            OnceFlagUtil.showNotificationOnce(activity.getApplicationContext(), StringResolver.resolve("", ""), StringResolver.resolve("", ""), builder.toString());
        }

   }

    @Override
    public final boolean b(zzv zzv) {
      return false;
    }

    @Override
    public final int d(zzv zzv) {
      return 1;
    }

    @Override
    public final zzanz g(zzv zzv) {
      throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public final void onMessage(MessageEnvelope requestMessage, Link responseMessage) {
    }

    @Override
    public final PositionMap createPositionMap() {
      return new SimplePositionMap(-9223372036854775807L);
    }

    @Override
    public JSONObject zzb(Object value) {
        return (JSONObject) value;
    }

    @Override
    public final void seekTo(long position) {
    }

    @Override
    public long read(InputSource input) {
      return -1L;
    }

    // Collapses repeated frame sequences; a repeated block is copied again only while fewer than 10 repeats were seen.
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElements) {
        HashMap map = new HashMap();
        StackTraceElement[] newStackTraceElements = new StackTraceElement[stackTraceElements.length];
        int consecutiveStackTraceRepeats = 1;
        int newStackTraceIndex = 0;
        int i = 0;
        while (i < stackTraceElements.length) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            Integer num = (Integer) map.get(stackTraceElement);
            if (num != null) {
                boolean repeating = false;
                int intValue = num.intValue();
                int distance = i - intValue;
                if (i + distance <= stackTraceElements.length) {
                    int offset = 0;
                    while (true) {
                        if (offset >= distance) {
                            repeating = true;
                            break;
                        } else if (!stackTraceElements[intValue + offset].equals(stackTraceElements[i + offset])) {
                            break;
                        } else {
                            offset++;
                        }
                    }
                    if (repeating) {
                        int repeatLength = i - num.intValue();
                        if (consecutiveStackTraceRepeats < 10) {
                            System.arraycopy(stackTraceElements, i, newStackTraceElements, newStackTraceIndex, repeatLength);
                            newStackTraceIndex += repeatLength;
                            consecutiveStackTraceRepeats++;
                        }
                        map.put(stackTraceElement, Integer.valueOf(i));
                        i += repeatLength;
                        continue;
                    }
                }
            }
            newStackTraceElements[newStackTraceIndex] = stackTraceElements[i];
            newStackTraceIndex++;
            map.put(stackTraceElement, Integer.valueOf(i));
            consecutiveStackTraceRepeats = 1;
            i++;
        }
        StackTraceElement[] stackTraceElements2 = new StackTraceElement[newStackTraceIndex];
        System.arraycopy(newStackTraceElements, 0, stackTraceElements2, 0, newStackTraceIndex);
        return newStackTraceIndex < stackTraceElements.length ? stackTraceElements2 : stackTraceElements;
    }

   // Lazily creates the shared instance with double-checked locking
   public Analytics getPrefsManager(Context context) {
        Analytics current = Analytics.instance;
        if (current == null) {
            Analytics created;
            synchronized (this) {
                created = Analytics.instance;
                if (created == null) {
                    Context ctx = context.getApplicationContext();
                    created = new Analytics(2, false);
                    SharedPreferences prefs = ctx.getSharedPreferences("", 0);
                    created.prefs = prefs;
                    Analytics.instance = created;
                }
            }
            return created;
        }

        return current;
   }

    @Override
    public ClassInfo infoFor(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean isSupported(Class cls) {
        return false;
    }

   @Override
   public Object zza_4() {
      switch (this.type) {
         case 18: {
            List featureList = zzfy.a;
            return zzags.b.get().zzb();
         }
         case 21: {
            List featureList = zzfy.a;
            return (int) zzags.b.get().A();
         }
         case 22: {
            List featureList = zzfy.a;
            return zzags.b.get().J();
         }
         case 23: {
            List featureList = zzfy.a;
            return zzags.b.get().Y();
         }
         case 24:
         case 25:
         case 27:
         case 28:
         case 29:
         default: {
            List featureList = zzfy.a;
            return zzaic.b.get().zzc();
         }
         case 26: {
            List featureList = zzfy.a;
            return (int) zzags.b.get().h();
         }
      }
   }

   @Override
    public Object apply(Object obj) {
      zzkh value = (zzkh) obj;
      return value.b();
    }

   @Override
   public void zza(Object obj) {
      switch (this.type) {
         case 24:
            zzddp ddp = (zzddp) obj;
            ddp.Z();
            return;
         case 25:
            zzr overlay = (zzr) obj;
            overlay.Q2();
            return;
         default:
            zzdkx dkx = (zzdkx) obj;
            dkx.zzf();
      }
   }

    @Override
    public Object a(JSONObject object) {
      return object;
    }

}
