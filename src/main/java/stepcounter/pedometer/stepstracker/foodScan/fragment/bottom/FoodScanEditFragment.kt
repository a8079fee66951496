package stepcounter.pedometer.stepstracker.foodScan.fragment.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.json.JSONArray
import stepcounter.pedometer.stepstracker.R
import unnamed.AddIngredientDialog
import unnamed.CallbackDispatcher3
import unnamed.FoodComponent
import unnamed.FoodResultListener
import unnamed.FoodResultView
import unnamed.IngredientAdapter
import unnamed.ScanOptions
import unnamed.ScanType
import unnamed.ServingProvider
import unnamed.pushIngredients

/**
 * The recognised food of a photo scan, to check before its nutrients are worked out: its name and
 * ingredients, each of which can be changed or removed, and new ones added. "Next" pushes them.
 */
class FoodScanEditFragment : FoodScanBaseFragment(), FoodResultListener, ServingProvider {

    @JvmField var nameView: TextView? = null
    @JvmField val ingredientAdapter = IngredientAdapter()
    /** The highest input id of the list; added ingredients get the next ones. */
    @JvmField var selectedInputId = 0
    /** The ingredient the serving dialog edits. */
    @JvmField var selectedIngredient: FoodComponent? = null
    @JvmField var resultView: FoodResultView? = null
    @JvmField var scanOptions: ScanOptions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_food_scan_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultView = scanHost
        nameView = view.findViewById(R.id.tv_food_name)
        scanOptions = ScanOptions(view, this, ScanType.SCAN_TYPE_FOOD, taskId)
        view.findViewById<RecyclerView>(R.id.rv_ingredients).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ingredientAdapter
        }
        ingredientAdapter.onItemTap = { CallbackDispatcher3(4, this, it).invoke(null) }
        view.findViewById<View>(R.id.tv_add_ingredient).setOnClickListener {
            AddIngredientDialog().showFragment(childFragmentManager)
        }
        view.findViewById<View>(R.id.tv_feedback).setOnClickListener { CallbackDispatcher3(3, this, it).invoke(null) }
        val flow = scanHost?.details?.getFlow(taskId) ?: return
        flow.observe(viewLifecycleOwner) { CallbackDispatcher3(2, this, flow).invoke(it) }
    }

    override fun getFood(): FoodComponent? = selectedIngredient

    override fun onServingUpdated(food: FoodComponent, removed: Boolean) {
        val list = ingredientAdapter.data
        val index = list.indexOfFirst { it.inputId == food.inputId }
        when {
            removed && index >= 0 -> ingredientAdapter.removeAt(index)
            index >= 0 -> ingredientAdapter.setData(index, food)
            !removed -> ingredientAdapter.addData(food)
        }
        selectedIngredient = null
    }

    override fun submit(food: FoodComponent, isNew: Boolean) {
        if (isNew) {
            selectedInputId += 1
            food.inputId = selectedInputId
            ingredientAdapter.addData(food)
        } else {
            onServingUpdated(food, false)
        }
    }

    override fun validate(name: String): Boolean =
        ingredientAdapter.data.any { it.name.equals(name, ignoreCase = true) }

    /** Pushes the checked ingredients for their nutrients. */
    override fun onNextClicked() {
        val details = scanHost?.details ?: return
        val id = taskId ?: return
        val ingredients = JSONArray()
        ingredientAdapter.data.forEach { ingredients.put(it.toJson()) }
        details.scope.launch { details.pushIngredients(id, ingredients) }
    }
}
