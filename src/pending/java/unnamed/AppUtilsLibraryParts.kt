package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Icon
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.graphics.drawable.IconCompat
import com.google.android.gms.internal.ads.zzajt
import com.google.android.gms.internal.ads.zzajz
import com.google.android.gms.internal.ads.zzake
import com.google.android.gms.internal.ads.zzao
import com.google.android.gms.internal.ads.zzap
import com.google.android.gms.internal.ads.zzdar
import com.google.android.gms.internal.ads.zzeh
import com.google.android.gms.internal.ads.zzeu
import com.google.android.gms.internal.ads.zzfph
import com.google.android.gms.internal.ads.zzfx
import com.google.android.gms.internal.ads.zzgb
import com.google.android.gms.internal.ads.zzgxj
import com.google.android.gms.internal.ads.zzgxm
import com.google.android.gms.internal.ads.zzt
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity
import stepcounter.pedometer.stepstracker.activity.SplashInActivity
import stepcounter.pedometer.stepstracker.activity.UnlockWaterRibbonActivity
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

// Library code that R8 had merged into AppUtils, moved out of it unchanged: nothing in the app calls it
// and it needs library internals that are not in the tree.
object AppUtilsLibraryParts {

        fun requestChildFocus(node: FocusNode, child: FocusNode): Boolean {
            if (!node.children.contains(child)) {
                Logger2.throwIllegalState("Non child node cannot request focus.")
                return false
            }
            return when (node.focusState) {
                FocusState.Active -> {
                    node.focusState = FocusState.ActiveParent
                    notifyFocusChanged(node)
                    node.focusedChild = child
                    grantFocus(child)
                    true
                }

                FocusState.ActiveParent -> {
                    val isFocused: Boolean = clearFocusedChild(node)
                    if (isFocused) {
                        node.focusedChild = child
                        grantFocus(child)
                        true
                    } else {
                        false
                    }
                }

                FocusState.Captured -> false

                FocusState.Inactive -> {
                    val parent: FocusNode? = node.parent
                    if (parent == null) {
                        val owner: AndroidComposeView? = node.coordinator?.layoutNode?.owner
                        if (owner == null) {
                            Logger2.throwIllegalState("Owner not initialized.")
                            return false
                        }
                        if (owner.requestFocus()) {
                            node.focusState = FocusState.Active
                            notifyFocusChanged(node)
                            return requestChildFocus(node, child)
                        }
                    }
                    if (parent != null && requestChildFocus(parent, node)) {
                        requestChildFocus(node, child)
                    } else {
                        false
                    }
                }

                FocusState.Deactivated -> {
                    demoteFocus(node)
                    val result = requestChildFocus(node, child)
                    deactivateFocus2(node)
                    result
                }

                FocusState.DeactivatedParent -> {
                    if (node.focusedChild == null) {
                        node.focusedChild = child
                        grantFocus(child)
                        true
                    } else if (clearFocusedChild(node)) {
                        node.focusedChild = child
                        grantFocus(child)
                        true
                    } else {
                        false
                    }
                }
            }
        }

        fun clearFocusedChild(node: FocusNode): Boolean {
            val focusedChild: FocusNode? = node.focusedChild
            if (focusedChild != null) {
                val res: Boolean = deactivateFocus(focusedChild, false)
                if (res) {
                    node.focusedChild = null
                    return true
                }
                return false
            } else {
                Logger2.throwIllegalArgument("Required value was null.")
                return false
            }
        }

        fun requestFocus(node: FocusNode) {
            val owner: AndroidComposeView? = node.coordinator?.layoutNode?.owner
            if (owner == null) {
                node.requestPending = true
                return
            }
            when (node.focusState) {
                FocusState.ActiveParent -> {
                    if (clearFocusedChild(node)) {
                        grantFocus(node)
                    }
                }

                FocusState.Inactive -> {
                    val parent: FocusNode? = node.parent
                    if (parent != null) {
                        requestChildFocus(parent, node)
                        return
                    }
                    val view: View? = node.coordinator?.layoutNode?.owner
                    if (view == null) {
                        Logger2.throwIllegalState("Owner not initialized.")
                        return
                    }
                    if (view.requestFocus()) {
                        grantFocus(node)
                    }
                }

                else -> notifyFocusChanged(node)
            }
        }

