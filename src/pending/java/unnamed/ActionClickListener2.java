/*
 * Click handler for a debug food screen. The action index fixed at construction selects one case,
 * which seeds the host DebugFoodFragment with sample data and opens one dialog in the host's child
 * fragment manager. Actions 0 to 3 each open a different dialog, and any other index builds a full
 * sample FoodAnalysisResult and opens FoodFragment. Each case first requires the host to have a
 * context and returns silently otherwise. Wherever a case writes the host's pendingResult or
 * foodResult field, it does so before showFragment is called.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;

public final class ActionClickListener2 extends BaseClickListener {
    public final int action;
    public final DebugFoodFragment host;

    public ActionClickListener2(DebugFoodFragment debugFoodFragment, int action) {
        super();
        this.action = action;
        this.host = debugFoodFragment;
    }

    @Override // unnamed.BaseClickListener
    public final void handleClick(View view) {
        FragmentManager router;
        int i = this.action;
        DebugFoodFragment foodFragment = this.host;
        switch (i) {
            // Action 0 opens the text search dialog and leaves the host's fields unchanged.
            case 0:
                if (foodFragment.getContext() == null || foodFragment.getContext() == null) {
                    return;
                }
                BaseDialogFragment3 baseDialogFragment2NewInstance = TextSearchFragment.newInstance(StringResolver.decode("", ""));
                router = foodFragment.getChildFragmentManager();
                // getClass() throws NullPointerException on a null manager, so showFragment is
                // never reached with null.
                router.getClass();
                baseDialogFragment2NewInstance.showFragment(router);
                break;
            case 1:
                if (foodFragment.getContext() == null) {
                    return;
                }
                // Stores a sample serving of 200, with unit amounts of 200, 19 and 18, in
                // pendingResult before the serving editor opens.
                foodFragment.pendingResult = new FoodComponent(StringResolver.decode("", ""), 200.0d, StringResolver.decode("", ""), new FoodUnits(new UnitAmount(StringResolver.decode("", ""), 200.0d, StringResolver.decode("", "")), null, new UnitAmount(StringResolver.decode("", ""), 19.0d, StringResolver.decode("", "")), new UnitAmount(StringResolver.decode("", ""), 18.0d, StringResolver.decode("", ""))), 0.0d, "", null, 6876);
                BaseDialogFragment3 baseDialogFragment2NewInstance2 = new EditFoodServingDialog();
                router = foodFragment.getChildFragmentManager();
                router.getClass();
                baseDialogFragment2NewInstance2.showFragment(router);
                break;
            case 2:
                if (foodFragment.getContext() == null) {
                    return;
                }
                // Clearing pendingResult means no sample serving left over from action 1 is still
                // on the host when the add-ingredient dialog opens.
                foodFragment.pendingResult = null;
                // Null check on the shared cache, performed before the dialog is created.
                AddIngredientDialog.sharedCache.getClass();
                BaseDialogFragment3 baseDialogFragment2NewInstance3 = new AddIngredientDialog();
                router = foodFragment.getChildFragmentManager();
                router.getClass();
                baseDialogFragment2NewInstance3.showFragment(router);
                break;
            case 3:
                if (foodFragment.getContext() == null) {
                    return;
                }
                // A one-serving result that carries only a title becomes foodResult for the count
                // editor.
                FoodAnalysisResult foodAnalysisResult = new FoodAnalysisResult();
                foodAnalysisResult.setTotalServings(1.0d);
                foodAnalysisResult.setTitle(StringResolver.decode("", ""));
                foodFragment.foodResult = foodAnalysisResult;
                BaseDialogFragment3 baseDialogFragment2NewInstance4 = new FoodCountEditDialog();
                router = foodFragment.getChildFragmentManager();
                router.getClass();
                baseDialogFragment2NewInstance4.showFragment(router);
                break;
            // Any index other than 0 to 3 lands here. It builds a one-serving result with
            // per-serving energy 313, carb 17, protein 6.3, fat 3 and fiber 2.5, plus totals in
            // which only energy differs (410) and the other four repeat the per-serving values.
            default:
                if (foodFragment.getContext() == null) {
                    return;
                }
                FoodAnalysisResult foodAnalysisResult2 = new FoodAnalysisResult();
                foodAnalysisResult2.setTotalServings(1.0d);
                foodAnalysisResult2.setTitle(StringResolver.decode("", ""));
                foodAnalysisResult2.setSingleEnergy(313.0d);
                foodAnalysisResult2.setSingleCarb(17.0d);
                foodAnalysisResult2.setSingleProt(6.3d);
                foodAnalysisResult2.setSingleFat(3.0d);
                foodAnalysisResult2.setSingleFiber(2.5d);
                // The totals object is filled field by field, and each NutrientItem gets an
                // amount, a name and a unit.
                NutritionInfo nutritionInfo = new NutritionInfo();
                NutrientItem nutrientItem = new NutrientItem();
                nutrientItem.amount = 410.0d;
                nutrientItem.name = StringResolver.decode("", "");
                nutrientItem.unit = StringResolver.decode("", "");
                nutritionInfo.energy = nutrientItem;
                NutrientItem nutrientItem2 = new NutrientItem();
                nutrientItem2.amount = 17.0d;
                nutrientItem2.name = StringResolver.decode("", "");
                nutrientItem2.unit = StringResolver.decode("", "");
                nutritionInfo.carb = nutrientItem2;
                NutrientItem nutrientItem3 = new NutrientItem();
                nutrientItem3.amount = 6.3d;
                nutrientItem3.name = StringResolver.decode("", "");
                nutrientItem3.unit = StringResolver.decode("", "");
                nutritionInfo.protein = nutrientItem3;
                NutrientItem nutrientItem4 = new NutrientItem();
                nutrientItem4.amount = 3.0d;
                nutrientItem4.name = StringResolver.decode("", "");
                nutrientItem4.unit = StringResolver.decode("", "");
                nutritionInfo.fat = nutrientItem4;
                NutrientItem nutrientItem5 = new NutrientItem();
                nutrientItem5.amount = 2.5d;
                nutrientItem5.name = StringResolver.decode("", "");
                nutrientItem5.unit = StringResolver.decode("", "");
                nutritionInfo.fiber = nutrientItem5;
                foodAnalysisResult2.setTotalNutrients(nutritionInfo);
                // foodResult is assigned only after the totals are attached, so the host holds a
                // fully built result by the time FoodFragment is shown.
                foodFragment.foodResult = foodAnalysisResult2;
                BaseDialogFragment3 baseDialogFragment2NewInstance5 = new FoodFragment();
                router = foodFragment.getChildFragmentManager();
                router.getClass();
                baseDialogFragment2NewInstance5.showFragment(router);
                break;
        }
    }
}
