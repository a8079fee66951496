package stepcounter.pedometer.stepstracker.foodScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import servers.FoodApiServer;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.BarCodeScanResultFragment;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanEditFragment;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanResultFragment;
import stepcounter.pedometer.stepstracker.foodScan.model.TaskStatus;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanIapDemoGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.SetUserCalorieGoalActivity;
import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanUtils.UnlockStage;
import unnamed.AppSignatureVerifier;
import unnamed.BarcodeTaskService;
import unnamed.CallbackDispatcher3;
import unnamed.FailureKind;
import unnamed.FoodComponent;
import unnamed.FoodCountEditDialog;
import unnamed.FoodFragment;
import unnamed.NutrientItem;
import unnamed.MutableState;
import unnamed.NutritionInfo;
import unnamed.FoodPhotoAnalysisKt;
import unnamed.GoalRecord;
import unnamed.GoalRecordHelper;
import unnamed.PermissionChecker;
import unnamed.ScanType;
import unnamed.SignatureHasher;
import unnamed.StepUtils;
import unnamed.TaskState;

/** Part 07: scan food (job 12), calorie goal (job 13), the food-scan paywall (job 28). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoodScanJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void appContext() {
        stepcounter.pedometer.stepstracker.MyApp.appContext = app;   // what MyApp.onCreate sets (MyApp itself: see notes/tests.md)
        unnamed.ApiConfig.appCtx = app;   // ApiConfig keeps the first context it saw; this test's app holds the server's URL
    }

    // points the food API at a server on this machine, with the phone online
    private void useFoodApiAt(String url) {
        app.getSharedPreferences("food_api", Context.MODE_PRIVATE).edit().putString("base_url", url).commit();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    // Job 12: a meal photo goes through the food API (replacement server): upload, push, ingredients;
    // the ingredients the user confirms (plus one added by hand) are pushed back and their nutrients polled.
    @Test
    public void photoScanGivesIngredientsThenNutrients() throws Exception {
        FoodApiServer server = new FoodApiServer(0, SignatureHasher.hash(AppSignatureVerifier.getSignature(app)));
        try {
            useFoodApiAt(server.url());

            BarcodeTaskService service = new BarcodeTaskService(app);
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(200, 120, 40));
            String taskId = FoodPhotoAnalysisKt.submitFood(service, photo, null);
            TaskState task = service.getTask(taskId);
            waitFor(() -> task.status == TaskStatus.SUCCESS_ANALYZING || task.status == TaskStatus.FAILED);
            assertEquals(task.message, TaskStatus.SUCCESS_ANALYZING, task.status);
            FoodAnalysisResult ingredients = task.ingredientsResult;
            assertEquals(1, ingredients.getIngredients().size());
            assertEquals("Food", ingredients.getIngredients().get(0).name);

            JSONArray confirmed = new JSONArray();
            for (FoodComponent c : ingredients.getIngredients()) confirmed.put(c.toJson());
            confirmed.put(new FoodComponent("Rice", 150.0, "g", null, 195.0, "manual", null, 0).toJson());
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> FoodPhotoAnalysisKt.pushIngredients(service, taskId, confirmed, cont));
            waitFor(() -> task.status == TaskStatus.SUCCESS_NUTRIENTS || task.status == TaskStatus.FAILED);
            assertEquals(task.message, TaskStatus.SUCCESS_NUTRIENTS, task.status);
            FoodAnalysisResult nutrients = task.nutrientsResult;
            assertEquals(195.0, nutrients.getTotalEnergy(), 0.01);
            assertEquals(task.imageCrop, nutrients.getImageCrop());
        } finally {
            server.stop();
        }
    }

    // Job 12, barcode branch: a barcode the food API knows nothing of fails the task for good with the
    // server's message; a scan with no barcode found fails before anything is sent.
    @Test
    public void unknownOrMissingBarcodeFailsForGood() throws Exception {
        FoodApiServer server = new FoodApiServer(0, SignatureHasher.hash(AppSignatureVerifier.getSignature(app)));
        try {
            useFoodApiAt(server.url());
            BarcodeTaskService service = new BarcodeTaskService(app);

            TaskState unknown = service.getTask(service.submitImage("4006381333931", null, null));
            waitFor(() -> unknown.status == TaskStatus.FAILED);
            assertEquals(FailureKind.PERMANENT, unknown.failureKind);
            assertEquals("barcode not found", unknown.failureMessage);
            assertNotNull(unknown.foodId);

            TaskState none = service.getTask(service.submitImage(null, null, null));
            waitFor(() -> none.status == TaskStatus.FAILED);
            assertEquals(FailureKind.PERMANENT, none.failureKind);
            assertEquals(null, none.foodId);
        } finally {
            server.stop();
        }
    }

    // Job 12, barcode branch: a connection that drops while the answer is read fails the task (to be tried
    // again) instead of leaving it waiting for good.
    @Test
    public void anAnswerCutShortFailsTheTask() throws Exception {
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cut.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write("{\"code\":".getBytes());
            exchange.close();   // 100 bytes announced, 8 sent: the connection drops
        });
        cut.start();
        try {
            useFoodApiAt("http://127.0.0.1:" + cut.getAddress().getPort());
            BarcodeTaskService service = new BarcodeTaskService(app);

            TaskState task = service.getTask(service.submitImage("4006381333931", null, null));
            waitFor(() -> task.status == TaskStatus.FAILED);
            assertEquals(FailureKind.TEMPORARY, task.failureKind);
        } finally {
            cut.stop(0);
        }
    }

    // Job 13: the calorie goal typed on the goal screen (as SetCalorieGoalActivity opens it): out of range
    // is refused with a hint, a valid one is stored as today's goal and the screen closes with OK.
    @Test
    public void calorieGoalIsCheckedAndStored() throws Exception {
        Intent intent = new Intent(app, SetUserCalorieGoalActivity.class)
                .putExtra(SetUserCalorieGoalActivity.EXTRA_CALORIES, 1800.0)
                .putExtra(SetUserCalorieGoalActivity.EXTRA_DIET_PREFERENCE, 0)
                .putExtra(SetUserCalorieGoalActivity.EXTRA_CALORIE_UNIT, "kcal");
        SetUserCalorieGoalActivity screen = Robolectric.buildActivity(SetUserCalorieGoalActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        EditText input = screen.findViewById(R.id.et_calorie);
        assertEquals("1800", input.getText().toString());
        TextView carbs = screen.findViewById(R.id.tv_carb_value);
        String carbsAt1800 = carbs.getText().toString();

        input.setText("100");
        screen.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.message_calorie_goal_hint_invalid, "500", "10000"), ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());

        input.setText("2400");
        assertTrue(!carbsAt1800.equals(carbs.getText().toString()));
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        GoalRecord goal = GoalRecordHelper.findLatestGoal(app);
        assertNotNull(goal);
        assertEquals(2400.0, goal.userSetGoal, 0.0);
    }

    // Job 28: past the introduction steps the scan opens only for a subscriber; unpaid (the billing
    // stand-in's answer) it is always a paywall. (The paid branch can't run here: a flag written through
    // the steps store is overwritten by its own timestamp, see notes/tests.md.)
    @Test
    @SuppressWarnings("unchecked")
    public void scanStageOpensPaywallWhenUnpaid() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionChecker.navigateByStage(host, UnlockStage.SCAN);
        Intent unpaid = shadowOf(host).getNextStartedActivity();
        assertNotNull(unpaid);
        String screen = unpaid.getComponent().getClassName();
        assertTrue(screen, screen.equals(FoodScanIapNewActivity.class.getName())
                || screen.equals(FoodScanIapActivity.class.getName()));
        assertFalse(StepUtils.isRemoveAdsSubscribed(host));
        // the paywall opens with the links its base wires (restore, terms, close)
        Activity paywall = Robolectric.buildActivity((Class<Activity>) Class.forName(screen), unpaid).setup().get();
        assertFalse(paywall.isFinishing());
        assertNotNull(paywall.findViewById(R.id.tv_restore));
    }

    // Job 28: the paywall introduction's "unlock" (FoodScanGuideClickListener kind 0) takes an unpaid user to the
    // paywall and closes the introduction.
    @Test
    public void demoIntroUnlockOpensThePaywallWhenUnpaid() {
        FoodScanIapDemoGuideActivity intro = Robolectric.buildActivity(FoodScanIapDemoGuideActivity.class).setup().get();
        intro.findViewById(R.id.btn_unlock).performClick();
        assertEquals(FoodScanIapNewActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    // Job 12, the photo result's "edit calories" sheet (FoodFragment) shows one serving's values; recording them
    // unchanged for a meal of 2 servings keeps its 2 x 100 kcal.
    @Test
    public void editedCaloriesAreOneServingsValues() {
        FoodScanResultFragment sheet = showSheet(new FoodScanResultFragment());
        FoodAnalysisResult meal = new FoodAnalysisResult();
        meal.setSingleEnergy(100.0);
        meal.setTotalServings(2.0);
        meal.setTotalNutrients(new NutritionInfo());
        meal.getTotalNutrients().energy = new NutrientItem(100.0, "kcal", "energy", "kcal");
        sheet.submit(meal);

        sheet.requireView().findViewById(R.id.cl_calories).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        FoodFragment editor = (FoodFragment) sheet.getChildFragmentManager().getFragments().get(0);
        assertEquals("100", ((EditText) editor.requireView().findViewById(R.id.et_calories_value)).getText().toString());
        editor.requireView().findViewById(R.id.btn_record).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(200.0, meal.getTotalEnergy(), 0.001);
    }

    // Job 12, barcode branch: 2 servings typed in the servings sheet double the result's energy line with its rows.
    @Test
    public void barcodeServingsScaleTheEnergyLine() {
        BarCodeScanResultFragment sheet = showSheet(new BarCodeScanResultFragment());
        FoodAnalysisResult product = new FoodAnalysisResult();
        product.setTotalNutrients(new NutritionInfo());
        product.getTotalNutrients().energy = new NutrientItem(100.0, "kcal", "Energy", "kcal");
        TaskState task = new TaskState("barcode", ScanType.SCAN_TYPE_BARCODE, null);
        task.nutrientsResult = product;
        new CallbackDispatcher3(0, sheet, new MutableState()).invoke(task);   // the task's result reaches the sheet
        sheet.requireView().findViewById(R.id.cl_servings).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        FoodCountEditDialog servings = (FoodCountEditDialog) sheet.getChildFragmentManager().getFragments().get(0);
        servings.valueInput.setText("2");
        servings.recordButton.performClick();
        assertEquals("200 kcal", ((TextView) sheet.requireView().findViewById(R.id.tv_total)).getText().toString());
    }

    // Job 12: a photo whose ingredient answer lists no ingredients opens the edit sheet empty, with its name.
    @Test
    public void anEmptyIngredientListOpensTheEditSheetEmpty() {
        FoodScanEditFragment sheet = showSheet(new FoodScanEditFragment());
        FoodAnalysisResult plate = new FoodAnalysisResult();
        plate.setTitle("Soup");
        plate.setIngredients(new ArrayList<>());
        TaskState task = new TaskState("photo", ScanType.SCAN_TYPE_FOOD, null);
        task.ingredientsResult = plate;
        new CallbackDispatcher3(2, sheet, new MutableState()).invoke(task);
        assertEquals("Soup", sheet.nameView.getText().toString());
        assertTrue(sheet.ingredientAdapter.getData().isEmpty());
    }

    /** A result sheet of the scan screen, hosted without it (the camera screen stops at parseColor of hidden colours). */
    private static <T extends Fragment> T showSheet(T sheet) {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        FrameLayout box = new FrameLayout(host);
        box.setId(R.id.root);
        host.setContentView(box);
        host.getSupportFragmentManager().beginTransaction().add(R.id.root, sheet).commitNow();
        return sheet;
    }
}
