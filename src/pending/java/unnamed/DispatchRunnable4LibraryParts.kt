package unnamed

import android.app.Activity
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import com.google.android.material.carousel.CarouselLayoutManager
import com.inmobi.media.Aq
import com.inmobi.media.C0
import com.elrivel.foodanalyzer.camera.CameraXHelper
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.LinkedHashSet
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.bp.BpHistoryActivity
import stepcounter.pedometer.stepstracker.widgets.BtnLightView

/**
 * Kinds R8 had merged into DispatchRunnable4 that the app's code does not post, moved out unchanged: library code
 * (Compose views and accessibility, InMobi, reference counters, CameraX controllers/sessions/previews, carousel layout,
 * observer lists, batch queues, ads sessions) and app runnables of other versions that the tree's screens do not post
 * (activity finish check, BpHistoryActivity reload, BtnLightView light, food camera provider, scan task, daily report).
 * DispatchRunnable4 keeps kind 6 (AutoTrackingTip's delayed prepare); kind 13 is CameraX's deferred open (DeferredTask).
 */
class DispatchRunnable4LibraryParts(val target: Any, val opcode: Int) : Runnable {

    private fun drainQueue() {
        val o = target as BatchQueue

        synchronized(o.lock) {
            if (o.pending.isEmpty()) {
                return
            }

            try {
                o.flush(o.pending)
            } finally {
                o.pending.clear()
            }
        }

    }

