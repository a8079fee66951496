/*
 * Static helpers that read the app's own signing certificate as a string and that fail hard when
 * called. getAppSignature first looks through reflection at the package manager's internal mPM
 * object and returns an empty string if that object is a dynamic proxy. It then walks the
 * application class's superclasses for one named MyApp before reading the package's first
 * signature.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;

public abstract class SignatureUtil {
   /**
    * Created once when the class loads, seeded with the current time in milliseconds.
    */
   public static final TimeMark STARTED_AT = RandomFactory.createXorShiftRandom(System.currentTimeMillis());

   /**
    * Never returns normally, because it always throws the error built by ErrorFactory.
    */
   public static void haltFailure() {
      throw ErrorFactory.create(0, "System.exit returned normally, while it was supposed to halt JVM.");
   }

   // Returns an empty string when the package manager is proxied or no MyApp application class is found.
   public static String getAppSignature(DrinkWaterSettingActivity activity) {
       String signature = "";
       Field f;

       try {
           // Reads the private mPM field of the concrete PackageManager class, and if reflection
           // fails, the trace is printed and the signature read still goes ahead.
           f = activity.getPackageManager().getClass()
                   .getDeclaredField("mPM");
           f.setAccessible(true);
           if (Proxy.isProxyClass(f.get(activity.getPackageManager()).getClass())) {
               return signature;
           }
       } catch (Exception ex) {
           try {
               ex.printStackTrace();
           } catch (Exception e) {
               return signature;
           }
       }

       try {
           Class<?> appClass = activity.getApplicationContext().getClass();
           // Stops at android.app.Application or at the first class whose simple name is MyApp.
           // For example, with SubApp extending MyApp, SubApp is skipped and the signature is read
           // at MyApp.
           while (appClass != null && !appClass.getName().equals("android.app.Application")) {
               if (appClass.getSimpleName().equals("MyApp")) {
                   try {
                       PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 64);
                       if (pi.signatures != null) {
                           // Only the first signature is used, as its character string.
                           Signature sign = pi.signatures[0];
                           if (sign != null) {
                               String signatureChars = sign.toCharsString();
                               if (signatureChars != null) {
                                   signature = signatureChars;
                               }
                           }
                       }
                   } catch (PackageManager.NameNotFoundException e) {
                       return signature;
                   }
                   break;
               }
               appClass = appClass.getSuperclass();
           }
       } catch (Exception ex) {
           // Any other failure while walking classes or reading signatures yields an empty string.
           return "";
       }

       return signature;
   }
}
