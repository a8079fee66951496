package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Size;
import android.view.View;

import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzbra;
import com.google.android.gms.internal.ads.zzbus;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.measurement.zzaew;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONObject;

/**
 * Roles R8 had merged into MultiTypeHandler that the app's code does not use, moved out unchanged: library code (Flutter
 * mouse-cursor channel, CameraX capture processing, tab indicator bounds, media buffers, asset loaders, digests,
 * measurement flags, ads callbacks) and RepeatDaysDialog/TimeSelectDialogFragment starters of another version (the
 * dialogs in the tree have their own show()). MultiTypeHandler keeps its kind: the app uses it as
 * AutoStartPermissionManager's decoder marker (kind 5) and RepeatDaysDialog's FACTORY (kind 7).
 */
public class MultiTypeHandlerLibraryParts extends MultiTypeHandler implements ProcessingStep, ResultProvider, ValueProvider, BufferHandler, LoaderFactory, CallbackTarget, zzbus, FlagSupplier, zzdjm {

    public MultiTypeHandlerLibraryParts(int i) {
        super(i);
    }

    public static final MultiTypeHandlerLibraryParts typed19 = new MultiTypeHandlerLibraryParts(19);
    public static final MultiTypeHandlerLibraryParts typed20 = new MultiTypeHandlerLibraryParts(20);
    public static final MultiTypeHandlerLibraryParts typed21 = new MultiTypeHandlerLibraryParts(21);
    public static final MultiTypeHandlerLibraryParts typed22 = new MultiTypeHandlerLibraryParts(22);
    public static final MultiTypeHandlerLibraryParts typed23 = new MultiTypeHandlerLibraryParts(23);
    public static final MultiTypeHandlerLibraryParts typed24 = new MultiTypeHandlerLibraryParts(24);
    public static final MultiTypeHandlerLibraryParts typed25 = new MultiTypeHandlerLibraryParts(25);
    public static final MultiTypeHandlerLibraryParts typed26 = new MultiTypeHandlerLibraryParts(26);
    public static final MultiTypeHandlerLibraryParts typed27 = new MultiTypeHandlerLibraryParts(27);
    public static final MultiTypeHandlerLibraryParts typed28 = new MultiTypeHandlerLibraryParts(28);
    public static final MultiTypeHandlerLibraryParts typed29 = new MultiTypeHandlerLibraryParts(29);

    public MultiTypeHandlerLibraryParts(MessengerHost host) {
        this.kind = 3;
        CursorRequestHandler handler = new CursorRequestHandler(this);
        new PlatformChannel(22, host, "flutter/mousecursor", CodecHolder.instance).setHandler(handler);
    }

    public MultiTypeHandlerLibraryParts(HandlerConfig config) {
        this.kind = 10;
    }

