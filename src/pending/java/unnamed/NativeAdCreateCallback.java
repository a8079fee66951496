/*
 * Receives the outcome of creating a Moloco native ad: a null ad is turned into an AdError for the
 * loader's callback, otherwise the ad is stored on the loader and loaded with its bid response,
 * the loader acting as listener.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;

public final class NativeAdCreateCallback extends LambdaBase implements Function2 {
   public final NativeAdLoader owner;

   public NativeAdCreateCallback(NativeAdLoader loader) {
      super(2);
      this.owner = loader;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      NativeAd nativeAd = (NativeAd) first;
      MolocoAdError.AdCreateError createError = (MolocoAdError.AdCreateError) second;
      NativeAdLoader loader = this.owner;
      AdError error;
      if (nativeAd == null) {
         // The SDK's own code and description are kept when given; otherwise code 103 is reported.
         if (createError != null) {
            error = new AdError(createError.getErrorCode(), createError.getDescription(), "com.moloco.sdk", null);
         } else {
            error = new AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco", null);
         }

         loader.loadCallback.b(error);
      } else {
         loader.nativeAd = nativeAd;
         nativeAd.load(loader.bidResponse, loader);
      }

      return Unit.INSTANCE;
   }
}
