package com.elrivel.foodanalyzer.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;

import androidx.camera.view.PreviewView;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BarcodeScanState;

/**
 * The food scan's camera: preview, analysis of the frames for barcodes, and taking a picture.
 * The camera library (CameraX) is not linked into this build, so this stand-in finds no camera:
 * no preview or frames come, and taking a picture gives nothing. The scan screen then works from
 * a picture of the gallery or a barcode typed in.
 */
public final class CameraXHelper {
    public final Activity scanListener;
    public final PreviewView previewView;
    public final AtomicReference<Object> cameraControlRef = new AtomicReference<>();
    public final AtomicReference<Object> cameraProviderRef = new AtomicReference<>();
    public final AtomicReference<BarcodeScanState> scanStateRef = new AtomicReference<>(new BarcodeScanState());
    public Future<Object> cameraProviderFuture;
    private boolean analyzing;

    public CameraXHelper(Activity activity, PreviewView previewView) {
        this.scanListener = activity;
        this.previewView = previewView;
    }

    /** Whether the device reports a camera this build can use (none: CameraX is not linked). */
    public boolean isCameraAvailable() {
        try {
            CameraManager manager = (CameraManager) scanListener.getSystemService(Context.CAMERA_SERVICE);
            return manager != null && manager.getCameraIdList().length > 0 && cameraProviderRef.get() != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the preview and the frame analysis when a camera provider is there. */
    public void bindCamera() {
        if (cameraProviderRef.get() == null) {
            return;
        }
        analyzing = true;
    }

    /** Whether the frames are searched for barcodes. */
    public void setAnalyzing(boolean analyzing) {
        this.analyzing = analyzing;
    }

    public boolean isAnalyzing() {
        return analyzing;
    }

    /** Takes a picture; the callback gets null when there is no camera. */
    public void takePicture(kotlin.jvm.functions.Function1<Bitmap, kotlin.Unit> callback) {
        callback.invoke(null);
    }

    public void release() {
        analyzing = false;
        cameraControlRef.set(null);
    }
}