    override fun run() {
        when (opcode) {
            0 -> {
                val activity = target as Activity

                if (!activity.isFinishing) {
                    val handler = RecreateCompat.handler
                    val recreateMethod: Method? = RecreateCompat.method
                    val sdk = Build.VERSION.SDK_INT

                    when {
                        sdk >= 28 -> {
                            activity.recreate()
                        }

                        (sdk == 26 || sdk == 27) && recreateMethod == null -> {
                            activity.recreate()
                        }

                        RecreateCompat.stopMethod == null && RecreateCompat.legacyStopMethod == null -> {
                            activity.recreate()
                        }

                        else -> {
                            try {
                                val mainThread = RecreateCompat.mainThreadField[activity]
                                val token = RecreateCompat.tokenField[activity]
                                if (mainThread != null && token != null) {
                                    val app = activity.application
                                    val callbacks = RecreateLifecycleCallbacks(activity)
                                    app.registerActivityLifecycleCallbacks(callbacks)

                                    handler.post(ReflectCallbackTask(5, callbacks, mainThread))

                                    try {
                                        // API 26/27 relaunch the activity through reflection
                                        if (sdk == 26 || sdk == 27) {
                                            recreateMethod!!.invoke(
                                                token,
                                                mainThread, null, null, 0, false, null,
                                                null, false, false
                                            )

                                        } else {
                                            activity.recreate()
                                        }

                                    } finally {
                                        handler.post(ActivityCallbackCleanup(7, app, callbacks))
                                    }

                                } else {
                                    activity.recreate()
                                }

                            } catch (e: Throwable) {
                                activity.recreate()

                            }
                        }
                    }
                }
            }
            1 -> {
                val androidComposeView = target as AndroidComposeView
                androidComposeView.k0 = false
                val motionEvent = androidComposeView.e0!!
                if (motionEvent.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    androidComposeView.u(motionEvent)
                } else Logger2.error("The ACTION_HOVER_EXIT event was not cleared.")
            }
            2 -> {
                val mAndroidView = target as AccessibilityBridge
                val view = mAndroidView.view
                view.l(true)
                val virtualViews = mAndroidView.nodes
                mAndroidView.updateSemanticsTree(view.semanticsOwner.a(), mAndroidView.previousTree)
                val newSemanticsNodes = mAndroidView.currentSemanticsNodes()
                val POSITION_CHANGE_PAYLOAD_MASK = 64
                val pendingChanges = mAndroidView.pendingChanges
                val boundsUpdates = ArrayList(pendingChanges)
                pendingChanges.clear()

                for (key in newSemanticsNodes.keys) {
                    val virtualViewId = key
                    val previousRecord = virtualViews[virtualViewId] ?: continue

                    val previousNode = previousRecord.config
                    val currentRecord = newSemanticsNodes[virtualViewId]

                    val currentNode = currentRecord!!.node
                    var nodeChanged = false

                    val config = currentNode.unmergedConfig
                    val currentNodeId = currentNode.id

                    for (entry in config) {
                        var scrollChangeAdded = false
                        if (entry.key == SemanticsProperties.horizontalScrollAxisRange ||
                            entry.key == SemanticsProperties.verticalScrollAxisRange
                        ) {
                            var change = ModifierOps.findChange(virtualViewId, boundsUpdates)
                            if (change == null) {
                                change = PendingNodeChange(virtualViewId, pendingChanges)
                                scrollChangeAdded = true
                            }

                            pendingChanges.add(change)
                        }

                        if (!scrollChangeAdded &&
                            entry.value == CommonUtils4.getLocalValue(previousNode, entry.key as SemanticsKey)
                        ) {
                            continue
                        }

                        val propertyKey = entry.key as SemanticsKey

                        if (propertyKey == SemanticsProperties.paneTitle) {
                            val value = entry.value
                            if (value == null) {
                                IntrinsicsErrors.throwCastError("null cannot be cast to non-null type kotlin.String")
                                return
                            }
                            val paneTitle = value as String

                            if (previousNode.contains(SemanticsProperties.paneTitle)) {
                                mAndroidView.sendPaneEvent(
                                    virtualViewId,
                                    8,
                                    paneTitle
                                )
                            }

                        } else if (propertyKey == SemanticsProperties.stateDescription || propertyKey == SemanticsProperties.toggleableState) {
                            AccessibilityBridge.sendEventForNode(
                                mAndroidView,
                                mAndroidView.toViewId(virtualViewId),
                                2048,
                                POSITION_CHANGE_PAYLOAD_MASK,
                                8
                            )
                            AccessibilityBridge.sendEventForNode(
                                mAndroidView,
                                mAndroidView.toViewId(virtualViewId),
                                2048,
                                0,
                                8
                            )
                        } else if (propertyKey == SemanticsProperties.progressBarRangeInfo) {
                            AccessibilityBridge.sendEventForNode(
                                mAndroidView,
                                mAndroidView.toViewId(virtualViewId),
                                2048,
                                POSITION_CHANGE_PAYLOAD_MASK,
                                8
                            )
                            AccessibilityBridge.sendEventForNode(
                                mAndroidView,
                                mAndroidView.toViewId(virtualViewId),
                                2048,
                                0,
                                8
                            )

                        } else if (propertyKey == SemanticsProperties.selected) {
                            val role = CommonUtils4.getLocalValue(currentNode.config(), SemanticsProperties.role) as RoleHolder?
                            if (role == null || role.value != 4) {
                                AccessibilityBridge.sendEventForNode(
                                    mAndroidView,
                                    mAndroidView.toViewId(virtualViewId),
                                    2048,
                                    POSITION_CHANGE_PAYLOAD_MASK,
                                    8
                                )
                                AccessibilityBridge.sendEventForNode(
                                    mAndroidView,
                                    mAndroidView.toViewId(virtualViewId),
                                    2048,
                                    0,
                                    8
                                )

                            } else if (CommonUtils4.getLocalValue(currentNode.config(), SemanticsProperties.selected) == true) {
                                val event = mAndroidView.createEvent(mAndroidView.toViewId(virtualViewId), 4)
                                val mergedNode = SemanticsNode(currentNode.outerNode, true)

                                val descriptions = CommonUtils4.getLocalValue(mergedNode.config(), SemanticsProperties.contentDescription) as List<*>?
                                val description = descriptions?.let { TextJoiner.join(it) }

                                val texts = CommonUtils4.getLocalValue(mergedNode.config(), SemanticsProperties.text) as List<*>?
                                val text = texts?.let { TextJoiner.join(it) }

                                if (description != null) {
                                    event.contentDescription = description
                                }

                                if (text != null) {
                                    event.text.add(text)
                                }

                                mAndroidView.sendEvent(event)

                            } else {
                                AccessibilityBridge.sendEventForNode(
                                    mAndroidView,
                                    mAndroidView.toViewId(virtualViewId),
                                    2048,
                                    0,
                                    8
                                )
                            }

                        } else if (propertyKey == SemanticsProperties.contentDescription) {
                            val viewId = mAndroidView.toViewId(virtualViewId)
                            val contentChangeType = 4

                            val args = entry.value

                            if (args == null) {
                                IntrinsicsErrors.throwCastError("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>")
                                return
                            }

                            mAndroidView.sendEventWithText(
                                viewId,
                                2048,
                                contentChangeType,
                                args as List<String?>
                            )

                        } else if (propertyKey == SemanticsProperties.editableText) {
                            if (config.contains(SemanticsActions.setText)) {
                                val oldText: CharSequence = CommonUtils4.getLocalValue(previousNode, SemanticsProperties.editableText) as AnnotatedText? ?: ""
                                val newText: CharSequence = CommonUtils4.getLocalValue(config, SemanticsProperties.editableText) as AnnotatedText? ?: ""

                                val oldTextLength = oldText.length
                                val newTextLength = newText.length

                                var minLen = oldTextLength
                                if (oldTextLength > newTextLength) {
                                    minLen = newTextLength
                                }

                                // Length of the unchanged prefix and suffix
                                var commonPrefixLength = 0
                                while (commonPrefixLength < minLen &&
                                    oldText[commonPrefixLength] == newText[commonPrefixLength]
                                ) {
                                    ++commonPrefixLength
                                }

                                var difference = 0
                                while (difference < minLen - commonPrefixLength &&
                                    oldText[oldTextLength - 1 - difference] == newText[newTextLength - 1 - difference]
                                ) {
                                    ++difference
                                }

                                val removedCount = oldTextLength - difference - commonPrefixLength
                                val addedCount = newTextLength - difference - commonPrefixLength
                                val event = mAndroidView.createEvent(mAndroidView.toViewId(virtualViewId), 16)

                                event.fromIndex = commonPrefixLength
                                event.removedCount = removedCount
                                event.addedCount = addedCount
                                event.beforeText = oldText
                                val textForEvent = AccessibilityBridge.truncateText(newText)
                                event.text.add(textForEvent)
                                mAndroidView.sendEvent(event)

                            } else {
                                AccessibilityBridge.sendEventForNode(
                                    mAndroidView,
                                    mAndroidView.toViewId(virtualViewId),
                                    2048,
                                    2,
                                    8
                                )
                            }

                        } else if (propertyKey == SemanticsProperties.textSelectionRange) {
                            val text = CommonUtils4.getLocalValue(config, SemanticsProperties.editableText) as AnnotatedText?
                            val contentText = text?.text ?: ""
                            val selection = config.get(SemanticsProperties.textSelectionRange) as SemanticsSpan
                            val event = mAndroidView.createTextSelectionEvent(
                                mAndroidView.toViewId(virtualViewId),
                                0,
                                0,
                                contentText.length,
                                AccessibilityBridge.truncateText(
                                    contentText
                                ) as String
                            )

                            mAndroidView.sendEvent(event)
                            mAndroidView.notifySelectionChanged(currentNodeId)

                        } else if (propertyKey == SemanticsProperties.horizontalScrollAxisRange || propertyKey == SemanticsProperties.verticalScrollAxisRange) {
                            mAndroidView.invalidateLayoutNode(currentNode.layoutNode)
                            val change = ModifierOps.findChange(virtualViewId, pendingChanges)!!

                            if (CommonUtils4.getLocalValue(config, SemanticsProperties.horizontalScrollAxisRange) != null) {
                                IntrinsicsErrors.fail()
                                return
                            }

                            if (CommonUtils4.getLocalValue(config, SemanticsProperties.verticalScrollAxisRange) != null) {
                                IntrinsicsErrors.fail()
                                return
                            }

                            if (change.allChanges.contains(change)) {
                                view.snapshotObserver.a(
                                    change,
                                    mAndroidView.scrollObserver,
                                    ScrollChangeTask(change, mAndroidView)
                                )
                            }

                        } else if (propertyKey == SemanticsProperties.focused) {
                            val focused = entry.value

                            if (focused == null) {
                                IntrinsicsErrors.throwCastError("null cannot be cast to non-null type kotlin.Boolean")
                                return
                            }

                            if (focused as Boolean) {
                                mAndroidView.sendEvent(
                                    mAndroidView.createEvent(
                                        mAndroidView.toViewId(currentNodeId),
                                        8
                                    )
                                )
                            }

                            AccessibilityBridge.sendEventForNode(
                                mAndroidView,
                                mAndroidView.toViewId(currentNodeId),
                                2048,
                                0,
                                8
                            )

                        } else if (propertyKey == SemanticsActions.customActions) {
                            val newActions = config.get(SemanticsActions.customActions) as List<*>
                            val oldActions = CommonUtils4.getLocalValue(previousNode, SemanticsActions.customActions) as List<*>?

                            if (oldActions != null) {
                                val newStates = LinkedHashSet<Any?>()
                                if (newActions.size > 0) {
                                    newActions[0]!!
                                    IntrinsicsErrors.fail()
                                    return
                                }
                                val oldStates = LinkedHashSet<Any?>()
                                if (oldActions.size > 0) {
                                    oldActions[0]!!
                                    IntrinsicsErrors.fail()
                                    return
                                }
                                nodeChanged = !(newStates.containsAll(oldStates) && oldStates.containsAll(newStates))
                            } else if (!newActions.isEmpty()) {
                                nodeChanged = true
                            }
                        } else if (entry.value is AccessibilityAction<*>) {
                            val newAction = entry.value
                            if (newAction == null) {
                                IntrinsicsErrors.throwCastError("null cannot be cast to non-null type androidx.compose.ui.semantics.AccessibilityAction<*>")
                                return
                            }

                            newAction as AccessibilityAction<*>
                            val oldAction = CommonUtils4.getLocalValue(previousNode, entry.key as SemanticsKey)
                            val sameAction = if (newAction !== oldAction) {
                                if (oldAction is AccessibilityAction<*>) {
                                    val oldCallback = oldAction.action
                                    if (newAction.label == oldAction.label) {
                                        val newCallback = newAction.action
                                        (newCallback != null || oldCallback == null) &&
                                            (newCallback == null || oldCallback != null)
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }
                            } else {
                                true
                            }
                            nodeChanged = !sameAction
                        } else {
                            nodeChanged = true
                        }
                    }

                    // A property removed since the previous tree also counts as a change
                    if (!nodeChanged) {
                        for (previousEntry in previousNode) {
                            if (!currentNode.config().contains(previousEntry.key as SemanticsKey)) {
                                nodeChanged = true
                                break
                            }
                        }
                    }

                    if (nodeChanged) {
                        AccessibilityBridge.sendEventForNode(
                            mAndroidView,
                            mAndroidView.toViewId(virtualViewId),
                            2048,
                            0,
                            8
                        )
                    }
                }

                val paneDisplayed = mAndroidView.paneDisplayed
                val it = SetIterator(paneDisplayed)
                while (it.hasNext()) {
                    val virtualViewId = it.next() as Int

                    val newNodeHolder = mAndroidView.currentSemanticsNodes()[virtualViewId]
                    val newNodeWrapper = newNodeHolder?.node

                    if (newNodeWrapper != null && newNodeWrapper.config().contains(SemanticsProperties.paneTitle)) {
                        continue
                    }

                    paneDisplayed.remove(virtualViewId)
                    mAndroidView.sendPaneEvent(
                        virtualViewId,
                        32,
                        virtualViews[virtualViewId]?.config?.let { CommonUtils4.getLocalValue(it, SemanticsProperties.paneTitle) as String? }
                    )
                }

                virtualViews.clear()
                for (mutableMapEntry in mAndroidView.currentSemanticsNodes().entries) {
                    if (mutableMapEntry.value.node.config().contains(SemanticsProperties.paneTitle) && paneDisplayed.add(
                            mutableMapEntry.key
                        )
                    ) {
                        mAndroidView.sendPaneEvent(
                            mutableMapEntry.key,
                            16,
                            mutableMapEntry.value.node.unmergedConfig.get(SemanticsProperties.paneTitle) as String
                        )
                    }
                    val info = mutableMapEntry.value
                    virtualViews[mutableMapEntry.key] = linksTo(
                        info.node,
                        mAndroidView.currentSemanticsNodes()
                    )

                }

                mAndroidView.previousTree = linksTo(
                    view.semanticsOwner.a(),
                    mAndroidView.currentSemanticsNodes()
                )
                mAndroidView.pendingSemanticsCheck = false
            }
            3 -> {
                Aq.a(target as Aq)
            }
            4 -> {
                val referenceCounter = target as ReferenceCounter
                synchronized(referenceCounter.lock) {
                    if (!referenceCounter.closed) {
                        --referenceCounter.count
                        if (referenceCounter.count <= 0L) {
                            if (referenceCounter.count < 0L) {
                                val error = IllegalStateException()
                                synchronized(referenceCounter.lock) {
                                    referenceCounter.failure = error
                                }
                            } else {
                                referenceCounter.complete()
                            }
                        }
                    }
                }
            }
            5 -> {
                val referenceCounterB = target as ReferenceCounterB
                synchronized(referenceCounterB.lock) {
                    if (!referenceCounterB.closed) {
                        --referenceCounterB.count
                        if (referenceCounterB.count <= 0L) {
                            if (referenceCounterB.count < 0L) {
                                val error = IllegalStateException()
                                synchronized(referenceCounterB.lock) {
                                    referenceCounterB.failure = error
                                }
                            } else {
                                referenceCounterB.complete()
                            }
                        }
                    }
                }
            }
            7 -> {
                val bpHistoryActivity = target as BpHistoryActivity
                bpHistoryActivity.loadHistory()
            }
            8 -> {
                BtnLightView.startLightAnimation(target as BtnLightView)
            }
            9 -> {
                C0.a(target as C0)
            }
            10 -> {
                val sessionHolder = (target as SessionHolder)
                sessionHolder.pending?.apply {
                    this.resolve(null)
                    sessionHolder.pending = null
                }
            }
            11 -> {
                val cameraController = target as CameraController
                cameraController.configAndCloseActive = false
                cameraController.configAndClosePending = false

                cameraController.debugLog(
                    "OpenCameraConfigAndClose is done, state: " + CameraStateNames.name(cameraController.state),
                    null
                )

                when (StringFormatter.decrement(cameraController.state)) {
                    1, 4 -> {
                        DimenUtils.checkState(null, cameraController.pendingSessions.isEmpty())
                        cameraController.finishClose()
                    }

                    6 -> {
                        val errorCode = cameraController.errorCode
                        if (errorCode != 0) {
                            cameraController.debugLog("OpenCameraConfigAndClose in error: " + CameraController.errorName(errorCode), null)
                            cameraController.errorHandler.handle()
                        } else {
                            cameraController.tryOpen(false)
                        }
                    }

                    else -> {
                        cameraController.debugLog(
                            "OpenCameraConfigAndClose finished while in state: " + CameraStateNames.name(cameraController.state),
                            null
                        )
                    }
                }
            }
            12 -> {
                (target as CameraDevice).close()
            }
            13 -> {
                val deferredTask = target as DeferredTask
                if (!deferredTask.cancelled) {
                    DimenUtils.checkState(
                        null, (deferredTask.owner as CameraStateHolder).controller.state == 7
                                || (deferredTask.owner as CameraStateHolder).controller.state == 6
                    )

                    if ((deferredTask.owner as CameraStateHolder).shouldForceOpen()) {
                        (deferredTask.owner as CameraStateHolder).controller.tryForceOpen(true)
                    } else {
                        (deferredTask.owner as CameraStateHolder).controller.tryOpen(true)
                    }
                }
            }
            14 -> {
                (target as CameraPreviewHolder).pipeline.release()
            }
            15 -> {
                (target as TaskQueue2).clear()
            }
            16 -> {
                (target as CameraPriorityHolder).callback.onCameraAccessPrioritiesChanged()
            }
            17 -> {
                val scanTask = target as ScanTask
                scanTask.run()
            }
            18 -> {
                val guard = target as CameraReopenGuard
                if (guard.controller.state == 4) {
                    guard.controller.tryOpen(false)
                }
            }
            19 -> {
                val guard = target as CameraGuard
                if ((guard.controller as CameraController).state == 9) (guard.controller as CameraController).onReleased()
            }
            20 -> {
                val cameraXHelper = target as CameraXHelper
                try {
                    cameraXHelper.cameraProviderRef.set(cameraXHelper.cameraProviderFuture.get())
                    cameraXHelper.bindCamera()
                } catch (e: Exception) {
                    Log.e(ApiConfig.tag, e.toString())
                }
            }
            21 -> {
                (((target as ListenerHolder3).owner as BroadcastHelper).session as CameraSessionHolder?)?.apply {
                    val cameraSessionHolder = this

                    val dispatcher = cameraSessionHolder.dispatcher
                    ThreadChecks.checkMainThread()
                    if (!dispatcher.started && !dispatcher.startRequested) {
                        dispatcher.startRequested = true
                    }
                }
            }
            22 -> {
                drainQueue()
            }
            23 -> {
                (target as LinkedHashSet<ObserverNode>).forEach { it.onChanged(it) }
            }
            24 -> {
                (target as CarouselLayoutManager).requestLayout()
            }
            25 -> {
                val holder = target as RunnableHolder
                holder.callback?.let {
                    it.run()
                    holder.callback = null
                }
            }
            26 -> {
                TaskHelper.execute(target as TaskHelper)
            }
            27 -> {
                val leakHandlingRef = target as CloseableCounter
                val l = leakHandlingRef.refCount - 1
                leakHandlingRef.refCount = l
                if (l > 0) {
                    return
                }
                if (l < 0) {
                    Logger2.error(leakHandlingRef.refCount.toString())
                    return
                }

                leakHandlingRef.resource.release()
            }
            28 -> {
                val dailyReportDialog = target as DailyReportDialog
                val context = dailyReportDialog.currentContext()

                if (context == null || dailyReportDialog.rootLayout == null) {
                    return
                }
                val desiredViewHeight = dailyReportDialog.dpToPx(16f).toInt()
                val buttonMinHeight = context.resources.getDimension(R.dimen.cm_dp_14)

                if (buttonMinHeight > desiredViewHeight) {
                    dailyReportDialog.scaleFactor = context.resources.getDimension(R.dimen.cm_dp_14) / desiredViewHeight
                }

                val maxWidth: Int

                maxWidth = Math.min(
                    AppUtils.screenWidth() * 0.88f,
                    Math.min(
                        AppUtils.screenHeight() * 0.41f * dailyReportDialog.scaleFactor,
                        dailyReportDialog.rootLayout!!.resources.getDimensionPixelSize(R.dimen.cm_dp_320).toFloat()
                    )
                ).toInt()

                val d = AppUtils.screenHeight() * 1.0f / AppUtils.screenWidth()
                if (1.5f < d && d < 1.7777778f) {
                    val layoutParams = dailyReportDialog.rootLayout!!.layoutParams

                    if (layoutParams != null) {
                        layoutParams.width = maxWidth
                        val cardPic = dailyReportDialog.rootLayout!!.findViewById<View>(R.id.card_img)

                        if (cardPic?.layoutParams != null) {
                            cardPic.layoutParams.height = maxWidth
                        }
                    }

                    val constraintSet = ConstraintSetLayout()

                    constraintSet.clone(dailyReportDialog.rootLayout)
                    constraintSet.setBias(0f, R.id.card_view)
                    constraintSet.setMargin(
                        R.id.iv_close, 3, context.resources.getDimensionPixelSize(
                            R.dimen.cm_dp_12
                        )
                    )

                    val distance = dailyReportDialog.dpToPx(10f).toInt()

                    constraintSet.setMargin(dailyReportDialog.historyView!!.id, 4, distance)
                    constraintSet.setMargin(dailyReportDialog.shareView!!.id, 4, distance)

                    constraintSet.constrainWidth(R.id.iv_close, dailyReportDialog.dpToPx(32f).toInt())
                    constraintSet.constrainHeight(R.id.iv_close, dailyReportDialog.dpToPx(32f).toInt())

                    constraintSet.applyTo(dailyReportDialog.rootLayout)

                    val margin = dailyReportDialog.rootLayout!!.resources.getDimensionPixelSize(R.dimen.cm_dp_11)

                    val w = dailyReportDialog.weekGoalView
                    val goalViewHeight = dailyReportDialog.dpToPx(16f).toInt()

                    if (w != null) {
                        val lp = w.layoutParams
                        if (lp is ViewGroup.MarginLayoutParams) {
                            lp.setMargins(margin, goalViewHeight, margin, 0)
                        }
                    }

                    val bottomPadding =
                        dailyReportDialog.rootLayout!!.findViewById<View>(R.id.view_bottom_padding)
                    if (bottomPadding?.layoutParams != null) {
                        bottomPadding.layoutParams.height = dailyReportDialog.dpToPx(16f).toInt()
                    }

                    dailyReportDialog.weekGoalView!!.setTextSizes(
                        context.resources.getDimension(R.dimen.cm_sp_12),
                        context.resources.getDimension(R.dimen.cm_dp_18)
                    )

                    val bars = w!!.bars
                    val constraintSet1 = ConstraintSetLayout()
                    constraintSet1.clone(w)

                    for (i in 0..6) {
                        bars[i]?.setSize(2.2f, 2.2f)
                        val barView = bars[i]
                        if (barView != null) {
                            barView.updateLayout()
                            barView.requestLayout()
                        }

                        val offset = w.dayOffset
                        val startIndex = offset + i
                        constraintSet1.constrainWidth(startIndex, 0)
                        constraintSet1.constrainHeight(startIndex, 0)

                        constraintSet1.setWeight(0.1f, w.dayOffset + i)
                        constraintSet1.setRatio(w.dayOffset + i, StringResolver.resolve("", ""))
                    }

                    constraintSet1.applyTo(w)
                }
            }
            else -> {
                val action = target as Function1<Any?, *>
                val iterator: Iterator<*> = CollectionUtils.snapshot(AppConstants.listeners).iterator()

                while (iterator.hasNext()) {
                    action.invoke(iterator.next())
                }
            }
        }
    }
}
