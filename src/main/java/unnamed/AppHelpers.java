package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.opengl.Matrix;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.zzdix;
import com.google.android.gms.internal.ads.zzghp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents;

public final class AppHelpers {
   public static final byte[] startCode = new byte[]{(byte)0, (byte)0, (byte)0, (byte)1};
   public static final String[] emptyStrings = new String[]{"", "", "", ""};
   public static final SerialDescriptor[] emptyDescriptors = new SerialDescriptor[0];
   public static final zzdix sentinel = new zzdix();
   public static final zzghp sentinelGuard = new zzghp();
   public final int level;

   public AppHelpers(int level) {
      this.level = level;
   }

   public static String escapeBytes(byte[] bytes) {
      StringBuilder builder = new StringBuilder(bytes.length);

      for(int i = 0; i < bytes.length; ++i) {
         byte value = bytes[i];
         if (value != 34) {
            if (value != 39) {
               if (value != 92) {
                  switch(value) {
                     case 7:
                        builder.append("");
                        break;
                     case 8:
                        builder.append("");
                        break;
                     case 9:
                        builder.append("");
                        break;
                     case 10:
                        builder.append("");
                        break;
                     case 11:
                        builder.append("");
                        break;
                     case 12:
                        builder.append("");
                        break;
                     case 13:
                        builder.append("");
                        break;
                     default:
                        if (value < 32 || value > 126) {
                           // Non-printable bytes become a three-digit octal escape.
                           builder.append('\\').append((char)(48 + (value >>> 6 & 3))).append((char)(48 + (value >>> 3 & 7))).append((char)(48 + (value & 7)));
                           break;
                        }

                        builder.append((char)value);
                  }
               } else {
                  builder.append("\\\\");
               }
            } else {
               builder.append("\\'");
            }
         } else {
            builder.append("\\\"");
         }
      }

      return builder.toString();
   }

   public static String formatDescriptor(int prefixIndex, boolean high, int first, int second, int[] values, int last) {
      Object[] args = new Object[]{emptyStrings[prefixIndex], first, second, high ? 'H' : 'L', last};
      int version = Util2.version;
      StringBuilder builder = new StringBuilder(String.format(Locale.US, "", args));
      int length = values.length;

      // Trailing zero values are left out.
      while(length > 0 && values[length - 1] == 0) {
         --length;
      }

      for(int i = 0; i < length; ++i) {
         builder.append(String.format("", values[i]));
      }

      return builder.toString();
   }

   public static void reportAppEvents(MainActivity activity) {
      if (activity != null) {
         if (RetentionEvents.getUserSegment().length() != 0) {
            RetentionEvents events = RetentionEvents.INSTANCE;
            String category = StringResolver.resolve("", "");
            String action = StringResolver.resolve("", "");
            String segment = RetentionEvents.getUserSegment();
            String brand = Build.BRAND;
            brand.getClass();
            brand = brand.toUpperCase(Locale.ROOT);
            brand.getClass();
            events.getClass();
            RetentionEvents.sendDayEvents(activity, category, action, CommonUtils4.joinNonEmpty(new String[]{segment, brand}));
         }

         if (RetentionEvents.getCohort().length() != 0) {
            RetentionEvents events = RetentionEvents.INSTANCE;
            String category = StringResolver.resolve("", "");
            String action = StringResolver.resolve("", "");
            String cohort = RetentionEvents.getCohort();
            String brand = Build.BRAND;
            brand.getClass();
            brand = brand.toUpperCase(Locale.ROOT);
            brand.getClass();
            events.getClass();
            RetentionEvents.sendDayEvents(activity, category, action, CommonUtils4.joinNonEmpty(new String[]{cohort, brand}));
         }

         if (activity.firstLaunch && !TextUtils.isEmpty(EventParams.getTag())) {
            String category = StringResolver.resolve("", "");
            String action = StringResolver.resolve("", "");
            String tag = EventParams.getTag();
            String brand = Build.BRAND;
            brand.getClass();
            brand = brand.toUpperCase(Locale.ROOT);
            brand.getClass();
            CommonUtils4.trackUniqueVisit(activity, category, action, CommonUtils4.joinNonEmpty(new String[]{tag, brand}), StringResolver.resolve("", ""));
         }

         String storeKey = StringResolver.resolve("", "");
         long storedDay = ActivityHelper.toDayStart(((Number)StepUtils.getSecondaryStore(activity).get(activity, storeKey, 0L)).longValue());
         if (storedDay > 0L && ActivityHelper.daysBetween(storedDay, ActivityHelper.todayStart()) == 1 && !TextUtils.isEmpty(EventParams.getTag())) {
            String category = StringResolver.resolve("", "");
            String action = StringResolver.resolve("", "");
            String tag = EventParams.getTag();
            String brand = Build.BRAND;
            brand.getClass();
            brand = brand.toUpperCase(Locale.ROOT);
            brand.getClass();
            CommonUtils4.trackUniqueVisit(activity, category, action, CommonUtils4.joinNonEmpty(new String[]{tag, brand}), StringResolver.resolve("", ""));
         }

      }
   }

