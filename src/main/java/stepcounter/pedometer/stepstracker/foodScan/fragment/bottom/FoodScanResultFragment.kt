package stepcounter.pedometer.stepstracker.foodScan.fragment.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import java.text.DecimalFormatSymbols
import kotlinx.coroutines.launch
import stepcounter.pedometer.stepstracker.R
import unnamed.CallbackDispatcher3
import unnamed.CollectionUtils3
import unnamed.toAmountString
import unnamed.FoodNutrientCalculator
import unnamed.FoodResultProvider
import unnamed.FoodResultView
import unnamed.IngredientAdapter
import unnamed.ResultSink
import unnamed.ScanOptions
import unnamed.ScanType
import unnamed.normalizeDecimal
import unnamed.saveFoodResult

/**
 * The nutrients of a photo scan: name, calories, carbs, protein, fat and the ingredients. The
 * totals and servings can be changed; "record" saves the food to the diary.
 */
class FoodScanResultFragment : FoodScanBaseFragment(), ResultSink, FoodResultProvider {

    @JvmField var analysisResult: FoodAnalysisResult? = null
    @JvmField var foodResult: FoodAnalysisResult? = null
    @JvmField var lastResult: FoodAnalysisResult? = null
    @JvmField val calculator = FoodNutrientCalculator()
    @JvmField var scanOptions: ScanOptions? = null
    @JvmField var foodResultData: Any? = null
    @JvmField var ingredientsAdapter: IngredientAdapter? = null
    @JvmField var alertEnabled = true
    @JvmField var alertShown = false
    @JvmField var invalidDataView: TextView? = null
    @JvmField var resultView: FoodResultView? = null
    /** Whether the page shows a saved record rather than a new scan. */
    @JvmField var isFromHistory = false

    val nutrientCalculator: FoodNutrientCalculator get() = calculator
    val entryId: String? get() = taskId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_food_scan_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultView = scanHost
        invalidDataView = view.findViewById(R.id.tv_invalid_data)
        scanOptions = ScanOptions(view, this, ScanType.SCAN_TYPE_FOOD, taskId)
        val adapter = IngredientAdapter()
        ingredientsAdapter = adapter
        view.findViewById<RecyclerView>(R.id.rv_ingredients).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val flow = scanHost?.details?.getFlow(taskId) ?: return
        flow.observe(viewLifecycleOwner) {
            CallbackDispatcher3(8, this, flow).invoke(it)
            foodResult?.let { result -> showTotals(result) }
        }
    }

    private fun showTotals(result: FoodAnalysisResult) {
        val root = view ?: return
        val context = root.context
        root.findViewById<TextView>(R.id.tv_food_name)?.text = result.title
        root.findViewById<TextView>(R.id.tv_total_calories)?.text =
            result.totalEnergy.toAmountString(context) + " " + getString(R.string.unit_kcal)
        val grams = getString(R.string.diet_plan_g_unit)
        root.findViewById<TextView>(R.id.tv_carbs)?.text = result.totalCarb.toAmountString(context) + grams
        root.findViewById<TextView>(R.id.tv_protein)?.text = result.totalProt.toAmountString(context) + grams
        root.findViewById<TextView>(R.id.tv_fat)?.text = result.totalFat.toAmountString(context) + grams
        scanOptions?.bind(result, foodResultData)
    }

    override fun getResult(): FoodAnalysisResult? = foodResult

    /** The values typed in the "edit calories" dialog, which shows those of one serving, become the per-serving values. */
    override fun saveResult(calories: String?, carbs: String?, protein: String?, fat: String?, fiber: String?) {
        val result = foodResult ?: return
        // the fields keep the user's decimal separator
        val separator = DecimalFormatSymbols.getInstance(CollectionUtils3.getLocale(requireContext())).decimalSeparator
        calories?.normalizeDecimal(separator)?.toDoubleOrNull()?.let { result.singleEnergy = it }
        carbs?.normalizeDecimal(separator)?.toDoubleOrNull()?.let { result.singleCarb = it }
        protein?.normalizeDecimal(separator)?.toDoubleOrNull()?.let { result.singleProt = it }
        fat?.normalizeDecimal(separator)?.toDoubleOrNull()?.let { result.singleFat = it }
        fiber?.normalizeDecimal(separator)?.toDoubleOrNull()?.let { result.singleFiber = it }
        showTotals(result)
    }

    override fun getAnalysisResult(): FoodAnalysisResult? = foodResult

    override fun submit(result: FoodAnalysisResult) {
        foodResult = result
        showTotals(result)
    }

    /** Records the food in the diary and ends the scan. */
    override fun onNextClicked() {
        val result = foodResult ?: return
        val context = context?.applicationContext ?: return
        scanOptions?.isEnabled = false
        lifecycleScope.launch {
            saveFoodResult(context, result)
            finishScan(0, taskId)
        }
    }
}
