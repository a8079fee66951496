/*
 * Dispatches a one-argument callback to one of many handlers, chosen by the integer kind, and
 * casts the captured target and extra, plus the invoked value, to the types that handler expects.
 * Kinds 0, 2, 6 and 8 observe a task state: they push a finished result into a fragment's views
 * and then detach all observers of the captured state from that fragment's view lifecycle owner.
 * The other kinds validate a dialog entry, handle clicks, register an upload call, switch pages or
 * chain two callbacks. An unlisted kind throws IllegalArgumentException, and a mismatched argument
 * fails at its cast with ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ej
import com.inmobi.media.Hd
import com.inmobi.media.Jg
import com.inmobi.media.sm
import com.inmobi.media.ub
import com.moloco.sdk.publisher.createAdInfo
import okhttp3.Call
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity
import stepcounter.pedometer.stepstracker.foodScan.adapter.ScanHistoryAdapter
import stepcounter.pedometer.stepstracker.foodScan.adapter.WeekAdapter
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.BarCodeScanResultFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanEditFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanResultFragment
import stepcounter.pedometer.stepstracker.foodScan.ui.SetCalorieGoalActivity
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity

// Runs one of several callbacks, chosen by kind, with the two captured values.
class CallbackDispatcher3(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : (Any?) -> Any? {
    /**
     * The meaning of value depends on kind: a task state, a network call, a page index, a clicked
     * view or an arbitrary argument passed along. Every handled kind returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val f = target as BarCodeScanResultFragment
                val ref = extra as MutableState
                val state = value as TaskState
                run {
                    val r = state.nutrientsResult
                    if (r != null) {
                        f.foodResult = r
                        f.scanOptions?.bind(r, f.optionsFlag)
                        val items = r.nutrient_list
                        val energy = r.totalNutrients?.energy
                        val serv = r.totalServings
                        // The first entry of the nutrient list supplies the displayed name, and a
                        // missing or empty name falls back to the generic item string.
                        val name = items?.let { CollectionUtils.getOrNull(0, it) }
                        f.nameView?.text = name?.name?.takeUnless { TextUtils.isEmpty(it) } ?: f.getString(R.string.item)

                        // Total energy is the per-serving amount times totalServings. For example,
                        // 120.0 at 2.5 servings gives 300.0 before formatting, and missing energy
                        // counts as 0.0.
                        val caloriesText = CommonUtils5.formatDistance((energy?.amount ?: 0.0) * serv, f.requireContext())
                        f.totalView?.text = "$caloriesText ${energy?.unit ?: f.getString(R.string.cal)}"

                        val others = when {
                            // The list is copied before its head is removed, so the result's own
                            // nutrient_list keeps its first entry. For three items, others holds
                            // the last two, and a null list stays null.
                            items != null && items.isNotEmpty() -> ArrayList(items).apply { removeAt(0) }
                            else -> items
                        }
                        // The container is hidden whenever no entries remain after the first, and
                        // the adapter is then emptied rather than left with old rows.
                        f.resultContainer?.visibility = if (others.isNullOrEmpty()) View.GONE else View.VISIBLE
                        if (others.isNullOrEmpty()) {
                            f.nutrientAdapter?.setNewData(arrayListOf())
                        } else {
                            val rows = arrayListOf<MultiItemEntity>()
                            others.forEach { f.addNutrientRow(it, rows, 0) }
                            // Servings are assigned before the new rows are set on the adapter.
                            f.nutrientAdapter?.servings = serv
                            f.nutrientAdapter?.setNewData(rows)
                        }

                        // Show the barcode photo if there is one
                        if (r.barCodePhoto.length > 0) {
                            f.resultView?.showPhoto(r.barCodePhoto)
                        }

                    } else {
                        f.resultView?.hide()
                    }
                    // viewLifecycleOwner throws when the fragment has no view, hence the guard.
                    // Removing the observers after the first delivery, whether or not it carried a
                    // result, makes this handler fire once.
                    if (f.isAdded && f.view != null) ref.removeObservers(f.viewLifecycleOwner)
                }
                Unit
            }

            1 -> {
                val dialog = target as CalorieGoalDialog
                val ctx = extra as Context
                val text = dialog.goalEditText?.text?.toString()
                // The entered text is normalized against the unit symbol before parsing, and
                // anything that does not parse becomes 0.0, which then fails the range check.
                val input = text.normalizeDecimal(dialog.getUnitSymbol())
                val value = input.toDoubleOrNull() ?: 0.0
                // Accepted goals run from 500 to 10000 inclusive. For example, 499.9 or blank text
                // shows the error feedback, while 500 is accepted.
                if (StringUtils.isBlank(text) || value < 500.0 || value > 10000.0) {
                    dialog.showErrorFeedback(ctx)
                } else {
                    // The goal is saved only when the host activity is a SetCalorieGoalActivity,
                    // but any valid entry still dismisses the dialog.
                    val callback = dialog.activity as? SetCalorieGoalActivity
                    if (callback != null) callback.saveNewCalorieGoal(value)
                    dialog.dismissSafely()
                }
                Unit
            }

            2 -> {
                val f = target as FoodScanEditFragment
                val ref = extra as MutableState
                val state = value as TaskState
                run {
                    val plate = state.ingredientsResult
                    if (plate != null) {

                        f.nameView?.text = plate.title
                        f.ingredientAdapter.setNewData(plate.ingredients)
                        val list = f.ingredientAdapter.data
                        // After the adapter takes the new ingredients, selectedInputId becomes the
                        // largest inputId among them. For example, ids 1, 4 and 2 give 4, and an
                        // empty list gives 0.
                        f.selectedInputId = list.maxOfOrNull { it.inputId } ?: 0
                    } else {
                        f.resultView?.hide()
                    }
                    if (f.isAdded && f.view != null) ref.removeObservers(f.viewLifecycleOwner)
                }
                Unit
            }

            3 -> {
                val f = target as FoodScanEditFragment
                val aV = extra as View
                val act = f.activity
                // The feedback screen opens only while the fragment is attached to an activity,
                // and the analytics event is logged only when the clicked view has a context.
                if (act != null) {
                    val ctx = aV.context
                    val category = StringResolver.resolve("", "")
                    val action = StringResolver.resolve("", "")
                    if (ctx != null) {
                        CloseableUtils.logAnalyticsEvent(ctx, category, action)
                    }
                    MyFeedbackSendActivity.start(act, StringResolver.resolve("", ""))
                }
                Unit
            }

            4 -> {
                val f = target as FoodScanEditFragment
                val item = extra as FoodComponent
                // Only an ingredient of the matching input type with no mass units yet gets
                // defaults: four zero-amount entries built from the localized unit names.
                if (item.inputType == StringResolver.resolve("", "") && item.massUnit == null) {
                    val u = arrayOf(
                        f.getString(R.string.each),
                        f.getString(R.string.m_lb_weight),
                        f.getString(R.string.unit_gram),
                        f.getString(R.string.unit_ounce)
                    )
                    // The constructor takes the names in the order each, ounce, pound, gram, which
                    // differs from the array order, hence the indices 0, 3, 1, 2.
                    item.massUnit = FoodUnits(UnitAmount(StringResolver.resolve("", ""), 0.0, u[0]), UnitAmount(StringResolver.resolve("", ""), 0.0, u[3]), UnitAmount(StringResolver.resolve("", ""), 0.0, u[1]), UnitAmount(StringResolver.resolve("", ""), 0.0, u[2]))
                }
                // The ingredient is stored on the fragment before the serving dialog is shown.
                f.selectedIngredient = item
                EditFoodServingDialog().showFragment(f.childFragmentManager)
                Unit
            }

            5 -> {
                val t = target as ImageTaskManager
                val id = extra as String
                // The upload call is registered under the captured id with the uploadToS3 tag, and
                // value must be an OkHttp Call.
                t.registerCall(id, "uploadToS3", value as Call)
                Unit
            }

            6 -> {
                val f = target as FoodScanLoadingFragment
                val ref = extra as MutableState
                val state = value as TaskState
                run {
                    // The latest state is stored on every update, but observers are removed only
                    // when updateTaskStatus returns true, so earlier statuses keep the observation
                    // alive.
                    f.selectedTask = state
                    if (f.updateTaskStatus(state.status)) if (f.isAdded && f.view != null) ref.removeObservers(f.viewLifecycleOwner)
                }
                Unit
            }

            7 -> {
                val a = target as FoodScanPlanPrepareActivity
                val s = extra as kotlin.jvm.internal.Ref.BooleanRef
                val newIdx = value as Int
                // The old index is read before it is overwritten so that switchFragment gets both
                // ends of the change.
                val oldIdx = a.currentIndex
                a.currentIndex = newIdx
                // The shared flag starts the first switch with true and is then cleared, so later
                // switches pass false. For example, 0 to 1 passes true, then 1 to 2 passes false.
                if (s.element) {
                    s.element = false
                    a.switchFragment(oldIdx, newIdx, true)
                } else {
                    a.switchFragment(oldIdx, newIdx, false)
                }
                Unit
            }

            8 -> {
                val f = target as FoodScanResultFragment
                val ref = extra as MutableState
                val state = value as TaskState
                run {
                    val r = state.nutrientsResult
                    if (r != null) {
                        f.analysisResult = r
                        f.foodResult = r
                        val calculator = f.calculator
                        val totals = calculator.totals
                        calculator.analysisResult = r
                        val nutrientsByKey = calculator.totalsByKey
                        // Both calculator caches are cleared before being rebuilt from this
                        // result, so no entries from an earlier result remain.
                        nutrientsByKey.clear()
                        val originals = calculator.foodsByName
                        originals.clear()
                        // Keep an untouched copy of each ingredient and cache its nutrients
                        val allIngredients = r.ingredients
                        if (allIngredients != null) {
                            for (ingredient in allIngredients) {
                                // Each copy keeps the ingredient's fields but passes null and 0
                                // for the last two. Copies are keyed by name, so duplicate or null
                                // names overwrite one another and the last one wins.
                                val copy = FoodComponent(ingredient.name, ingredient.amount, ingredient.unit, ingredient.massUnit, ingredient.energy, null, ingredient.nutrients, 0)
                                originals[ingredient.name ?: StringResolver.resolve("", "")] = copy
                                nutrientsByKey[FoodNutrientCalculator.buildKey(ingredient)] = calculator.nutrientsFor(ingredient)
                            }
                        }
                        // Totals are servings times the per-serving values. For example, 2
                        // servings at 150 energy give 300.
                        totals.energy = r.totalServings * r.singleEnergy
                        totals.carbs = r.totalServings * r.singleCarb
                        totals.protein = r.totalServings * r.singleProt
                        totals.fat = r.totalServings * r.singleFat
                        totals.fiber = r.totalServings * r.singleFiber
                        f.scanOptions?.bind(r, f.foodResultData)
                        val ingredients = r.ingredients
                        // The ingredients adapter is updated only for a non-empty list, so an
                        // empty result leaves its earlier rows in place.
                        if (!ingredients.isNullOrEmpty()) {
                            f.ingredientsAdapter?.setNewData(ArrayList(ingredients))
                        }
                        val invalid = !r.invalidData.isNullOrEmpty()
                        // The attention toast appears at most once per fragment, and only when
                        // alerts are enabled, invalid data is present and a context exists.
                        if (f.alertEnabled && invalid && !f.alertShown && f.context != null) {
                            ToastHelper.showAttentionToast(0.9f, f.context, f.getString(R.string.newScan_alter))
                            f.alertShown = true
                        }
                        // The invalid-data tip text is set whether or not invalid data was found.
                        f.invalidDataView?.text = f.getString(R.string.newScan_invalidTips, StringResolver.resolve("", ""))
                    } else {
                        f.resultView?.hide()
                    }
                    if (f.isAdded && f.view != null) ref.removeObservers(f.viewLifecycleOwner)
                }
                Unit
            }

            14 -> {
                val first = target as ((Any?) -> Any?)?
                val second = extra as (Any?) -> Any?
                first?.invoke(value)
                second.invoke(value)
                Unit
            }

            15 -> {
                val f = target as ScanHistoryAdapter
                val entry = extra as TimedRecordItem
                val aV = value as View
                // The clicked view and the captured entry are forwarded to the adapter's static
                // click handler.
                ScanHistoryAdapter.onScanItemClick(f, entry, aV)
                Unit
            }

            16 -> {
                val f = target as ScanHistoryAdapter
                val record = extra as ItemRow
                val aV = value as View
                // A record row click is forwarded the same way to the adapter's record handler.
                ScanHistoryAdapter.onRecordItemClick(f, record, aV)
                Unit
            }

            17 -> {
                val ctx = target as Context
                val dialog = extra as ScanLeaveDialog
                CloseableUtils.logAnalyticsEvent(ctx, StringResolver.resolve("", ""), StringResolver.resolve("", ""))
                val callback = dialog.callback
                // When a callback is set, it must be a CameraScanActivity. Scanning is disabled
                // first, and the scan is finished only if the host exists and is alive.
                if (callback != null) {
                    val activity = callback as CameraScanActivity
                    activity.setScanningEnabled(false)
                    val host = activity.host
                    if (host != null && host.isAlive) activity.finishScan(true, null)
                }
                // The dialog is marked as handled before it is dismissed.
                dialog.dismissHandled = true
                dialog.dismissSafely()
                Unit
            }

            19 -> {
                val selection = target as WeekDay
                val adapter = extra as WeekAdapter
                // The week adapter's listener is notified only for a day that is selected.
                if (selection.selected) adapter.listener.invoke(selection)
                Unit
            }

            // the other kinds were SDK callbacks that R8 merged in; they stand in SdkCallbackCases.kt
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