   public static final SerialDescriptor[] toDescriptorArray(List list) {
      Object none = null;
      if (list == null || list.isEmpty()) {
         list = (List)none;
      }

      if (list != null) {
         SerialDescriptor[] descriptors = (SerialDescriptor[])list.toArray(new SerialDescriptor[0]);
         if (descriptors != null) {
            return descriptors;
         }
      }

      return emptyDescriptors;
   }

   public static final void applyRelativeWidth(View view) {
      if (ConfigurationHelper.isLargeScreen(view.getContext())) {
         if (view.getId() != -1) {
            ViewParent parent = view.getParent();
            ConstraintLayout parentLayout;
            if (parent instanceof ConstraintLayout) {
               parentLayout = (ConstraintLayout)parent;
            } else {
               parentLayout = null;
            }

            ConstraintLayout layout = parentLayout;
            if (parentLayout != null) {
               ConstraintSetEditor editor = BooleanAppender.createSet(layout);
               int id = view.getId();
               Context context = view.getContext();
               context.getClass();
               editor.constrainWidth(id, (int)((float)getScreenWidthDp(context) * 0.4F));
               editor.setHorizontalBias(view.getId(), 0.0F);
               editor.applyTo(layout);
            }
         }
      }

   }

   public static String buildInsertStatement(String prefix, String table, String[] columns) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append('\"');
      builder.append(table);
      builder.append("\" (");
      int count = columns.length;
      int i = 0;

      for(int column = 0; column < count; ++column) {
         builder.append('\"');
         builder.append(columns[column]);
         builder.append('\"');
         if (column < count - 1) {
            builder.append(',');
         }
      }

      builder.append(") VALUES (");
      count = columns.length;

      for(; i < count; ++i) {
         if (i < count - 1) {
            builder.append("?,");
         } else {
            builder.append('?');
         }
      }

      builder.append(')');
      return builder.toString();
   }

   public static final int getScreenWidthDp(Context context) {
      return (int)((float)context.getResources().getConfiguration().smallestScreenWidthDp * context.getResources().getDisplayMetrics().density);
   }

   public static void rotateAboutCenter(float[] matrix, float angle) {
      Matrix.translateM(matrix, 0, 0.5F, 0.5F, 0.0F);
      Matrix.rotateM(matrix, 0, angle, 0.0F, 0.0F, 1.0F);
      Matrix.translateM(matrix, 0, -0.5F, -0.5F, 0.0F);
   }

   public static void flipVertically(float[] matrix) {
      Matrix.translateM(matrix, 0, 0.0F, 0.5F, 0.0F);
      Matrix.scaleM(matrix, 0, 1.0F, -1.0F, 1.0F);
      Matrix.translateM(matrix, 0, -0.0F, -0.5F, 0.0F);
   }

   public static List loadBase64Arrays(Resources resources, int arrayResId) {
      if (arrayResId == 0) {
         return Collections.EMPTY_LIST;
      } else {
         TypedArray array = resources.obtainTypedArray(arrayResId);

         ArrayList result;
         try {
            if (array.length() == 0) {
               return Collections.EMPTY_LIST;
            }

            result = new ArrayList();
            if (array.getType(0) == 1) {
               // Each entry references its own string array.
               for(int i = 0; i < array.length(); ++i) {
                  int resourceId = array.getResourceId(i, 0);
                  if (resourceId != 0) {
                     String[] encoded = resources.getStringArray(resourceId);
                     ArrayList decoded = new ArrayList();

                     for (String value : encoded) {
                        decoded.add(Base64.decode(value, 0));
                     }

                     result.add(decoded);
                  }
               }
            } else {
               String[] encoded = resources.getStringArray(arrayResId);
               ArrayList decoded = new ArrayList();

               for (String value : encoded) {
                  decoded.add(Base64.decode(value, 0));
               }

               result.add(decoded);
            }
         } finally {
            array.recycle();
         }

         return result;
      }
   }

   public static final void logError(String message) {
      System.err.println("".concat(message));
   }

   public static final void logException(String message, Throwable error) {
      System.err.println(message);
      System.err.println("Reported exception:");
      error.printStackTrace();
   }

   public static void skipSubtree(XmlPullParser parser) throws IOException, XmlPullParserException {
      int depth = 1;

      while(depth > 0) {
         int event = parser.next();
         if (event != 2) {
            if (event == 3) {
               --depth;
            }
         } else {
            ++depth;
         }
      }

   }

   public static final int getAdaptiveWidth(Context context) {
      return ConfigurationHelper.isLargeScreen(context) ? getScreenWidthDp(context) : context.getResources().getDisplayMetrics().widthPixels;
   }
}
