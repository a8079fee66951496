/*
 * Builds and fills the header of the new scan-history layout: calorie ring, calories left or over,
 * eaten and burned values, daily goal, and three macro bars. The header is inflated once in the
 * constructor and kept as rootView. bindCalorieSummary writes into it only when dataProvider
 * returns true. When eatenWidth or caloriesLeftWidth is positive, it is passed straight to the
 * matching sizing callback; otherwise the measurement is posted to run after layout, with this
 * helper passed along. refreshThrottled limits header refreshes through the activity to one every
 * 2 seconds, using a single delayed refreshTask on a main-thread handler.
 */
package stepcounter.pedometer.stepstracker.foodScan.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.HorizontalRoundProgressView;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;
import stepcounter.pedometer.stepstracker.view.AutoFitTextView;
import stepcounter.pedometer.stepstracker.view.CalorieCircularProgressView;

import unnamed.AdsInitializer;
import unnamed.BooleanProvider;
import unnamed.CaloriesLeftSizeCallback;
import unnamed.CenteredImageSpan;
import unnamed.ColorResolver;
import unnamed.CommonUtils5;
import unnamed.ComposeNodes;
import unnamed.CustomTypefaceSpan;
import unnamed.DispatchTask3;
import unnamed.FontManager;
import unnamed.HistoryUiState;
import unnamed.HttpResponseTask;
import unnamed.MathUtil;
import unnamed.StringResolver;
import unnamed.StepUtils;
import unnamed.SwitchRunnable;
import unnamed.TaskRunnable2;
import unnamed.ToastHelper;
import unnamed.Vec3;

/* Header helper for new scan history UI */
public final class ScanHistoryNewHeaderHelper {
   public final View rootView;
   public final LifecycleCoroutineScope lifecycleScope;
   /**
    * Gate checked at the start of bindCalorieSummary; false skips all binding.
    */
   public final BooleanProvider dataProvider;
   public final ScanHistoryActivity historyActivity;
   /**
    * A value of 0 or less means the width is unknown and must be measured after layout.
    */
   public float eatenWidth;
   public float caloriesLeftWidth;
   public final Handler handler;
   public final DispatchTask3 refreshTask;
   /**
    * elapsedRealtime in milliseconds of the last immediate refresh. It starts at 0, so the first
    * call refreshes at once unless the device booted less than 2 s earlier.
    */
   public long lastRefreshTime;
   public float calorieRingProgress;
   public float textScale;
   public static final ToastHelper sharedFactory;

   static {
      StringResolver.resolve("", "");
      sharedFactory = new ToastHelper(9);
   }

   public ScanHistoryNewHeaderHelper(ScanHistoryActivity activity, LifecycleCoroutineScope lifecycleScope, BooleanProvider dataProvider, ScanHistoryActivity activityParam) {
      StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      this.lifecycleScope = lifecycleScope;
      this.dataProvider = dataProvider;
      this.historyActivity = activityParam;
      // Inflated with no parent; the header gets its layout params wherever it is later added.
      View inflatedView = LayoutInflater.from(activity).inflate(R.layout.item_scan_history_header_new, null);
      StringResolver.resolve("", "");
      this.rootView = inflatedView;
      // Bound to the main looper, so the delayed refresh runs on the UI thread.
      this.handler = new Handler(Looper.getMainLooper());
      this.refreshTask = new DispatchTask3(this, 2);
   }

   public final void refreshNewUIHeaderData() {
      HistoryUiState uiState = this.historyActivity.uiState;
      // Skips the refresh when the activity has no UI state yet or is not using the new UI.
      if (uiState != null && uiState.isNewUi) {
         this.historyActivity.refreshHeader();
      }

   }

   public final void refreshThrottled() {
      long currentTimeInElapsedMs = SystemClock.elapsedRealtime();
      long delta = currentTimeInElapsedMs - this.lastRefreshTime;
      // Any pending refresh is removed first, so at most one is queued. For example, a call at 0
      // ms refreshes at once, a call at 500 ms posts a refresh for 1500 ms later, and a call at
      // 1200 ms cancels that and posts one for 800 ms later.
      this.handler.removeCallbacks(this.refreshTask);
      if (delta >= 2000L) {
         this.lastRefreshTime = currentTimeInElapsedMs;
         this.refreshNewUIHeaderData();
      } else {
         long delayAmount = 2000L - delta;
         this.handler.postDelayed(this.refreshTask, delayAmount);
      }

   }

