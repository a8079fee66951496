package app.support;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import stepcounter.pedometer.stepstracker.provider.MyFileProvider;
import unnamed.ShareNoAppDialogFragment;

/**
 * Sends a share image through the Android share sheet (or straight to one app), as a content uri of
 * MyFileProvider so the receiving app may read it.
 */
public final class ShareHelper {

    private static final String IMAGE_TYPE = "image/*";

    private ShareHelper() {
    }

    /** The content uri MyFileProvider (declared in the manifest) serves the file under. */
    public static Uri uriForFile(Context context, File file) {
        // the files lie under the provider's storage context (device-protected), as its roots do
        return FileProvider.getUriForFile(MyFileProvider.getStorageContext(context), context.getPackageName() + ".fileprovider", file);
    }

    /** The share sheet with every app that takes the image. */
    public static void shareWithChooser(Activity activity, String imagePath, String fileName, String text,
            String typeName) {
        Intent intent = buildIntent(activity, imagePath, text);
        if (intent == null) {
            return;
        }
        try {
            activity.startActivity(Intent.createChooser(intent, TextUtils.isEmpty(typeName) ? null : typeName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Straight to {@code packageName}; when that app is not installed, the dialog offers it or other apps. */
    public static void prepareAndShare(Activity activity, String packageName, String imagePath, String fileName,
            String text, String typeName) {
        if (TextUtils.isEmpty(packageName)) {
            shareWithChooser(activity, imagePath, fileName, text, typeName);
            return;
        }
        if (!isInstalled(activity, packageName)) {
            Bundle args = new Bundle();
            args.putString(ShareNoAppDialogFragment.argAppKey, packageName);
            args.putString(ShareNoAppDialogFragment.argPackageKey, imagePath);
            args.putString(ShareNoAppDialogFragment.argMessageKey, text);
            args.putString(ShareNoAppDialogFragment.argTitleKey, typeName);
            ShareNoAppDialogFragment.show(activity, args);
            return;
        }
        Intent intent = buildIntent(activity, imagePath, text);
        if (intent == null) {
            return;
        }
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            shareWithChooser(activity, imagePath, fileName, text, typeName);
        }
    }

    /** Opens {@code packageName} (its share entry) without an image, e.g. after the image was saved. */
    public static void shareFileToPackage(Activity activity, String packageName, String imagePath) {
        prepareAndShare(activity, packageName, imagePath, "", "", "");
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Intent buildIntent(Context context, String imagePath, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(IMAGE_TYPE);
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            if (!file.isFile()) {
                return null;
            }
            Uri uri = uriForFile(context, file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        return intent;
    }
}
