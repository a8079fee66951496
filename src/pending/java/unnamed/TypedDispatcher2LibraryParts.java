package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaMetadataRetriever;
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

/**
 * Library code R8 had merged into TypedDispatcher2, moved out unchanged: Compose's persistent map update over a state
 * flow, platform typefaces, ExoPlayer codec adapters, a metadata retriever source, ML Kit component creation, a
 * composition-local resolver, BRVAH's alpha-in item animation, and GMS measurement flags / ads listener relays
 * (kinds 18-29). Nothing in the app makes these kinds. The app's roles (the widget floating entry's eligibility and
 * the StepGoalGuideDialog / WeightLogDialog factories) stay in TypedDispatcher2.
 */
public final class TypedDispatcher2LibraryParts implements Dependencies, BaseAnimation, PlatformTypefaceFactory, CodecAdapterFactory, ErrorHandler, RetrieverInitializer, ValueResolver, FlagSupplier, zzcgq, zzhcv, zzdjm {
   public final int type;

   public TypedDispatcher2LibraryParts(int type) {
      this.type = type;
   }

   public static final TypedDispatcher2LibraryParts ANIMATOR_FACTORY = new TypedDispatcher2LibraryParts(18);
   public static final TypedDispatcher2LibraryParts CODEC_FACTORY = new TypedDispatcher2LibraryParts(19);
   public static final TypedDispatcher2LibraryParts CAPTURE_FACTORY = new TypedDispatcher2LibraryParts(20);
   public static final TypedDispatcher2LibraryParts CLEANUP_FACTORY = new TypedDispatcher2LibraryParts(21);
   public static final TypedDispatcher2LibraryParts RELEASE_FACTORY = new TypedDispatcher2LibraryParts(22);
   public static final TypedDispatcher2LibraryParts CALLBACK_FACTORY = new TypedDispatcher2LibraryParts(24);
   public static final TypedDispatcher2LibraryParts LIFECYCLE_FACTORY = new TypedDispatcher2LibraryParts(25);
   public static final TypedDispatcher2LibraryParts SURFACE_FACTORY = new TypedDispatcher2LibraryParts(26);
   public static final TypedDispatcher2LibraryParts DISPOSE_FACTORY = new TypedDispatcher2LibraryParts(27);
   public static final TypedDispatcher2LibraryParts CLOSE_FACTORY = new TypedDispatcher2LibraryParts(28);
   public static final TypedDispatcher2LibraryParts STOP_FACTORY = new TypedDispatcher2LibraryParts(29);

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