   /**
    * Builds "consumed, slash icon, target and unit" for one macro into the text view with id i,
    * and fills the bar with id j. d is the consumed amount and f is the target.
    */
   public final void bindMacroProgress(View view, int i, int j, double d, double f, String txt, int circleColor) {
      TextView tvMacro = (TextView) view.findViewById(i);
      String intFood = CommonUtils5.formatDistance(d, view.getContext());
      String tempFood = CommonUtils5.formatDistance(f, view.getContext());
      Context context = this.rootView.getContext();
      // Ratio of the two dimensions, used to shrink the target part; if both scale alike, 12/16
      // gives 0.75.
      float shrinkRatio = context.getResources().getDimension(R.dimen.cm_sp_12) / context.getResources().getDimension(R.dimen.cm_sp_16);
      SpannableStringBuilder sp = new SpannableStringBuilder();
      int firstWordPos = sp.length();
      sp.append(intFood);
      // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so later appended text does not inherit the consumed
      // value's color or font.
      sp.setSpan(new ForegroundColorSpan(-1), firstWordPos, sp.length(), 33);
      sp.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getPrimaryTypeface(context), 0), firstWordPos, sp.length(), 33);
      int next = sp.length();
      // A single space is the placeholder that the image span covers.
      sp.append(" ");
      Drawable icon = ComposeNodes.getDrawable(R.drawable.vec_oblique_line_gray_calorie, this.rootView.getContext());
      if (icon != null) {
         Resources res = this.rootView.getContext().getResources();
         int iconHeight = res.getDimensionPixelSize(R.dimen.cm_dp_9);
         // The icon keeps a 4:9 width-to-height ratio; for example, a 9 px height gives (int) 4.0
         // = 4 px width.
         int iconWidth = (int)((float)iconHeight * 4.0F / 9.0F);
         icon.setBounds(0, 0, iconWidth, iconHeight);
      }

      // Without the drawable, the space remains as plain text between the two numbers.
      if (icon != null) {
         int markDp = context.getResources().getDimensionPixelSize(R.dimen.cm_dp_3);
         sp.setSpan(new CenteredImageSpan(icon, markDp), next, sp.length(), 33);
      }

      int secondWordPos = sp.length();
      sp.append(tempFood + " " + txt);
      sp.setSpan(new RelativeSizeSpan(shrinkRatio), secondWordPos, sp.length(), 33);
      sp.setSpan(new ForegroundColorSpan(-7829368), secondWordPos, sp.length(), 33);
      sp.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getSecondaryTypeface(context), 0), secondWordPos, sp.length(), 33);
      tvMacro.setText(sp);
      HorizontalRoundProgressView macroProgressView = (HorizontalRoundProgressView) view.findViewById(j);
      macroProgressView.setBgColor(-13553353);
      macroProgressView.setColors(circleColor, circleColor);
      float fPercent = 0.0F;

      // A zero or negative target or consumption leaves the bar empty. Otherwise the ratio is
      // clamped to 0.05 to 1: 3/200 becomes 0.05, 100/200 stays 0.5, and 250/200 becomes 1.
      if (f > 0.0D && d > 0.0D) {
         double rawProgress = d / f;
         float clampedProgress = (float)MathUtil.clamp(rawProgress, 0.05, 1.0);
         fPercent = clampedProgress;
      }

      macroProgressView.setProgress(fPercent);
   }

   public final void bindCalorieSummary(double targetGoalCalories, double intakeCalories, double burnedCalories, double remainingCaloriesDouble, Vec3 macroTargets, Vec3 macroConsumed, double baseGoalCalories) {
      // Returns before any view is touched when the provider answers false.
      if (!((Boolean) this.dataProvider.invoke()).booleanValue()) {
         return;
      }

      View root = this.rootView;
      Context ctx = root.getContext();

      ScanHistoryActivity activity = this.historyActivity;
      String kcalUnit = activity.kcalUnit;
      String carbsUnit = activity.carbsUnit;
      String proteinUnit = activity.proteinUnit;
      String fatUnit = activity.fatUnit;

      StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      StringResolver.resolve("", "");

      CalorieCircularProgressView progressView = (CalorieCircularProgressView)root.findViewById(R.id.cpv_progress);

      int maxProgress = CalorieCircularProgressView.MAX_PROGRESS;
      // The ring's progress comes from intake relative to the target.
      int progress = ColorResolver.progressPercent(intakeCalories, targetGoalCalories);

      boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
      progressView.setProgressAnimated(progress);

      TextView tvRemain = (TextView)root.findViewById(R.id.tv_calories_left_value);
      TextView labelRemain = (TextView)root.findViewById(R.id.tv_calories_left_label);

      // "Over" needs a positive target, so with a target of 0 any intake is shown as remaining.
      boolean isOverCompute = intakeCalories > targetGoalCalories && targetGoalCalories > (double)0.0F;

      int res = isOverCompute ? R.string.calorie_count_exceed_label : R.string.calorie_count_remain_label;

      double overDiff = intakeCalories - targetGoalCalories;
      // For example, with target 2000 and intake 2300, 300 is shown with the exceed label in red.
      // With intake 1800, the caller's remainingCaloriesDouble is shown as passed, without being
      // recomputed here.
      if (isOverCompute) {
         String valueText = CommonUtils5.formatDistanceD(overDiff, ctx);
         tvRemain.setText(valueText);
         labelRemain.setText(ctx.getString(res));
         labelRemain.setTextColor(ctx.getColor(R.color.color_f03b32));
      } else {
         String valueText = CommonUtils5.formatDistanceD(remainingCaloriesDouble, ctx);
         tvRemain.setText(valueText);
         labelRemain.setText(ctx.getString(res));
         labelRemain.setTextColor(ctx.getColor(R.color.color_888888));
      }

      CaloriesLeftSizeCallback caloriesLeftCallback = new CaloriesLeftSizeCallback(tvRemain, ctx, isOverCompute, this, labelRemain);
      float cachedRemainW = this.caloriesLeftWidth;
      // A cached positive width lets the text be sized right away, with no post.
      if (cachedRemainW > 0.0F) {
         caloriesLeftCallback.invoke(cachedRemainW);
      } else {
         // Width is not known before layout; measure once the view is laid out
         progressView.post(new SwitchRunnable(this, progressView, ctx, caloriesLeftCallback, 11));
      }

      AutoFitTextView tvEaten = (AutoFitTextView)root.findViewById(R.id.tv_eaten_value);
      AutoFitTextView tvBurned = (AutoFitTextView)root.findViewById(R.id.tv_burned_value);
      AdsInitializer.linkAutoFitTextViews(tvEaten, tvBurned);
      AdsInitializer.linkAutoFitTextViews((AutoFitTextView)root.findViewById(R.id.tv_eaten_label), (AutoFitTextView)root.findViewById(R.id.tv_burned_label));
      String eatenText = CommonUtils5.formatDistance(intakeCalories, ctx);
      String burnedText = CommonUtils5.formatDistance(burnedCalories, ctx);
      tvEaten.setText(eatenText);
      tvBurned.setText(burnedText);

      HttpResponseTask eatenWidthCallback = new HttpResponseTask(3, ctx, tvEaten, tvBurned);
      float cachedEatenW = this.eatenWidth;
      if (cachedEatenW > 0.0F) {
         eatenWidthCallback.invoke(cachedEatenW);
      } else {
         View eatenLayout = root.findViewById(R.id.ll_eaten);
         // If the eaten layout is absent, the width is never measured and the callback does not
         // run.
         if (eatenLayout != null) {
            eatenLayout.post(new TaskRunnable2(28, this, root, eatenWidthCallback));
         }
      }

      TextView goalTextView = (TextView)root.findViewById(R.id.tv_goal_text);
      // The goal line uses baseGoalCalories, not the targetGoalCalories that drives the ring and
      // the remaining value.
      String goalStr = ctx.getString(R.string.daily_calories_goal_header_label, CommonUtils5.formatDistance(baseGoalCalories, ctx));
      goalTextView.setText(goalStr);

      // Vec3 components map x to carbs, y to protein and z to fat, for both targets and consumed
      // amounts.
      this.bindMacroProgress(root, R.id.tv_carbs_intake, R.id.progress_carbs, macroConsumed.x, macroTargets.x, carbsUnit, -14119696);
      this.bindMacroProgress(root, R.id.tv_protein_intake, R.id.progress_protein, macroConsumed.y, macroTargets.y, proteinUnit, -15750833);
      this.bindMacroProgress(root, R.id.tv_fat_intake, R.id.progress_fat, macroConsumed.z, macroTargets.z, fatUnit, -1272025);

      AdsInitializer.linkAutoFitTextViews((AutoFitTextView)root.findViewById(R.id.tv_carbs_intake),
              (AutoFitTextView)root.findViewById(R.id.tv_protein_intake),
              (AutoFitTextView)root.findViewById(R.id.tv_fat_intake));
      AdsInitializer.linkAutoFitTextViews((AutoFitTextView)root.findViewById(R.id.tv_carbs_label),
              (AutoFitTextView)root.findViewById(R.id.tv_protein_label),
              (AutoFitTextView)root.findViewById(R.id.tv_fat_label));
   }
}
