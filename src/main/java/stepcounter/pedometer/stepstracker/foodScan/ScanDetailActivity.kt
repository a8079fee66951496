package stepcounter.pedometer.stepstracker.foodScan

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.utils.EncryptedGlideModule
import unnamed.toAmountString
import unnamed.FoodResultLoader
import unnamed.IngredientAdapter
import unnamed.NutrientItem
import unnamed.NutrientRow
import unnamed.NutrientRowAdapter
import unnamed.ScanSource
import unnamed.SwitchingCallback
import unnamed.deleteFoodResult

/**
 * A food of the diary: its picture, name, time, calories, carbs, protein and fat, its
 * ingredients and nutrition table. The food can be deleted from the diary.
 */
class ScanDetailActivity : BaseActivity() {

    @JvmField val titleText: Lazy<TextView> = lazy { findViewById<TextView>(R.id.tv_food_name) }
    @JvmField val headerView: Lazy<View> = lazy { findViewById<View>(R.id.layout_header) }
    @JvmField val imageDelegate: Lazy<ImageView> = lazy { findViewById<ImageView>(R.id.iv_scan_source) }

    private var result: FoodAnalysisResult? = null

    fun getScanImageView(): ImageView = findViewById(R.id.iv_scan_image)

    fun getPlaceholderView(): View = findViewById(R.id.iv_placeholder)

    fun getHeaderContainer(): View = findViewById(R.id.fl_header_container)

    fun getScreenHeight(): Int = resources.displayMetrics.heightPixels

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_detail)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cl_root), SwitchingCallback(this, 4))
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_delete).setOnClickListener { delete() }
        val id = intent.getLongExtra(EXTRA_ID, -1L)
        lifecycleScope.launch {
            val loaded = withContext(Dispatchers.IO) { FoodResultLoader(id, applicationContext).load() }
            if (loaded == null) {
                finish()
                return@launch
            }
            result = loaded
            show(loaded)
        }
    }

    private fun show(result: FoodAnalysisResult) {
        titleText.value.text = result.title
        val grams = getString(R.string.diet_plan_g_unit)
        findViewById<TextView>(R.id.tv_time).text = unnamed.TimeFormatUtils.formatRecordTime(this, result.createTime)
        findViewById<TextView>(R.id.tv_total_calories).text =
            result.totalEnergy.toAmountString(this) + " " + getString(R.string.unit_kcal)
        findViewById<TextView>(R.id.tv_carbs).text = result.totalCarb.toAmountString(this) + grams
        findViewById<TextView>(R.id.tv_protein).text = result.totalProt.toAmountString(this) + grams
        findViewById<TextView>(R.id.tv_fat).text = result.totalFat.toAmountString(this) + grams

        val ingredients = IngredientAdapter()
        findViewById<RecyclerView>(R.id.rv_ingredients).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ingredients
        }
        ingredients.setNewData(result.ingredients?.let { ArrayList(it) } ?: ArrayList())

        val nutrients = NutrientRowAdapter().apply { servings = result.totalServings }
        findViewById<RecyclerView>(R.id.rv_nutrients).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = nutrients
        }
        val rows = ArrayList<MultiItemEntity>()
        result.nutrient_list?.forEach { addRows(it, rows, 0) }
        nutrients.setNewData(rows)

        val picture = when (result.scanFrom) {
            ScanSource.BarCode -> result.barCodePhoto
            else -> result.imageCrop?.takeIf { it.isNotEmpty() } ?: result.image
        }
        showScanSource(result.scanFrom, null)
        if (!picture.isNullOrEmpty()) {
            getPlaceholderView().visibility = View.GONE
            EncryptedGlideModule.loadEncrypted(getScanImageView(), picture, R.drawable.vec_food_scan_no_data, R.drawable.vec_food_scan_no_data)
        }
    }

    private fun addRows(item: NutrientItem, rows: ArrayList<MultiItemEntity>, depth: Int) {
        rows.add(NutrientRow(item, depth))
        item.list?.forEach { addRows(it, rows, depth + 1) }
    }

    /** Shows where the food came from: a photo, the gallery (with the picture) or a barcode. */
    fun showScanSource(source: ScanSource, drawable: Drawable?) {
        val label = findViewById<TextView>(R.id.tv_scan_source)
        label.text = when (source) {
            ScanSource.BarCode -> getString(R.string.food_scan_tab_barcode)
            ScanSource.Gallery -> getString(R.string.food_scan_from_gallery)
            ScanSource.Food -> getString(R.string.food_scan_tab_meal)
        }
        if (drawable != null) {
            imageDelegate.value.setImageDrawable(drawable)
            imageDelegate.value.visibility = View.VISIBLE
        }
    }

    private fun delete() {
        val food = result ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { deleteFoodResult(applicationContext, food) }
            Toast.makeText(this@ScanDetailActivity, R.string.food_scan_deleted, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        const val EXTRA_ID = "scan_id"
        const val EXTRA_FROM_NOTIFICATION = "from_notification"

        @JvmStatic
        fun openScanDetail(id: Long, context: Context, fromNotification: Boolean) {
            val intent = Intent(context, ScanDetailActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
