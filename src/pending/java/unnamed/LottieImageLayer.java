/*
 * Draws a Lottie image layer. It looks up the layer's reference id in an image asset manager kept
 * on the TaskController, decodes the bitmap once and caches it on the matching ImageAsset. A
 * bitmap comes from either a base64 data URL or a file in the assets folder, and a file image is
 * rescaled to the asset's declared size. drawLayer and getBounds both call loadBitmap and size the
 * image by DrawUtils.dpScale, and a COLOR_FILTER value callback sets the paint's filter. A failed
 * load returns null, so nothing is drawn and the bounds from the superclass are kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;

public final class LottieImageLayer extends KeyframeContext {
    public AnimationValue colorFilter;
    public final Paint2 paint = new Paint2(3, 0);
    /**
     * The two rects are reset on each drawLayer call instead of being allocated for every frame.
     */
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    public LottieImageLayer(TaskController taskController, LayerModel layerModel) {
        super(taskController, layerModel);
    }

    @Override
    public final void addValueCallback(Object obj, TaggedHolder2 taggedHolder2) {
        super.addValueCallback(obj, taggedHolder2);
        // Only COLOR_FILTER gets handling here. Other properties go to the superclass alone.
        if (obj == Properties2.COLOR_FILTER) {
            this.colorFilter = new AnimationValue(null, taggedHolder2);
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        super.getBounds(rectF, matrix, z);
        Bitmap loadBitmap = loadBitmap();
        if (loadBitmap != null) {
            // Replaces the superclass bounds with the bitmap size times dpScale, then maps the
            // result through boundsMatrix. For example, a 100x50 bitmap at scale 2 becomes 200x100
            // before mapping.
            rectF.set(0.0f, 0.0f, loadBitmap.getWidth() * DrawUtils.dpScale(), loadBitmap.getHeight() * DrawUtils.dpScale());
            boundsMatrix.mapRect(rectF);
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int i) {
        Bitmap loadBitmap = loadBitmap();
        if (loadBitmap == null) {
            return;
        }
        // Drawing a recycled bitmap makes Canvas throw, so the layer is skipped instead.
        if (loadBitmap.isRecycled()) {
            return;
        }
        float c = DrawUtils.dpScale();
        Paint2 paint2 = this.paint;
        paint2.setAlpha(i);
        AnimationValue animationValue = this.colorFilter;
        if (animationValue != null) {
            paint2.setColorFilter((ColorFilter) animationValue.getValue());
        }
        // save, concat and restore keep the layer matrix inside this draw, so the canvas is
        // unchanged for whatever draws next.
        canvas.save();
        canvas.concat(matrix);
        this.srcRect.set(0, 0, loadBitmap.getWidth(), loadBitmap.getHeight());
        Rect rect = this.dstRect;
        // The whole bitmap is the source. The destination is its size times dpScale, cut to an
        // int, so 101 px at scale 1.5 gives 151.
        rect.set(0, 0, (int) (loadBitmap.getWidth() * c), (int) (loadBitmap.getHeight() * c));
        canvas.drawBitmap(loadBitmap, this.srcRect, rect, paint2);
        canvas.restore();
    }

    public final Bitmap loadBitmap() {
        AppHelper3 appHelper3;
        Context context;
        String str = this.layerModel.refId;
        TaskController taskController = this.drawable;
        // Without a Drawable callback there is no view context, so no manager is built and the
        // method returns null.
        if (taskController.getCallback() == null) {
            appHelper3 = null;
        } else {
            appHelper3 = taskController.imageAssetManager;
            if (appHelper3 != null) {
                Drawable.Callback callback = taskController.getCallback();
                if (callback != null && (callback instanceof View)) {
                    context = ((View) callback).getContext();
                } else {
                    context = null;
                }
                Context context2 = (Context) appHelper3.data;
                // A cached manager made for a different context than the callback view's is
                // dropped, and the next step rebuilds it.
                if ((context != null || context2 != null) && !context2.equals(context)) {
                    taskController.imageAssetManager = null;
                }
            }
            if (taskController.imageAssetManager == null) {
                // Built lazily from the callback, the images folder and the composition's image
                // map.
                taskController.imageAssetManager = new AppHelper3LibraryParts(taskController.getCallback(), taskController.imagesFolder, taskController.composition.images);
            }
            appHelper3 = taskController.imageAssetManager;
        }
        if (appHelper3 != null) {
            String str2 = (String) appHelper3.owner;
            ImageAsset imageAsset = (ImageAsset) ((Map) appHelper3.state).get(str);
            // A reference id that is not in the map gives null.
            if (imageAsset != null) {
                Bitmap bitmap = imageAsset.bitmap;
                // A bitmap already decoded is returned without decoding it again.
                if (bitmap != null) {
                    return bitmap;
                }
                String str3 = imageAsset.fileName;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                // Tags each decoded bitmap with a density of 160.
                options.inDensity = 160;
                // Only a string that starts with "data:" and has "base64," after its first
                // character is treated as a data URL. The text after its first comma, character
                // 44, is decoded.
                if (str3.startsWith("data:") && str3.indexOf("base64,") > 0) {
                    byte[] decode;
                    try {
                        decode = Base64.decode(str3.substring(str3.indexOf(44) + 1), 0);
                    } catch (IllegalArgumentException e) {
                        LottieLog.INSTANCE.getClass();
                        HashSet hashSet = LottieLogCache.loggedMessages;
                        // Each warning is logged once per distinct message through the shared
                        // loggedMessages set. Later failures with the same message return null
                        // without logging.
                        if (hashSet.contains("data URL did not have correct base64 format.")) {
                            return null;
                        }
                        Log.w("LOTTIE", "data URL did not have correct base64 format.", e);
                        hashSet.add("data URL did not have correct base64 format.");
                        return null;
                    }
                    Bitmap decoded = BitmapFactory.decodeByteArray(decode, 0, decode.length, options);
                    // Stores the result on the asset under the shared bitmapLock, so later calls
                    // return it. A null from decodeByteArray is stored and returned as well.
                    synchronized (AppHelper3.bitmapLock) {
                        ((ImageAsset) ((Map) appHelper3.state).get(str)).bitmap = decoded;
                        return decoded;
                    }
                }
                InputStream stream;
                try {
                    // An asset file is opened at the folder plus the file name, so a folder of
                    // "images/" and a file of "img_0.png" open "images/img_0.png".
                    if (TextUtils.isEmpty(str2)) {
                        throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
                    }
                    stream = ((Context) appHelper3.data).getAssets().open(str2 + str3);
                } catch (IOException e2) {
                    LottieLog.INSTANCE.getClass();
                    HashSet hashSet2 = LottieLogCache.loggedMessages;
                    if (hashSet2.contains("Unable to open asset.")) {
                        return null;
                    }
                    Log.w("LOTTIE", "Unable to open asset.", e2);
                    hashSet2.add("Unable to open asset.");
                    return null;
                }
                Bitmap decoded;
                try {
                    decoded = BitmapFactory.decodeStream(stream, null, options);
                } finally {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (decoded == null) {
                    return null;
                }
                int width = imageAsset.width;
                int height = imageAsset.height;
                SharedDrawState sharedDrawState = DrawUtils.sharedState;
                // When the decoded size differs from the asset's declared size, for example a
                // 200x200 file for a 100x100 asset, the bitmap is scaled to the declared size and
                // the original is recycled.
                if (decoded.getWidth() != width || decoded.getHeight() != height) {
                    Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
                    decoded.recycle();
                    decoded = scaled;
                }
                synchronized (AppHelper3.bitmapLock) {
                    ((ImageAsset) ((Map) appHelper3.state).get(str)).bitmap = decoded;
                    return decoded;
                }
            }
        }
        return null;
    }
}
