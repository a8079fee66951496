/*
 * Image-load success callback that serves two uses, selected by type. Type 0 puts the loaded
 * drawable into an ImageView target and then runs a Runnable. Any other type treats the target as
 * a FoodAnalysisResult and the callback as a ScanDetailActivity. It shows the scan source,
 * displays the drawable, swaps the placeholder for the image views and fades the image in.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;

import stepcounter.pedometer.stepstracker.foodScan.ScanDetailActivity;

public final class ImageLoadCallback extends Callback5 {
    public final int type;
    public final Object target;
    public final Object callback;

    public ImageLoadCallback(int i, Object obj, Object obj2) {
        super(0);
        this.type = i;
        this.target = obj;
        this.callback = obj2;
    }

    private void ignoreDrawable(Drawable drawable) {}

    private void ignoreOtherDrawable(Drawable drawable) {}

    @Override
    public final void onSuccess(Object p0) {
        int i = this.type;
        Object obj = this.callback;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                Drawable drawable = (Drawable) p0;
                ((ImageView) obj2).setImageDrawable(drawable);
                ((Runnable) obj).run();
                return;

            default:
                Drawable drawable2 = (Drawable) p0;
                ScanSource scanFrom = ((FoodAnalysisResult) obj2).getScanFrom();

                ScanDetailActivity scanDetailActivity = (ScanDetailActivity) obj;
                ScanSource scanSource = ScanSource.Gallery;

                // Only gallery scans pass the drawable to showScanSource; every other source is
                // shown as Food with no drawable.
                if (scanFrom == scanSource) {
                    scanDetailActivity.showScanSource(scanSource, drawable2);
                } else {
                    scanDetailActivity.showScanSource(ScanSource.Food, null);
                }

                ImageView imageView = scanDetailActivity.getScanImageView();
                imageView.setImageDrawable(drawable2);

                ((ImageView) scanDetailActivity.imageDelegate.getValue()).setVisibility(0);
                scanDetailActivity.getPlaceholderView().setVisibility(8);
                ImageView imageView2 = scanDetailActivity.getScanImageView();
                // Alpha starts at 0 so the following animation fades the image in to full opacity
                // over 300 ms.
                imageView2.setAlpha(0.0f);

                scanDetailActivity.getScanImageView().animate().alpha(1.0f).setDuration(300L).start();
                return;
        }
    }

    @Override
    public final void onStart(Drawable drawable) {
        int i = this.type;
    }
}
