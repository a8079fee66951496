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
) : Callback {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val f = target as BarCodeScanResultFragment
                val ref = extra as TaskFlow
                val state = value as TaskState
                run {
                    val r = state.analysisResult
                    if (r != null) {
                        f.foodResult = r
                        f.scanOptions?.bind(r, f.optionsFlag)
                        val items = r.nutrient_list
                        val energy = r.totalNutrients?.energy
                        val serv = r.totalServings
                        val name = items?.let { CollectionUtils.getOrNull(0, it) }
                        f.nameView?.text = name?.name?.takeUnless { TextUtils.isEmpty(it) } ?: f.getString(R.string.item)

                        val caloriesText = CommonUtils5.formatDistance((energy?.amount ?: 0.0) * serv, f.context)
                        f.totalView?.text = "$caloriesText ${energy?.unit ?: f.getString(R.string.cal)}"

                        val others = when {
                            items != null && items.isNotEmpty() -> ArrayList(items).apply { removeAt(0) }
                            else -> items
                        }
                        f.resultContainer?.visibility = if (others.isNullOrEmpty()) View.GONE else View.VISIBLE
                        if (others.isNullOrEmpty()) {
                            f.nutrientAdapter?.setNewData(arrayListOf())
                        } else {
                            val rows = arrayListOf<MultiItemEntity>()
                            others.forEach { f.addNutrientRow(it, rows, 0) }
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
                    CommonUtils4.postValueIfAttached(ref, f)
                }
                UnitValue.INSTANCE
            }

            1 -> {
                val dialog = target as CalorieGoalDialog
                val ctx = extra as Context
                val text = dialog.goalEditText?.text?.toString()
                val input = text.normalizeDecimal(dialog.unitSymbol)
                val value = FloatParser.parseDouble(input) ?: 0.0
                if (StringUtils.isBlank(text) || value < 500.0 || value > 10000.0) {
                    dialog.showErrorFeedback(ctx)
                } else {
                    val callback = dialog.activity as? SetCalorieGoalActivity
                    if (callback != null) callback.saveNewCalorieGoal(value)
                    dialog.allowsCancel()
                }
                UnitValue.INSTANCE
            }

            2 -> {
                val f = target as FoodScanEditFragment
                val ref = extra as TaskFlow
                val state = value as TaskState
                run {
                    val plate = state.ingredientResult
                    if (plate != null) {

                        f.nameView?.text = plate.title
                        f.ingredientAdapter.setNewData(plate.items)
                        val list = f.ingredientAdapter.data
                        f.selectedInputId = list.maxBy { it.inputId }.inputId
                    } else {
                        f.resultView?.hide()
                    }
                    CommonUtils4.postValueIfAttached(ref, f)
                }
                UnitValue.INSTANCE
            }

            3 -> {
                val f = target as FoodScanEditFragment
                val aV = extra as View
                val act = f.activity
                if (act != null) {
                    val ctx = aV.context
                    val category = StringResolver.resolve("", "")
                    val action = StringResolver.resolve("", "")
                    if (ctx != null) {
                        CloseableUtils.logEvent(ctx, category, action)
                    }
                    MyFeedbackSendActivity.start(act, StringResolver.resolve("", ""))
                }
                UnitValue.INSTANCE
            }

            4 -> {
                val f = target as FoodScanEditFragment
                val item = extra as FoodComponent
                if (item.inputType == StringResolver.resolve("", "") && item.massUnit == null) {
                    val u = arrayOf(
                        f.getString(R.string.each),
                        f.getString(R.string.m_lb_weight),
                        f.getString(R.string.unit_gram),
                        f.getString(R.string.unit_ounce)
                    )
                    item.massUnit = FoodUnits(UnitOption(StringResolver.resolve("", ""), 0.0, u[0]), UnitOption(StringResolver.resolve("", ""), 0.0, u[3]), UnitOption(StringResolver.resolve("", ""), 0.0, u[1]), UnitOption(StringResolver.resolve("", ""), 0.0, u[2]))
                }
                f.selectedIngredient = item
                EditFoodServingDialog().showFragment(f.fragmentManager)
                UnitValue.INSTANCE
            }

            5 -> {
                val t = target as ImageTaskManager
                val id = extra as String
                t.registerCall(id, "uploadToS3", value as Call)
                UnitValue.INSTANCE
            }

            6 -> {
                val f = target as FoodScanLoadingFragment
                val ref = extra as TaskFlow
                val state = value as TaskState
                run {
                    f.selectedTask = state
                    if (f.updateTaskStatus(state.status)) CommonUtils4.postValueIfAttached(ref, f)
                }
                UnitValue.INSTANCE
            }

            7 -> {
                val a = target as FoodScanPlanPrepareActivity
                val s = extra as AnimationState
                val newIdx = value as Int
                val oldIdx = a.currentPage
                a.currentPage = newIdx
                if (s.pending) {
                    s.pending = false
                    a.animateToPage(oldIdx, newIdx, true)
                } else {
                    a.animateToPage(oldIdx, newIdx, false)
                }
                UnitValue.INSTANCE
            }

            8 -> {
                val f = target as FoodScanResultFragment
                val ref = extra as TaskFlow
                val state = value as TaskState
                run {
                    val r = state.analysisResult
                    if (r != null) {
                        f.analysisResult = r
                        f.foodResult = r
                        val calculator = f.calculator
                        val totals = calculator.totals
                        calculator.result = r
                        val nutrientsByKey = calculator.nutrientsByKey
                        nutrientsByKey.clear()
                        val originals = calculator.originals
                        originals.clear()
                        // Keep an untouched copy of each ingredient and cache its nutrients
                        val allIngredients = r.ingredients
                        if (allIngredients != null) {
                            for (ingredient in allIngredients) {
                                val copy = FoodComponent(ingredient.name, ingredient.amount, ingredient.unit, ingredient.massUnit, ingredient.baseAmount, null, ingredient.details)
                                originals[ingredient.name ?: StringResolver.resolve("", "")] = copy
                                nutrientsByKey[NutritionCalculator.keyOf(ingredient)] = calculator.computeNutrients(ingredient)
                            }
                        }
                        totals.energy = r.totalServings * r.singleEnergy
                        totals.carbs = r.totalServings * r.singleCarb
                        totals.protein = r.totalServings * r.singleProt
                        totals.fat = r.totalServings * r.singleFat
                        totals.fiber = r.totalServings * r.singleFiber
                        f.scanOptions?.bind(r, f.foodResultData)
                        val ingredients = r.ingredients
                        if (!ingredients.isNullOrEmpty()) {
                            f.ingredientsAdapter?.setNewData(ArrayList(ingredients))
                        }
                        val invalid = r.invalidData.hasInvalid()
                        if (f.alertEnabled && invalid && !f.alertShown && f.context != null) {
                            ToastHelper.showAttentionToast(0.9f, f.context, f.getString(R.string.newScan_alter))
                            f.alertShown = true
                        }
                        f.invalidDataView?.text = f.getString(R.string.newScan_invalidTips, StringResolver.resolve("", ""))
                    } else {
                        f.resultView?.hide()
                    }
                    CommonUtils4.postValueIfAttached(ref, f)
                }
                UnitValue.INSTANCE
            }

            9 -> {
                val then = target as IntHolder
                val targetWeight = extra as TargetWeightFragment
                val newPos = value as Int?
                val resolved = newPos?.takeIf { it != -1 } ?: 0
                if (resolved != then.value) {
                    then.value = resolved
                    targetWeight.setupUnitRadio()
                    if (targetWeight.pickerHelper != null) targetWeight.updatePickersFromWeight()
                }
                UnitValue.INSTANCE
            }

            10 -> {
                val dropdown = target as HandlerHolder
                val anim = extra as TaskRunnable4
                dropdown.handler.removeCallbacks(anim)
                UnitValue.INSTANCE
            }

            11 -> Hd.a(target as Hd, extra as InMobiAdRequestStatus, value as InMobiNative)

            12 -> Hd.a(target as Hd, extra as AdMetaInfo, value as InMobiNative)

            13 -> Hd.a(target as Hd, extra as sm, value as InMobiNative)

            14 -> {
                val first = target as Callback?
                val second = extra as Callback
                first?.invoke(value)
                second.invoke(value)
                UnitValue.INSTANCE
            }

            15 -> {
                val f = target as ScanHistoryAdapter
                val entry = extra as TimedRecordItem
                val aV = value as View
                f.onScanItemClick(entry, aV)
                UnitValue.INSTANCE
            }

            16 -> {
                val f = target as ScanHistoryAdapter
                val record = extra as ItemRow
                val aV = value as View
                f.onRecordItemClick(record, aV)
                UnitValue.INSTANCE
            }

            17 -> {
                val ctx = target as Context
                val dialog = extra as ScanLeaveDialog
                CloseableUtils.logEvent(ctx, StringResolver.resolve("", ""), StringResolver.resolve("", ""))
                val callback = dialog.callback
                if (callback != null) {
                    val activity = callback as CameraScanActivity
                    activity.setScanningEnabled(false)
                    val host = activity.host
                    if (host != null && host.isAlive) activity.finishScan(true, null)
                }
                dialog.dismissHandled = true
                dialog.dismissSafely()
                UnitValue.INSTANCE
            }

            18 -> {
                val ctx = target as Context
                val stringBuilder = extra as java.lang.StringBuilder
                val any = LogHelper.getInstance()
                any.appendNamedLog(ctx, LogTags.TAG, stringBuilder.toString())
                UnitValue.INSTANCE
            }

            19 -> {
                val selection = target as WeekDay
                val adapter = extra as WeekAdapter
                if (selection.selected) adapter.listener.invoke(selection)
                UnitValue.INSTANCE
            }

            20 -> {
                val listener = target as com.moloco.sdk.internal.publisher.g
                val ad = extra as com.moloco.sdk.internal.publisher.f
                listener.onRewardedVideoCompleted(createAdInfo(ad.b))
                UnitValue.INSTANCE
            }

            21 -> {
                val fVar = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q).g
                val playback = extra as com.moloco.sdk.internal.publisher.c1
                val state = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d
                when (state) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.e -> fVar.compareAndSet(null, true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.a -> fVar.compareAndSet(null, true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.c -> fVar.compareAndSet(null, true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.g -> playback.a(true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.h -> playback.c()
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.b -> playback.a(false)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a.a -> playback.b()
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c -> playback.a(state.a)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.f,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.d -> Unit
                }
                UnitValue.INSTANCE
            }

            22 -> {
                val primarySetter = target as Action
                val callback = extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j?
                val errorMsg = value as String
                primarySetter.invoke()
                callback?.a(errorMsg)
                UnitValue.INSTANCE
            }

            23 -> {
                val setter = target as Callback
                val lastRegion = extra as MutableValue<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d?>
                val document = value as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                lastRegion.setValue(document)
                setter.invoke(document)
                UnitValue.INSTANCE
            }

            24 -> {
                val d = target as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                val onChanged = extra as Callback
                val node = value as LayoutNode
                val displayMetrics = Resources.getSystem().displayMetrics
                val density = displayMetrics.density
                val points = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g(PathParser.widthOf(CommonUtils4.positionInRoot(node)).toInt() / density, PathParser.heightOf(CommonUtils4.positionInRoot(node)).toInt() / density)
                // The packed size holds the width in the high 32 bits and the height in the low 32 bits
                val height = (node.packedSize and 0xFFFFFFFFL).toInt() / density
                val width = (node.packedSize shr 32).toInt() / density
                val offset = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h(width, height)
                val updated = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d(d.a, points, offset)
                if (height > 0f && width > 0f && updated != d) onChanged.invoke(updated)
                UnitValue.INSTANCE
            }

            25 -> {
                val creator = target as BiCallback
                val c = value as Context
                creator.invoke(c, extra) as View
            }

            else -> ub.a(target as ub, extra as Jg, value as Ej)
        }
    }
}
