/*
 * Holds the suspended state of ImageLoader.load: L$0 to L$4 keep its locals and label keeps its
 * resume point. invokeSuspend saves the result and sets label's top bit before re-entering load
 * with this object.
 */
package unnamed;

import android.graphics.Bitmap;

import coil.request.RequestDelegate;

public final class ImageLoadContinuation extends ContinuationBase {
   public ImageLoader L$0;
   public RequestDelegate L$1;
   public LoadRequest L$2;
   public LoadListener L$3;
   public Bitmap L$4;
   public Object result;
   public int label;

   public final ImageLoader this$0;

   public ImageLoadContinuation(ImageLoader imageLoader, ContinuationBase completion) {
      this.this$0 = imageLoader;
      super(completion);
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ImageLoader.load(this.this$0, null, 0, this);
   }
}