        fun checkNotUnspecified(`value`: Long) {
            if (!isUnspecified(`value`)) {
                return
            }
            Logger2.throwIllegalArgument("Cannot perform operation for Unspecified type.")
        }

        fun resolveToPx(`value`: Long, fontScale: Float, density: DensityConverter): Float {
            val unitType = TextUnits.getType(`value`)
            return if (TextUnitType.matches(unitType, 4294967296L)) {
                density.toPx(`value`)
            } else if (TextUnitType.matches(unitType, 8589934592L)) {
                TextUnits.getValue(`value`) * fontScale
            } else {
                Float.NaN
            }
        }

        suspend fun joinAllArray(holders: Array<CoroutineContextHolder>) {
            for (holder in holders) {
                holder.join()
            }
        }

        suspend fun joinAll(list: List<*>) {
            for (item in list) {
                (item as CoroutineContextHolder).join()
            }
        }

        fun isValidSize(size: Long): Boolean {
            val width = LayoutConstants.unpackX(size)
            if (width.isInfinite() || width.isNaN()) {
                return false
            }
            val height = LayoutConstants.unpackY(size)
            if (height.isInfinite() || height.isNaN()) {
                return false
            }
            return true
        }

        fun readString(source: ByteSource): String? {
            source.request(Long.MAX_VALUE)
            return readStringOfLength(source.buffer(), source.buffer().size)
        }

        fun readStringOfLength(buffer: SegmentBuffer, byteCount: Long): String? {
            if (byteCount == 0L) {
                return ""
            }
            val head: BufferSegment? = buffer.head
            if (head != null) {
                if (head.remaining() >= byteCount) {
                    val data = head.data
                    val pos = head.pos
                    val result = Utf8Decoder.decode(pos, Math.min(head.limit, byteCount.toInt() + pos), data)
                    buffer.skip(byteCount)
                    return result
                }
                val bytes = BufferReads.readBytes(buffer, byteCount.toInt())
                return Utf8Decoder.decode(0, bytes.size, bytes)
            }
            Logger2.throwIllegalState("Unreacheable")
            return null
        }

        fun deactivateFocus2(node: FocusNode) {
            when (node.focusState) {
                FocusState.Active, FocusState.Captured -> {
                    val focusManager = node.coordinator?.layoutNode?.owner?.focusManager
                    if (focusManager != null) {
                        (focusManager as FocusControllerImpl).clearFocus(true)
                    }

                    node.focusState = FocusState.Deactivated
                    notifyFocusChanged(node)
                    return
                }

                FocusState.ActiveParent -> {
                    node.focusState = FocusState.DeactivatedParent
                    notifyFocusChanged(node)
                    return
                }

                FocusState.Inactive -> {
                    node.focusState = FocusState.Deactivated
                    notifyFocusChanged(node)
                    return
                }

                else -> {}
            }
        }

