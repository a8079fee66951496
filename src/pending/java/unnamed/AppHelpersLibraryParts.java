package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Paint;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.drive.metadata.MetadataField;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.metadata.internal.zzf;
import com.google.android.gms.internal.ads.zzdix;
import com.google.android.gms.internal.ads.zzghp;
import com.google.mlkit.vision.barcode.internal.zzh;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents;

/** Library internals R8 merged into AppHelpers that nothing in the app calls, moved out unchanged; stays in src/pending. */
final class AppHelpersLibraryParts {

   public static volatile Scheduler scope;

   public static MetadataField getSingleField(MetadataBundle bundle) {
      bundle.getClass();
      HashSet fields = new HashSet();

      for (String key : bundle.a.keySet()) {
         fields.add((MetadataField)zzf.a.get(key));
      }

      if (fields.size() == 1) {
         return (MetadataField)fields.iterator().next();
      } else {
         SwitchDispatcher.throwIllegalArgument("bundle should have exactly 1 populated field");
         return null;
      }
   }

   public static final PaintHolder createDefaultPaint() {
      PaintHolder holder = new PaintHolder();
      holder.paint = new Paint(7);
      holder.mode = 3;
      return holder;
   }

   public static final ExecutorService createThreadPool(boolean daemonThreads) {
      return Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new PoolThreadFactory(daemonThreads));
   }

   public static final Set getElementNames(SerialDescriptor descriptor) {
      descriptor.getClass();
      if (descriptor instanceof NameCachingDescriptor) {
         return ((NameCachingDescriptor)descriptor).getNames();
      } else {
         HashSet names = new HashSet(descriptor.e());
         int count = descriptor.e();

         for(int i = 0; i < count; ++i) {
            names.add(descriptor.f(i));
         }

         return names;
      }
   }

   public static final ImageLoader createComponent(Context context) {
      ExecutionNode node = new ExecutionNode(context);
      Context appContext = (Context)node.context;
      DefaultSettings defaults = (DefaultSettings)node.defaults;
      CacheSupplier firstSupplier = new CacheSupplier(node, 0);
      Lazy2 firstLazy = new Lazy2(firstSupplier);
      CacheSupplier secondSupplier = new CacheSupplier(node, 1);
      Lazy2 secondLazy = new Lazy2(secondSupplier);
      Lazy2 thirdLazy = new Lazy2(DefaultValueFactory.nullDefaultM);
      circuitWidthPx defaultPart = circuitWidthPx.INSTANCE;
      LoaderComponents components = new LoaderComponents(defaultPart, defaultPart, defaultPart, defaultPart, defaultPart);
      AppHelper helper = (AppHelper)node.helper;
      return new ImageLoader(appContext, defaults, firstLazy, secondLazy, thirdLazy, components, helper);
   }

   public static void readPrefetchOptions(Bundle bundle) {
      Uri sourceOrigin;
      if (Build.VERSION.SDK_INT >= 33) {
         sourceOrigin = (Uri)BundleHelper.getParcelable(bundle, "androidx.browser.customtabs.PrefetchOptions.KEY_SOURCE_ORIGIN");
      } else {
         sourceOrigin = (Uri)bundle.getParcelable("androidx.browser.customtabs.PrefetchOptions.KEY_SOURCE_ORIGIN");
      }

      bundle.getBoolean("androidx.browser.customtabs.PrefetchOptions.KEY_REQUIRES_ANONYMOUS_IP_WHEN_CROSS_ORIGIN");
   }

   public static zzh getBarcodeDetector() {
      Object factory = ComponentContext.getInstance().get(BarcodeScannerFactory.class);
      ((BarcodeScannerFactory)factory).getClass();
      return ((BarcodeScannerFactory)factory).create(zzh.g);
   }

   public static final Callback3 wrapResult(Continuation2 continuation) {
      if (continuation instanceof ReusableContinuationSource) {
         Callback3 reused = ((ReusableContinuationSource)continuation).claimReusable();
         if (reused != null) {
            if (!reused.resetForReuse()) {
               reused = null;
            }

            if (reused != null) {
               return reused;
            }
         }

         return new Callback3(2, continuation);
      } else {
         return new Callback3(1, continuation);
      }
   }

   public static final Item castSegment(Object value) {
      if (value != SegmentMarkers.NO_SEGMENT) {
         return (Item)value;
      } else {
         SwitchDispatcher.throwIllegalState("Does not contain segment");
         return null;
      }
   }

   public static final boolean isSegmentMarker(Object value) {
      return value == SegmentMarkers.NO_SEGMENT;
   }

   public static final void migrateWorkDatabase(Context context) {
      context.getClass();
      File databasePath = context.getDatabasePath("androidx.work.workdb");
      databasePath.getClass();
      if (databasePath.exists()) {
         MultiTypeConverter.getInstance().logDebug(WorkDatabasePaths.TAG, "Migrating WorkDatabase to the no-backup directory");
         File source = context.getDatabasePath("androidx.work.workdb");
         source.getClass();
         File target = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), "androidx.work.workdb");
         String[] suffixes = WorkDatabasePaths.SUFFIXES;
         int capacity = MapUtils.mapCapacity(suffixes.length);
         if (capacity < 16) {
            capacity = 16;
         }

         Map<File, File> sidecars = new LinkedHashMap<>(capacity);

         for (String suffix : suffixes) {
            sidecars.put(new File(source.getPath() + suffix), new File(target.getPath() + suffix));
         }

         Map<File, File> moves;
         if (sidecars.isEmpty()) {
            moves = Collections.singletonMap(source, target);
            moves.getClass();
         } else {
            moves = new LinkedHashMap<>(sidecars);
            moves.put(source, target);
         }

         for (Map.Entry<File, File> entry : moves.entrySet()) {
            File from = entry.getKey();
            File to = entry.getValue();
            if (from.exists()) {
               if (to.exists()) {
                  MultiTypeConverter.getInstance().logWarning(WorkDatabasePaths.TAG, "Over-writing contents of " + to);
               }

               String message;
               if (from.renameTo(to)) {
                  message = "Migrated " + from + "" + to;
               } else {
                  message = "Renaming " + from + "" + to + " failed";
               }

               MultiTypeConverter.getInstance().logDebug(WorkDatabasePaths.TAG, message);
            }
         }

      }
   }

   public static final ComposeModifier attachHandler(ComposeModifier modifier, Function2 handler) {
      modifier.getClass();
      return modifier.then(new HandlerElement(handler));
   }

   public static FontFamilyEntry parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
      int next;
      do {
         next = parser.next();
      } while (next != 2 && next != 1);

      if (next != 2) {
         throw new XmlPullParserException("No start tag found");
      }

      parser.require(2, null, "font-family");
      if (!parser.getName().equals("font-family")) {
         skipSubtree(parser);
         return null;
      }

      TypedArray familyArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY);
      String authority = familyArray.getString(0);
      String providerPackage = familyArray.getString(5);
      String query = familyArray.getString(6);
      String secondQuery = familyArray.getString(2);
      int certificatesResId = familyArray.getResourceId(1, 0);
      int fetchStrategy = familyArray.getInteger(3, 1);
      int timeout = familyArray.getInteger(4, 500);
      String familyName = familyArray.getString(7);
      familyArray.recycle();

      if (authority != null && providerPackage != null) {
         // Font loaded through a font provider.
         List certificates = loadBase64Arrays(resources, certificatesResId);
         ArrayList requests = new ArrayList();

         while (parser.next() != 3) {
            if (parser.getEventType() != 2) {
               continue;
            }

            if (parser.getName().equals("fallback")) {
               ProviderFontRequest request;
               try (TypedArray fallbackArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FALLBACK)) {
                  String fallbackQuery = fallbackArray.getString(0);
                  String fallbackFirst = fallbackArray.getString(1);
                  String fallbackSecond = fallbackArray.getString(2);
                  if (fallbackQuery == null) {
                     throw new XmlPullParserException("query attribute must be set in fallback element");
                  }

                  while (parser.next() != 3) {
                     skipSubtree(parser);
                  }

                  request = new ProviderFontRequest(authority, providerPackage, fallbackQuery, certificates, fallbackFirst, fallbackSecond);
               }

               requests.add(request);
               continue;
            }

            skipSubtree(parser);
         }

         if (!requests.isEmpty()) {
            return new ProviderFontFamily(requests, fetchStrategy, timeout, familyName);
         }

         if (query == null) {
            SwitchDispatcher.throwIllegalArgument("The provider font XML requires query attribute or fallback children.");
            return null;
         }

         requests.add(new ProviderFontRequest(authority, providerPackage, query, certificates, null, null));
         if (secondQuery != null) {
            requests.add(new ProviderFontRequest(authority, providerPackage, secondQuery, certificates, null, null));
         }

         return new ProviderFontFamily(requests, fetchStrategy, timeout, familyName);
      }

      // Font family made of bundled font files.
      ArrayList fonts = new ArrayList();

      while (parser.next() != 3) {
         if (parser.getEventType() != 2) {
            continue;
         }

         if (parser.getName().equals("font")) {
            TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT);
            int weight = fontArray.getInt(fontArray.hasValue(8) ? 8 : 1, 400);
            boolean italic = 1 == fontArray.getInt(fontArray.hasValue(6) ? 6 : 2, 0);
            int indexAttr = fontArray.hasValue(9) ? 9 : 3;
            String variationSettings = fontArray.getString(fontArray.hasValue(7) ? 7 : 4);
            int index = fontArray.getInt(indexAttr, 0);
            int fontAttr = fontArray.hasValue(5) ? 5 : 0;
            int resourceId = fontArray.getResourceId(fontAttr, 0);
            String fileName = fontArray.getString(fontAttr);
            fontArray.recycle();

            while (parser.next() != 3) {
               skipSubtree(parser);
            }

            fonts.add(new FontFileEntry(italic, weight, fileName, index, variationSettings, resourceId));
            continue;
         }

         skipSubtree(parser);
      }

      if (fonts.isEmpty()) {
         return null;
      }

      return new FileFontFamily((FontFileEntry[])fonts.toArray(new FontFileEntry[0]));
   }

   public static ResolvableFuture combineSourceFlows(ArrayList sources, BackgroundExecutor executor, Scheduler scheduler) {
      ArrayList futures = new ArrayList();
      int size = sources.size();
      int i = 0;

      while(i < size) {
         Object source = sources.get(i);
         ++i;
         futures.add(ResultKt.wrap(((OutputSurface)source).getSource()));
      }

      ReferenceHolder combined = new ReferenceHolder(new ArrayList(futures), false, ObjectEquality.getExecutor());
      ResolvableFuture timed = CommonUtils2.getFuture(new TimeoutTask(combined, scheduler, 5000L, 2));
      return CommonUtils2.getFuture(new TaskContinuation(10, timed, executor, sources));
   }
}
