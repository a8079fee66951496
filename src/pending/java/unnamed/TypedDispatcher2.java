package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdfo;
import com.google.android.gms.internal.ads.zzdjk;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdlw;
import com.google.android.gms.internal.ads.zzfmy;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzagy;
import com.google.android.gms.internal.measurement.zzagz;
import com.google.android.gms.measurement.internal.zzfy;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import stepcounter.pedometer.stepstracker.fragment.WidgetFloatingEntryHelper$Companion$InvalidReason;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

public final class TypedDispatcher2 implements Dependencies, BaseAnimation, PlatformTypefaceFactory, CodecAdapterFactory, ErrorHandler, RetrieverInitializer, ValueResolver, FlagSupplier, zzcgq, zzhcv, zzdjm {
   public final int type;
   public static final TypedDispatcher2 ANIMATOR_FACTORY = new TypedDispatcher2(18);
   public static final TypedDispatcher2 CODEC_FACTORY = new TypedDispatcher2(19);
   public static final TypedDispatcher2 CAPTURE_FACTORY = new TypedDispatcher2(20);
   public static final TypedDispatcher2 CLEANUP_FACTORY = new TypedDispatcher2(21);
   public static final TypedDispatcher2 RELEASE_FACTORY = new TypedDispatcher2(22);
   public static final TypedDispatcher2 CALLBACK_FACTORY = new TypedDispatcher2(24);
   public static final TypedDispatcher2 LIFECYCLE_FACTORY = new TypedDispatcher2(25);
   public static final TypedDispatcher2 SURFACE_FACTORY = new TypedDispatcher2(26);
   public static final TypedDispatcher2 DISPOSE_FACTORY = new TypedDispatcher2(27);
   public static final TypedDispatcher2 CLOSE_FACTORY = new TypedDispatcher2(28);
   public static final TypedDispatcher2 STOP_FACTORY = new TypedDispatcher2(29);

   public TypedDispatcher2(int type) {
      this.type = type;
   }

   public static final void removeFromMap(MapKey key) {
      StateFlowImpl flow;
      EmptyPersistentSet set;
      do {
         flow = StateStore.state;
         set = (EmptyPersistentSet)flow.getValue();
         MapBase map = set.node;
         MapEntry entry = (MapEntry)map.get(key);
         EmptyPersistentSet next;
         if (entry == null) {
            next = set;
         } else {
            Object aKey = entry.key;
            Object bKey = entry.value;
            Node rootNode = map.root;
            int hash = key != null ? key.hashCode() : 0;
            Node rootNode2 = rootNode.remove(hash, 0, key);
            MapBase baseMap = map;
            if (rootNode != rootNode2) {
               if (rootNode2 == null) {
                  baseMap = MapBase.EMPTY;
               } else {
                  baseMap = new MapBase(rootNode2, map.size - 1);
               }
            }

            Object o;
            if (aKey != FeatureFlags2.END) {
               o = baseMap.get(aKey);
               o.getClass();
               MapEntry aEntry = (MapEntry)o;
               baseMap = baseMap.put(aKey, new MapEntry(aEntry.key, bKey));
            }

            if (bKey != FeatureFlags2.END) {
               o = baseMap.get(bKey);
               o.getClass();
               MapEntry baseEntry = (MapEntry)o;
               baseMap = baseMap.put(bKey, new MapEntry(aKey, baseEntry.value));
            }

            Object keyValue = set.keyValue;
            if (aKey != FeatureFlags2.END) {
               keyValue = set.keyValue;
            } else {
               keyValue = bKey;
            }

            Object value = set.sentinel;
            if (bKey != FeatureFlags2.END) {
               value = set.sentinel;
            } else {
               value = aKey;
            }

            next = new EmptyPersistentSet(keyValue, value, baseMap);
         }

         if (set == next) {
            return;
         }
      } while (!flow.compareAndSet(set, next));

   }

   public static Pair2 checkEligibility(Context context) {
      if (context == null) {
         return new Pair2(false, WidgetFloatingEntryHelper$Companion$InvalidReason.NOT_AVAILABLE);
      } else if (!FeatureGate.resolveAbGroupFlag(context)) {
         return !StepUtils.widgetsFeatureFlag ? new Pair2(false, WidgetFloatingEntryHelper$Companion$InvalidReason.NOT_AVAILABLE) : new Pair2(false, WidgetFloatingEntryHelper$Companion$InvalidReason.NOT_AVAILABLE);
      } else if (StepUtils.booleanPref(context, AppUtils.resolveString("", ""), null)) {
         return new Pair2(false, WidgetFloatingEntryHelper$Companion$InvalidReason.FIRST_FLAG_SET);
      } else if (StepUtils.longSetting(context, AppUtils.resolveString("", ""), null, 0L) != 0L) {
         return new Pair2(false, WidgetFloatingEntryHelper$Companion$InvalidReason.TIMESTAMP_SET);
      } else if (StepUtils.booleanPref(context, AppUtils.resolveString("", ""), null)) {
         return new Pair2(false, WidgetFloatingEntryHelper$Companion$InvalidReason.SECOND_FLAG_SET);
      } else if (!WidgetsUtil.shouldShowWidgetCard(context)) {
         return new Pair2(false, WidgetFloatingEntryHelper$Companion$InvalidReason.WIDGET_CARD_HIDDEN);
      } else {
         return isStale(context) ? new Pair2(false, WidgetFloatingEntryHelper$Companion$InvalidReason.EXPIRED) : new Pair2(true, WidgetFloatingEntryHelper$Companion$InvalidReason.VALID);
      }
   }

