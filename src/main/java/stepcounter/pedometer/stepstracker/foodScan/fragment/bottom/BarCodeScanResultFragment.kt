package stepcounter.pedometer.stepstracker.foodScan.fragment.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import kotlinx.coroutines.launch
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.utils.EncryptedGlideModule
import unnamed.CallbackDispatcher3
import unnamed.CommonUtils5
import unnamed.FoodResultProvider
import unnamed.NutrientItem
import unnamed.NutrientRow
import unnamed.NutrientRowAdapter
import unnamed.ScanOptions
import unnamed.ScanType
import unnamed.saveFoodResult

/**
 * The nutrients of a barcode scan: the product's name, its calories, the nutrition table and its
 * photo. "Record" saves the food to the diary.
 */
class BarCodeScanResultFragment : FoodScanBaseFragment(), FoodResultProvider {

    /** The product photo of the result. */
    inner class ResultPhoto(private val image: ImageView) {
        fun showPhoto(path: String) {
            image.visibility = View.VISIBLE
            EncryptedGlideModule.loadEncrypted(image, path, R.drawable.vec_food_scan_no_data, R.drawable.vec_food_scan_no_data)
        }

        fun hide() {
            image.visibility = View.GONE
        }
    }

    @JvmField var foodResult: FoodAnalysisResult? = null
    @JvmField var scanOptions: ScanOptions? = null
    @JvmField var optionsFlag: Any? = null
    @JvmField var nameView: TextView? = null
    @JvmField var totalView: TextView? = null
    @JvmField var resultContainer: View? = null
    @JvmField var nutrientAdapter: NutrientRowAdapter? = null
    @JvmField var resultView: ResultPhoto? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_barcode_scan_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameView = view.findViewById(R.id.tv_food_name)
        totalView = view.findViewById(R.id.tv_total)
        resultContainer = view.findViewById(R.id.ll_nutrients)
        resultView = ResultPhoto(view.findViewById(R.id.iv_photo))
        scanOptions = ScanOptions(view, this, ScanType.SCAN_TYPE_BARCODE, taskId)
        val adapter = NutrientRowAdapter()
        nutrientAdapter = adapter
        view.findViewById<RecyclerView>(R.id.rv_nutrients).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val flow = scanHost?.details?.getFlow(taskId) ?: return
        flow.observe(viewLifecycleOwner) { CallbackDispatcher3(0, this, flow).invoke(it) }
    }

    /** Adds a nutrient and, below it, the nutrients it is made of. */
    fun addNutrientRow(item: NutrientItem, rows: ArrayList<MultiItemEntity>, depth: Int) {
        rows.add(NutrientRow(item, depth))
        item.list?.forEach { addNutrientRow(it, rows, depth + 1) }
    }

    override fun getAnalysisResult(): FoodAnalysisResult? = foodResult

    override fun submit(result: FoodAnalysisResult) {
        foodResult = result
        scanOptions?.bind(result, optionsFlag)
        // the energy line as the result first showed it, for the new servings
        val energy = result.totalNutrients?.energy
        totalView?.text = "${CommonUtils5.formatDistance((energy?.amount ?: 0.0) * result.totalServings, requireContext())} ${energy?.unit ?: getString(R.string.cal)}"
        nutrientAdapter?.servings = result.totalServings
        nutrientAdapter?.notifyDataSetChanged()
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

    companion object {
        const val DEFAULT_STATE = 0
    }
}
