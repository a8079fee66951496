package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;

public interface FoodResultView {
   void clearResult();

   BarcodeTaskService getDetails();

   String getTitle();

   void hide();

   boolean isEmpty();

   void setBounds(Rect bounds);

   void setLoading(boolean loading);

   void setProgress(float progress);

   void setStatusText(String text);

   void setVisible(boolean visible);

   /** True while the scan sheet is shown. */
   boolean isVisible();

   void showFoodResult(FoodAnalysisResult result);

   void showResult(String text, Bitmap image, Bitmap overlay, Boolean flag);

   int getCount();

   int getSelectedIndex();

   /** The area a barcode is looked for in (the barcode page's frame): the view's bounds. */
   default void setScanRect(Rect rect) {
      setBounds(rect);
   }

   /** Whether the camera looks for a barcode now: the view is not loading. */
   default void setScanEnabled(boolean enabled) {
      setLoading(!enabled);
   }
}