        fun composeGroup(
            values: Array<WrappedValue>, content: ComposableContent, composer: ComposerState, changed: Int
        ) {
            val valuesKey = ComposerKeys.PROVIDER_VALUES_KEY
            val localMapKey = ComposerKeys.LOCAL_MAP_KEY
            composer.startRestartGroup(-1390796515)
            val invalidStack = composer.providersInvalidStack
            var parentMap: LocalMap? = composer.providerCache
            // Find the nearest enclosing local map, first among inserted groups, then among read groups
            run lookup@{
                if (parentMap != null) return@lookup
                var group = composer.reader.parent
                if (composer.inserting && composer.hasProvider) {
                    var address = composer.writer.parent
                    while (address > 0) {
                        val writer = composer.writer
                        if (writer.groups[writer.addressOf(address) * 5] == 202) {
                            val keyWriter = composer.writer
                            val keyAddress = keyWriter.addressOf(address)
                            val key: Any? = if (GroupFlags.hasObjectKey(keyWriter.groups, keyAddress)) {
                                val groups = keyWriter.groups
                                val base = keyAddress * 5
                                val slotIndex = groups[base + 4]
                                val offset = when (groups[base + 1] shr 30) {
                                    0 -> 0
                                    1, 2, 4 -> 1
                                    3, 5, 6 -> 2
                                    else -> 3
                                }
                                keyWriter.slots[offset + slotIndex]
                            } else {
                                null
                            }
                            if (ObjectEquality.areEqual(key, localMapKey)) {
                                val auxWriter = composer.writer
                                val auxAddress = auxWriter.addressOf(address)
                                val aux: Any? = if (GroupFlags.hasAux(auxWriter.groups, auxAddress)) {
                                    val groups = auxWriter.groups
                                    val dataIndex = auxWriter.dataIndex(groups, auxAddress)
                                    val offset = when (groups[auxAddress * 5 + 1] shr 29) {
                                        0 -> 0
                                        1, 2, 4 -> 1
                                        3, 5, 6 -> 2
                                        else -> 3
                                    }
                                    auxWriter.slots[offset + dataIndex]
                                } else {
                                    SlotMarkers.EMPTY
                                }
                                parentMap = aux as LocalMap
                                composer.providerCache = parentMap
                                return@lookup
                            }
                        }
                        val parentWriter = composer.writer
                        address = parentWriter.parentOf(parentWriter.groups, address)
                    }
                }
                if (composer.reader.groupsSize > 0) {
                    while (group > 0) {
                        val reader = composer.reader
                        val groups = reader.groups
                        val base = group * 5
                        if (groups[base] == 202 && ObjectEquality.areEqual(reader.objectKey(groups, group), localMapKey)) {
                            val updates = composer.providerUpdates
                            var found: LocalMap? =
                                if (updates == null) null else (updates.values as SparseArray<*>).get(group) as LocalMap?
                            if (found == null) {
                                val auxReader = composer.reader
                                found = auxReader.groupAux(auxReader.groups, group) as LocalMap
                            }
                            parentMap = found
                            composer.providerCache = found
                            return@lookup
                        }
                        group = composer.reader.groups[base + 2]
                    }
                }
                parentMap = composer.parentProvider
                composer.providerCache = parentMap
            }
            composer.start(201, ComposerKeys.PROVIDER_KEY, 0, null)
            val providers: LocalMap
            val invalid: Boolean
            if (composer.inserting) {
                val provided = ObjectEquality.buildLocalMap(values, parentMap, LocalMap.EMPTY)
                val builder = LocalMapBuilder(parentMap)
                builder.map = parentMap
                builder.putAll(provided)
                providers = builder.build()
                composer.start(204, valuesKey, 0, null)
                composer.advanceSlot()
                composer.writeValue(providers)
                composer.advanceSlot()
                composer.writeValue(provided)
                composer.endGroup(false)
                composer.hasProvider = true
                invalid = false
            } else {
                val reader = composer.reader
                val oldProviders = reader.groupGet(reader.currentGroup, 0) as LocalMap
                val valuesReader = composer.reader
                val oldValues = valuesReader.groupGet(valuesReader.currentGroup, 1) as LocalMap
                val provided = ObjectEquality.buildLocalMap(values, parentMap, oldValues)
                if (composer.isSkipping() && !composer.reusing && oldValues == provided) {
                    val count = composer.groupNodeCount
                    composer.groupNodeCount = composer.reader.skipGroup() + count
                    invalid = false
                    providers = oldProviders
                } else {
                    val builder = LocalMapBuilder(parentMap)
                    builder.map = parentMap
                    builder.putAll(provided)
                    providers = builder.build()
                    composer.start(204, valuesKey, 0, null)
                    composer.advanceSlot()
                    composer.writeValue(providers)
                    composer.advanceSlot()
                    composer.writeValue(provided)
                    composer.endGroup(false)
                    invalid = composer.reusing || !ObjectEquality.areEqual(providers, oldProviders)
                }
            }
            if (invalid && !composer.inserting) {
                var updates = composer.providerUpdates
                if (updates == null) {
                    updates = IntMapHolder(1)
                    composer.providerUpdates = updates
                }
                val group = composer.reader.currentGroup
                (updates.values as SparseArray<Any?>).put(group, providers)
            }
            invalidStack.push(if (composer.providersInvalid) 1 else 0)
            composer.providersInvalid = invalid
            composer.providerCache = providers
            composer.start(202, localMapKey, 0, providers)
            content.invoke(composer, changed shr 3 and 0xe)
            composer.endGroup(false)
            composer.endGroup(false)
            composer.providersInvalid = invalidStack.pop() != 0
            composer.providerCache = null
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ProviderRecomposer(
                    values, content, changed, 1
                )
            }
        }

        fun deactivateFocus(node: FocusNode, propagationType: Boolean): Boolean {
            return when (node.focusState) {
                FocusState.Deactivated, FocusState.Inactive -> {
                    true
                }

                FocusState.Active -> {
                    node.focusState = FocusState.Inactive
                    notifyFocusChanged(node)
                    true
                }

                FocusState.ActiveParent -> {
                    val isFocused = clearFocusedChild(node)

                    if (isFocused) {
                        node.focusState = FocusState.Inactive
                        notifyFocusChanged(node)
                        true
                    } else {
                        false
                    }
                }

                FocusState.Captured -> {
                    if (propagationType) {
                        node.focusState = FocusState.Inactive
                        notifyFocusChanged(node)
                    }
                    propagationType
                }

                FocusState.DeactivatedParent -> {
                    if (!clearFocusedChild(node)) return false

                    node.focusState = FocusState.Deactivated
                    notifyFocusChanged(node)
                    true
                }
            }
        }

        fun demoteFocus(node: FocusNode) {
            when (node.focusState) {
                FocusState.Deactivated -> {
                    node.focusState = FocusState.Inactive
                    notifyFocusChanged(node)
                    return
                }

                FocusState.DeactivatedParent -> {
                    node.focusState = FocusState.ActiveParent
                    notifyFocusChanged(node)
                    return
                }

                else -> {}
            }
        }

        fun notifyFocusChanged(node: FocusNode) {
            node.focusListener?.onChanged()
        }

        fun grantFocus(node: FocusNode) {
            when (node.focusState) {
                FocusState.Active, FocusState.ActiveParent, FocusState.Inactive -> {
                    node.focusState = FocusState.Active
                    notifyFocusChanged(node)
                    return
                }

                FocusState.Captured -> {
                    node.focusState = FocusState.Captured
                    notifyFocusChanged(node)
                    return
                }

                FocusState.Deactivated, FocusState.DeactivatedParent -> {
                    Logger2.throwIllegalState("Granting focus to a deactivated node.")
                    return
                }
            }
        }

        fun computeScale(
            frameW: Int, frameH: Int, boxW: Int, boxH: Int, scaleType: Int
        ): Double {
            val scaleX = boxW.toDouble() / frameW.toDouble()
            val scaleY = boxH.toDouble() / frameH.toDouble()

            return when (ScaleTypes.ordinalOf(scaleType)) {
                0 -> maxOf(scaleX, scaleY)
                1 -> minOf(scaleX, scaleY)
                else -> {
                    Logger2.throwNoWhenBranchMatched()
                    0.0
                }
            }
        }

        fun createFromIcon(icon: Icon): IconCompat {
            when (getIconType(icon)) {
                2 -> {
                    return IconCompat.createWithResource(null, getIconResPackage(icon), getIconResId(icon))
                }

                4 -> {
                    val uri = getIconUri(icon)!!
                    val text = uri.toString()
                    val compat = IconCompat(4)
                    compat.mObj1 = text
                    return compat
                }

                6 -> {
                    val uri = getIconUri(icon)!!
                    val text = uri.toString()
                    val compat = IconCompat(6)
                    compat.mObj1 = text
                    return compat
                }

                else -> {
                    val compat = IconCompat(-1)
                    compat.mObj1 = icon
                    return compat
                }
            }
        }

        fun runAll(list: ArrayList<*>, continuation: SuspendLambdaBase): Any? {
            return if (list.isEmpty()) {
                EmptyValues.INSTANCE
            } else {
                AwaitAllTask(list.toArray(arrayOfNulls<DeferredValue>(0)) as Array<DeferredValue>).await(continuation)
            }
        }

        fun isSlotFilled(slots: Array<ModifierNodeBase?>, i: Int): Boolean {
            return slots[i] != null
        }

        fun insertIntoSlot(slots: Array<ModifierNodeBase?>, node: ModifierNodeBase, i: Int) {
            node.next = slots[i]
            slots[i] = node
        }

        fun getIconResPackage(icon: Any?): String? {
            if (Build.VERSION.SDK_INT >= 28) {
                return PlatformApiHelper.getIconResPackage(icon)
            } else {
                try {
                    val method = icon!!.javaClass.getMethod("getResPackage")
                    return method.invoke(icon) as String?
                } catch (e: IllegalAccessException) {
                    Log.e("IconCompat", "Unable to get icon package", e)
                    return null
                } catch (e: InvocationTargetException) {
                    Log.e("IconCompat", "Unable to get icon package", e)
                    return null
                } catch (e: NoSuchMethodException) {
                    Log.e("IconCompat", "Unable to get icon package", e)
                    return null
                }
            }
        }

        @Throws(CameraInfoException::class)
        fun findCameraIdByFacing(
            camera: CameraWrapper,
            lensFacing: Int?,
            availableCameraIds: List<*>
        ): String? {
            if (lensFacing == null) return null

            val hasFront = availableCameraIds.contains("0")
            val hasBack = availableCameraIds.contains("1")
            if (!hasFront || !hasBack) return null

            return when (lensFacing) {
                1 -> if ((camera.getCharacteristics("0")
                        .get(CameraCharacteristics.LENS_FACING) as Int) == CameraCharacteristics.LENS_FACING_BACK
                ) "1" else null

                0 -> if ((camera.getCharacteristics("1")
                        .get(CameraCharacteristics.LENS_FACING) as Int) == CameraCharacteristics.LENS_FACING_FRONT
                ) "0" else null

                else -> null
            }
        }

        fun setForegroundColorSpan(string: SpannableString, color: Long, start: Int, end: Int) {
            if (color != ColorValues.UNSPECIFIED) {
                string.setSpan(ForegroundColorSpan(UnitConverter.toArgb(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        fun setTextSizeSpan(
            string: SpannableString, `value`: Long, density: DensityConverter, start: Int, end: Int
        ) {
            val unitType = TextUnits.getType(`value`)
            if (TextUnitType.matches(unitType, 4294967296L)) {
                val spanObj = AbsoluteSizeSpan(CommonUtils4.roundToInt(density.toPx(`value`)), false)
                string.setSpan(spanObj, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (TextUnitType.matches(unitType, 8589934592L)) {
                val spanObj = RelativeSizeSpan(TextUnits.getValue(`value`))
                string.setSpan(spanObj, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        fun parseIntMetadata(data: zzeu): Int {
            var atomSize: Int = data.b()
            if (data.b() != 1684108385) {
                zzeh.c("MetadataUtil", "Failed to parse data atom to int")
                return -1
            }
            data.G(8)
            atomSize -= 16
            val result: Int
            if (atomSize == 1) {
                result = data.K()
            } else if (atomSize == 2) {
                result = data.L()
            } else if (atomSize == 3) {
                result = data.O()
            } else {
                if ((atomSize != 4) || ((data.I() and 128)) != 0) {
                    zzeh.c("MetadataUtil", "Failed to parse data atom to int")
                    return -1
                }
                result = data.h()
            }
            return result
        }

        fun parseTextMetadata(
            atomType: Int, id: String?, data: zzeu
        ): zzake? {
            val atomSize: Int = data.b()
            if (data.b() == 1684108385) {
                data.G(8)
                val textLength: Int = atomSize - 16
                return zzake(
                    id, null,
                    zzgxm.q(data.l(textLength))
                )
            }
            zzeh.c(
                "MetadataUtil",
                ("Failed to parse text attribute: " + zzgb.a(atomType))
            )
            return null
        }

        fun parseIndexCount(
            atomType: Int, id: String?, data: zzeu
        ): zzake? {
            val length1: Int = data.b()
            if (data.b() == 1684108385 && length1 >= 22) {
                data.G(10)
                val index: Int = data.L()
                if (index > 0) {
                    val sb = StringBuilder(index.toString().length)
                    sb.append(index)
                    var text = sb.toString()
                    val count: Int = data.L()
                    if (count > 0) {
                        val length3 = text.length
                        val length4: Int = count.toString().length
                        val sb2 = StringBuilder(length3 + 1 + length4)
                        sb2.append(text)
                        sb2.append("/")
                        sb2.append(count)
                        text = sb2.toString()
                    }
                    return zzake(id, null, zzgxm.q(text))
                }
            }
            zzeh.c(
                "MetadataUtil",
                ("Failed to parse index/count attribute: " + zzgb.a(atomType))
            )
            return null
        }

        fun parseUintMetadata(
            atomType: Int,
            id: String?,
            data: zzeu,
            asTextFrame: Boolean,
            clampToOne: Boolean
        ): zzajz? {
            var parsed: Int = parseIntMetadata(data)
            if (clampToOne) {
                parsed = min(
                    1,
                    parsed
                )
            }
            if (parsed >= 0) {
                return if (asTextFrame) zzake(
                    id, null,
                    zzgxm.q(parsed.toString())
                ) else zzajt(
                    "und", id,
                    parsed.toString()
                )
            }
            zzeh.c(
                "MetadataUtil",
                ("Failed to parse uint8 attribute: " + zzgb.a(atomType))
            )
            return null
        }

        fun computeSelectionDirection(source: SnapshotSource, layoutDirection: Int): Int {
            val isDownstream = ObjectEquality.compare(
                source.value, SnapshotSource.REFERENCE.value,
            ) >= 0
            val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            if (isRtl && isDownstream) {
                return 3
            }
            if (isDownstream) {
                return 1
            }
            if (isRtl) {
                return 2
            }
            return 0
        }

        fun applyMetadata(flags: Int, to: zzap?, format: zzt, from: zzap?, vararg others: zzap) {
            var from = from
            if (from == null) from = zzap()

            if (to != null) {
                val builder = zzgxj<zzfx>(4)
                val entries = to.a
                val size = entries.size
                for (i in 0..<size) {
                    val entry: zzao = entries[i]
                    if (zzfx::class.java.isAssignableFrom(entry.javaClass)) {
                        builder.c(zzfx::class.java.cast(entry))
                    }
                }

                val collected = builder.f()
                val size1 = collected.d
                for (i in 0..<size1) {
                    val typedEntry = collected.get(i) as zzfx
                    if ((("com.android.capture.fps" != typedEntry.a)) || (flags == 2)) {
                        from = from!!.b(typedEntry)
                    }
                }
            }

            for (other in others) {
                from = from!!.a(other)
            }

            if (from!!.a.size > 0) format.k = from
        }
}