   public static Typeface createTypeface(String familyName, FontSpec spec, int fontStyle) {
      if (fontStyle == 0 && ObjectEquality.areEqual(spec, FontSpec.NORMAL) && (familyName == null || familyName.length() == 0)) {
         return Typeface.DEFAULT;
      }

      Typeface base;
      if (familyName == null) {
         base = Typeface.DEFAULT;
      } else {
         base = Typeface.create(familyName, 0);
      }

      return Typeface.create(base, spec.weight, fontStyle == 1);
   }

   public static MediaCodec createCodec(CodecRequest request) throws IOException {
      String name = request.codecInfo.name;
      AppUtils.beginSection("createCodec:" + name);
      MediaCodec codec = MediaCodec.createByCodecName(name);
      AppUtils.endSection();
      return codec;
   }

   public static boolean isStale(Context context) {
      if (context != null) {
         long timestamp = StepUtils.longSetting(context, AppUtils.resolveString("", ""), null, 0L);
         // older than two days
         if (timestamp != 0L && timestamp + 172800000L < System.currentTimeMillis()) {
            return true;
         }
      }

      return false;
   }

   public static StepGoalGuideDialog newFragment(String text, boolean flag) {
      StepGoalGuideDialog dialog = new StepGoalGuideDialog();
      Bundle args = new Bundle();
      args.putBoolean(AppUtils.resolveString("", ""), flag);
      args.putString(AppUtils.resolveString("", ""), text);
      dialog.setArguments(args);
      return dialog;
   }

   public static StepGoalGuideDialog newDefaultFragment() {
      return newFragment(AppUtils.resolveString("", ""), false);
   }

   public static void showFragment(HostActivity activity, long value) {
      CloseableUtils.logEvent(activity, AppUtils.resolveString("", ""), AppUtils.resolveString("", ""));
      CloseableUtils.logEvent(activity, AppUtils.resolveString("", ""), AppUtils.resolveString("", ""));
      WeightLogDialog dialog = new WeightLogDialog();
      Bundle args = new Bundle();
      args.putLong(AppUtils.resolveString("", ""), value);
      dialog.setArguments(args);
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      dialog.showSafely(fragmentManager);
   }

   @Override
   public Typeface createDefault(FontSpec spec, int fontStyle) {
      return createTypeface((String)null, spec, fontStyle);
   }

   @Override
   public Object resolve(CompositeBridge bridge) {
      return ((Callback0)bridge.delegate).invoke();
   }

   @Override
   public Typeface createNamed(NamedFontFamily family, FontSpec spec, int fontStyle) {
      return createTypeface((String)null, spec, fontStyle);
   }

   @Override
   public void initializeRetriever(MediaMetadataRetriever retriever, Object data) {
      retriever.setDataSource(new ByteBufferMediaDataSource((ByteBuffer)data));
   }

   @Override
   public Animator[] getAnimators(View view) {
      Animator[] animators = new ObjectAnimator[2];
      animators[0] = ObjectAnimator.ofFloat(view, AppUtils.resolveString("", ""), 0.6F, 1.0F);
      animators[1] = ObjectAnimator.ofFloat(view, AppUtils.resolveString("", ""), 0.6F, 1.0F);
      return animators;
   }

   @Override
   public Object create(ComponentRuntime runtime) {
      ComponentDependency dependency = (ComponentDependency)runtime.get(ComponentDependency.class);
      return new ModelFileHelper();
   }

   @Override
   public void onError(Throwable error) {
   }

   @Override
   public CodecAdapter createAdapter(CodecRequest request) throws IOException {
      MediaCodec codec = null;

      try {
         codec = createCodec(request);
         AppUtils.beginSection("configureCodec");
         codec.configure(request.format, request.surface, request.crypto, 0);
         AppUtils.endSection();
         AppUtils.beginSection("startCodec");
         codec.start();
         AppUtils.endSection();
         return new CodecAdapterImpl(codec, 0);
      } catch (IOException | RuntimeException e) {
         if (codec != null) {
            codec.release();
         }

         throw e;
      }
   }

   @Override
   public Object zza_4() {
      switch(this.type) {
      case 18:
         boolean enabled = ((zzagz)zzagy.b.a.a).zzb();
         return new Boolean(enabled);
      case 20: {
         List flagList = zzfy.a;
         return (int)zzags.b.get().b0();
      }
      case 21: {
         List flagList = zzfy.a;
         return zzags.b.get().b();
      }
      case 22: {
         List flagList = zzfy.a;
         return zzags.b.get().f();
      }
      default: {
         List flagList = zzfy.a;
         return (int)zzags.b.get().d();
      }
      }
   }

   @Override
   public void zza_6() {
   }

   @Override
   public void zza(Object listener) {
      switch(this.type) {
      case 24:
         ((zzdef)listener).h(zzfmy.d(11, null, null));
         break;
      case 25:
         ((zzdfo)listener).zzl();
         break;
      case 27:
         ((zzdjk)listener).c();
         break;
      case 28:
         ((zzdlw)listener).i0();
         break;
      default:
         ((VideoController.VideoLifecycleCallbacks)listener).b();
      }

   }

   @Override
   public void zzb(Object listener) {
      ((zzcyl)listener).zzm();
   }
}