    public static RectF tabIndicatorBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!tabLayout.D && (view instanceof TabContentView)) {
            TabContentView tabView = (TabContentView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) Errors.dpToPx(24, tabView.getContext());
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int left = tabView.getLeft();
            int right = (tabView.getRight() + left) / 2;
            int top = tabView.getTop();
            int bottom = (tabView.getBottom() + top) / 2;
            int i = contentWidth / 2;
            return new RectF(right - i, bottom - (contentHeight / 2), i + right, bottom + (contentHeight / 2));
        }
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static void showDetailFragment(BaseAdActivity baseAdActivity, long j) {
        RepeatDaysDialog repeatDaysDialog = new RepeatDaysDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(StringResolver.resolve("", ""), j);
        repeatDaysDialog.setArguments(bundle);
        qy2 supportFragmentManager = baseAdActivity.getSupportFragmentManager();
        supportFragmentManager.getClass();
        repeatDaysDialog.showSafely(supportFragmentManager);
    }

    public static void showFragmentDeferred(BaseAdActivity baseAdActivity, long j) {
        View currentFocus = baseAdActivity.getCurrentFocus();
        if (currentFocus != null) {
            UiUtils.hideKeyboard(baseAdActivity, currentFocus);
            currentFocus.postDelayed(new ActionRunnable(baseAdActivity, j, 2), 100L);
            return;
        }
        if (baseAdActivity.isFinishing() || baseAdActivity.isDestroyed()) {
            return;
        }
        TimeSelectDialogFragment timeSelectDialogFragment = new TimeSelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(StringResolver.resolve("", ""), j);
        timeSelectDialogFragment.setArguments(bundle);
        qy2 supportFragmentManager = baseAdActivity.getSupportFragmentManager();
        supportFragmentManager.getClass();
        timeSelectDialogFragment.showSafely(supportFragmentManager);
    }

    @Override
    public Object toStream(JSONObject jSONObject) {
        return new ByteArrayInputStream(jSONObject.toString().getBytes(StandardCharsets.UTF_8));
    }

    public Object process(Object input) throws CaptureException {
        InputPacket packet = (InputPacket) input;
        CameraImage image = packet.image;
        CaptureRequestInfo request = packet.request;
        ExifData exif;
        if (FormatUtils.isJpeg(image.getFormat())) {
            try {
                ExifTagTable tagTable = ExifData.tagTable;
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                ((Buffer) buffer).rewind();
                byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);
                ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                exif = new ExifData(new ExifParser(stream));
                ((Buffer) image.getPlanes()[0].getBuffer()).rewind();
            } catch (IOException e) {
                throw new CaptureException("Failed to extract EXIF data.", e);
            }
        } else {
            exif = null;
        }
        if ((ImageCaptureRotationOptionQuirk) DeviceQuirkHolder.quirks.get(ImageCaptureRotationOptionQuirk.class) != null) {
            CaptureConstant rotationDefault = CaptureConstants.rotationDefault;
        } else if (FormatUtils.isJpeg(image.getFormat())) {
            Checks.checkNotNull(exif, "JPEG image must have exif.");
            Size size = new Size(image.getWidth(), image.getHeight());
            int rotation = request.rotationDegrees - exif.getRotation();
            Size rotatedSize;
            if (TransformMath.isQuarterTurn(TransformMath.normalizeDegrees(rotation))) {
                rotatedSize = new Size(size.getHeight(), size.getWidth());
            } else {
                rotatedSize = size;
            }
            Matrix matrix = TransformMath.rectToRect(new RectF(0.0F, 0.0F, size.getWidth(), size.getHeight()),
                    new RectF(0.0F, 0.0F, rotatedSize.getWidth(), rotatedSize.getHeight()), rotation, false);
            Rect cropRect = request.cropRect;
            RectF mappedCrop = new RectF(cropRect);
            matrix.mapRect(mappedCrop);
            mappedCrop.sort();
            Rect rect = new Rect();
            mappedCrop.round(rect);
            int exifRotation = exif.getRotation();
            Matrix transform = request.transform;
            Matrix combined = new Matrix(transform);
            combined.postConcat(matrix);
            CaptureResultInfo resultInfo = image.getImageInfo() instanceof CameraImageInfo
                    ? ((CameraImageInfo) image.getImageInfo()).captureResult : new AdLogger(19);
            image.getFormat();
            return new ImagePacket(image, exif, image.getFormat(), rotatedSize, rect, exifRotation, combined, resultInfo);
        }
        Rect cropRect = request.cropRect;
        int rotationDegrees = request.rotationDegrees;
        Matrix transform = request.transform;
        CaptureResultInfo resultInfo = image.getImageInfo() instanceof CameraImageInfo
                ? ((CameraImageInfo) image.getImageInfo()).captureResult : new AdLogger(19);
        Size size = new Size(image.getWidth(), image.getHeight());
        if (FormatUtils.isJpeg(image.getFormat())) {
            Checks.checkNotNull(exif, "JPEG image must have Exif.");
        }
        return new ImagePacket(image, exif, image.getFormat(), size, cropRect, rotationDegrees, transform, resultInfo);
    }

    @Override
    public Object resolve(ProviderContext error) {
        try {
            throw error;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void attach(ModifierNodeBaseRepeatable repeatable, Link link) {
    }

    @Override
    public Object createDigest() {
        try {
            return new DigestHasher(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    @Override
    public void queueBuffer(Sortable ex, long j, SampleInfo info, boolean z, boolean z2) {
        info.getClass();
        ex.append(j, info, z, z2);
    }

    @Override
    public void zza(Object obj) {
        switch (this.kind) {
            case 24:
                ((zzddp) obj).zze();
                return;
            case 25:
                ((zzr) obj).u4();
                return;
            case 27:
                ((zzdlb) obj).zzg();
                return;
            default:
                ((zzbra) obj).zzc();
                return;
        }
    }

    @Override
    public void releaseOutput(ModifierNodeBase hx) {
        ((NodeOwner) ((OwnedNode) hx).owner).getState().getClass();
    }

    @Override
    public Object getOutput(ModifierNodeBase hx) {
        return ((NodeOwner) ((OwnedNode) hx).owner).getState();
    }

    public void alignIndicator(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF tabIndicatorBounds = tabIndicatorBounds(tabLayout, view);
        RectF tabIndicatorBounds2 = tabIndicatorBounds(tabLayout, view2);
        drawable.setBounds(Interpolation.lerp(f, (int) tabIndicatorBounds.left, (int) tabIndicatorBounds2.left), drawable.getBounds().top, Interpolation.lerp(f, (int) tabIndicatorBounds.right, (int) tabIndicatorBounds2.right), drawable.getBounds().bottom);
    }

    @Override
    public boolean isEmptyPeriod(Sortable ex) {
        ex.getClass();
        return true;
    }

    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public DataLoader createModelLoader(LoaderRegistry registry) {
        return new UriDescriptorLoader(registry.build(Uri.class, AssetFileDescriptor.class), 0);
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Object zza_4() {
        switch (this.kind) {
            case 20: {
                List flags = zzfy.a;
                return zzags.b.get().R();
            }
            case 21: {
                List flags = zzfy.a;
                return (int) zzags.b.get().I();
            }
            case 22: {
                List flags = zzfy.a;
                return zzags.b.get().W();
            }
            case 23: {
                List flags = zzfy.a;
                return zzags.b.get().zzh();
            }
            case 26: {
                List flags = zzfy.a;
                return zzags.b.get().x();
            }
            default: {
                List flags = zzfy.a;
                return (int) zzags.b.get().e();
            }
        }
    }

    public static final zzaew mergeMaps(Object obj, Object obj2) {
        zzaew merged = (zzaew) obj;
        zzaew other = (zzaew) obj2;
        if (!other.isEmpty()) {
            if (!merged.a) {
                merged = merged.a();
            }
            merged.c();
            if (!other.isEmpty()) {
                merged.putAll(other);
            }
        }
        return merged;
    }

    // Throws the given throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
