package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Gp
import com.inmobi.media.Hp
import com.inmobi.media.Nq
import com.inmobi.media.Oq
import com.inmobi.media.T5
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONObject
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity
import stepcounter.pedometer.stepstracker.hr.HeartRateResultActivity
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.widgets.BtnLightView

/**
 * Kinds R8 had merged into SwitchTask3 that nothing in the app makes, moved out unchanged: library code (kotlinx
 * serialization enum descriptors and JSON names, an HTTP URL path, a DataStore file, InMobi and Moloco internals) and
 * app lambdas whose classes write the same code inline (achievement resource refresh, BtnLightView's light, the heart
 * rate result, the today list's lazy binding). Their classes are not all in the tree, so this stays out of the build.
 */
class SwitchTask3LibraryParts(val taskId: Int, val firstArg: Any?, val secondArg: Any?) : Supplier2 {

    /**
     * Puts the context in firstArg and the host in secondArg, the order that branches casting
     * firstArg to Context expect.
     */
    constructor(host: HostFragment, context: Context, taskId: Int) : this(taskId, context, host)

    override fun invoke(): Any? {
        when (taskId) {
            0 -> {
                val context = firstArg as Context
                val block = secondArg as DeferredInsets
                var remoteJsonText = ""
                var needDownload = true
                try {
                    val resMetaFile = AchResManager.getConfigFile(context)
                    val lastGetConfigTime = PrefsUtils.getLong(context, "ach_lastGetConfigTime", null)
                    // The cached config is reused only if the file exists, is non-empty and was
                    // fetched less than 24 hours ago (24 * 60 * 60 * 1000 = 86,400,000 ms).
                    // Otherwise it is fetched again from the server.
                    val shouldCheckRemoteConfig = resMetaFile.exists() && resMetaFile.length() > 0 &&
                        System.currentTimeMillis() - lastGetConfigTime < 24L * 60 * 60 * 1000
                    if (shouldCheckRemoteConfig) {
                        remoteJsonText = ConfigCodec.decodeServerString(FileUtils.readContent(resMetaFile))
                        val version = JSONObject(remoteJsonText).optInt("ver", 0)
                        // Resources count as available only for a positive version whose files are
                        // already in place.
                        AchResManager.resAvailable = version > 0 && AchResManager.isVersionReady(context, version.toString())
                        if (AchResManager.resAvailable) {
                            val localeCfg = PrefsUtils.getString(context, "ach_res_ver_locale", null)
                            // A stored locale config means this version is fully set up, so
                            // success is reported without further work.
                            if (!TextUtils.isEmpty(localeCfg)) {
                                AchResManager.notifySuccess(block)
                                return Unit
                            }
                            // Cleared before unpacking, so nothing reads the resources as
                            // available while the cached zip is being extracted.
                            AchResManager.resAvailable = false
                            val resZip = File(
                                AchResManager.getResDir(version, context).toString() + File.separator + "ach_res.zip"
                            )
                            // A missing, non-regular or zero-length zip counts as absent. Flow
                            // then falls through to the version comparison below.
                            val zipFile = if (!resZip.exists() || !resZip.isFile || resZip.length() <= 0) null else resZip
                            if (zipFile != null) {
                                AchResManager.unzipRes(context, version, zipFile, remoteJsonText, block)
                                return Unit
                            }
                        }
                    } else {
                        // The download overwrites the config file in place.
                        AchResManager.getConfigFile(context).let { tempFile ->
                            try {
                                val resConfigUrl = "https://files.example/appself/stepcounter.pedometer.stepstracker/ach_res_config"
                                val connection = URL(resConfigUrl).openConnection() as HttpURLConnection
                                connection.connectTimeout = 5000
                                connection.readTimeout = 5000
                                connection.connect()
                                try {
                                    connection.inputStream.use { input ->
                                        FileOutputStream(tempFile).use { fos ->
                                            val buffer = ByteArray(1024)
                                            var bytesRead: Int
                                            while (input.read(buffer).also { bytesRead = it } != -1) {
                                                fos.write(buffer, 0, bytesRead)
                                            }
                                            fos.flush()
                                        }
                                    }
                                } finally {
                                    connection.disconnect()
                                }
                                // The timestamp is written only after the whole body is copied, so
                                // a failed fetch does not start the 24-hour reuse window.
                                PrefsUtils.putLong(context, "ach_lastGetConfigTime", System.currentTimeMillis())
                            } catch (th: Throwable) {
                                th.toString()
                                // A partly written file is deleted, so the next run cannot take
                                // the cached path with it. remoteJsonText stays empty, which
                                // selects the fallback below.
                                val configFile = AchResManager.getConfigFile(context)
                                if (configFile.exists()) configFile.delete()
                                return@let
                            }
                            remoteJsonText = ConfigCodec.decodeServerString(FileUtils.readContent(tempFile))
                        }
                        // Set even when the fetch failed. Whether to download is then decided by
                        // the version checks below.
                        needDownload = false
                    }
                    val localConfigJson = PrefsUtils.getString(context, "ach_res_ver_locale", null)
                    val localeVer = if (TextUtils.isEmpty(localConfigJson)) 0 else JSONObject(localConfigJson).optInt("ver", 0)
                    val remoteVer: Int
                    // With no config text, a missing "ach_res_ver" means version 1 is assumed and
                    // downloaded only if its files are not ready. Otherwise version 0 is checked.
                    if (TextUtils.isEmpty(remoteJsonText)) {
                        val remoteVersion = PrefsUtils.getString(context, "ach_res_ver", null)
                        if (remoteVersion.isEmpty()) {
                            val ready = AchResManager.isVersionReady(context, 1.toString())
                            needDownload = !ready
                            if (ready) {
                                AchResManager.resAvailable = true
                            }
                            remoteJsonText = "{\"ver\":1}"
                            remoteVer = 1
                        } else {
                            AchResManager.resAvailable = AchResManager.isVersionReady(context, 0.toString())
                            if (AchResManager.resAvailable) {
                                AchResManager.notifySuccess(block)
                                remoteVer = 0
                            } else {
                                remoteVer = 0
                                needDownload = true
                            }
                        }
                    } else {
                        val obj = JSONObject(remoteJsonText)
                        if (!obj.has("ver")) return Unit
                        remoteVer = obj.getInt("ver")
                        // A download is needed when nothing is installed or the server is newer,
                        // e.g. local 3 and remote 5. Equal versions, e.g. 5 and 5, store the
                        // config and succeed. When the remote is older, needDownload keeps its
                        // earlier value.
                        if (localeVer == 0 || remoteVer > localeVer) {
                            needDownload = true
                        } else if (localeVer == remoteVer) {
                            PrefsUtils.putString(context, "ach_res_ver_locale", remoteJsonText)
                            AchResManager.notifySuccess(block)
                            return Unit
                        }
                    }
                    if (needDownload) {
                        // Marked unavailable for the whole download. The outcome reaches the block
                        // through ResDownloadListener on the new thread, not here.
                        AchResManager.resAvailable = false
                        val zipFile3 = AchResManager.getResZipFile(remoteVer, context)
                        val task = DownloadTask()
                        task.targetFile = zipFile3
                        val downloadUrlBase = "https://files.example/appself/stepcounter.pedometer.stepstracker/ach_res"
                        val downloadUrlSuffix = ".zip"
                        task.url = CameraStateNames.concat(remoteVer, downloadUrlBase, downloadUrlSuffix)
                        task.listener = ResDownloadListener(context, remoteVer, zipFile3, remoteJsonText, block)
                        Thread(task).start()
                    } else if (AchResManager.resAvailable) {
                        AchResManager.notifySuccess(block)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    t.message
                    AchResManager.notifyFailure(block)
                }
            }
            1 -> {
                val ctx = firstArg as Context
                val self = secondArg as BtnLightView
                val lightView = AppCompatImageView(ctx)
                lightView.setId(self.lightViewId)
                // 4 is View.INVISIBLE, so the view keeps its space in the layout while hidden.
                lightView.setVisibility(4)
                lightView.setImageResource(R.drawable.ic_button_light)
                // A scale of -1 mirrors the drawable horizontally for right-to-left layouts.
                lightView.setScaleX(if (self.isRtl.value as Boolean) -1.0f else 1.0f)
                lightView.setAdjustViewBounds(true)
                // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
                lightView.setLayoutParams(FrameLayout.LayoutParams(-2, -1))
                return lightView
            }
            4 -> {
                val enumClass = firstArg as EnumValuesSerializer
                val enumInstance = secondArg as String
                val existingValues = enumClass.overriddenDescriptor
                // An overriding descriptor wins. Otherwise one element is added per entry of
                // values by name, so element index follows that array's order.
                return if (existingValues == null) {
                    val allEnumValues = enumClass.values
                    val map = EnumValuesDescriptor(enumInstance, allEnumValues.size)
                    for (enumValue in allEnumValues) {
                        map.addElement(enumValue.name, false)
                    }
                    map
                } else {
                    existingValues
                }
            }
            8 -> {
                val self = firstArg as HeartRateMeasureActivity
                val heartRateInfo = secondArg as HeartRateInfo
                val actionView = self.actionButton.value as View
                // The click listener is removed before the result screen opens, so further taps on
                // the button do nothing while the activity finishes.
                actionView.setOnClickListener(null)
                HeartRateResultActivity.openResult(self, heartRateInfo, false, self.source)
                self.finish()
            }
            9 -> {
                val self = firstArg as View
                val item = secondArg as Gp
                return Hp.a(self, item)
            }
            10 -> {
                val banner = firstArg as InMobiBanner
                val inMobiResponse = secondArg as ByteArray?
                return InMobiBanner.a(banner, inMobiResponse)
            }
            11 -> {
                val serialDescriptor = firstArg as SerialDescriptor
                val json = secondArg as JsonFormat
                // Maps each alternative JSON name to the index of the element that declares it.
                val map = LinkedHashMap<String, Int>()
                var index = 0
                val configuration = json.configuration
                SerialDescriptorHelper.validateKind(json, serialDescriptor)
                val elementsCount = serialDescriptor.elementsCount
                while (index < elementsCount) {
                    val annotations = serialDescriptor.getElementAnnotations(index)
                    val filteredList = ArrayList<Any>()
                    for (annotation in annotations) {
                        if (annotation is JsonNamesAnnotation) {
                            filteredList.add(annotation)
                        }
                    }
                    // Only an element with exactly one such annotation contributes names.
                    val match = if (filteredList.size == 1) filteredList[0] else null
                    val annotation2 = match as JsonNamesAnnotation?
                    if (annotation2 != null) {
                        val names = annotation2.names
                        if (names != null) {
                            for (name in names) {
                                val category = if (serialDescriptor.kind == EnumKindHolder.ENUM) "enum value" else "property"
                                // A name that repeats, whether across two elements or twice on one
                                // element, throws and names both elements. For example, names
                                // ["a","b"] on element 0 and ["c"] on element 1 give {a=0, b=0,
                                // c=1}.
                                if (map.containsKey(name)) {
                                    throw JsonFormatException("The suggested name '$name' for $category ${serialDescriptor.f(index)} is already one of the names for $category " + "${serialDescriptor.f(AppUtils3.getOrThrow(name, map) as Int)} in $serialDescriptor")
                                }
                                map[name] = index
                            }
                        }
                    }
                    index += 1
                }
                // With no alternative names, the shared empty map is returned instead of the
                // mutable one.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            12 -> {
                val view = firstArg as View
                val sn = secondArg as Nq
                return Oq.a(view, sn)
            }
            13 -> {
                val view = firstArg as View
                val listener = secondArg as TodayAdapter
                return LazyViewBinding(view, TodayAdapterAction(listener, 1))
            }
            14 -> {
                val context: Context = firstArg as Context
                val name = secondArg as String
                // Resolves to <filesDir>/datastore/<name>.
                return File(context.filesDir, "datastore/" + name)
            }
            15 -> {
                val self = firstArg as ArrayList<*>
                val self2 = secondArg as ServerUrl
                val url = self2.url
                var path = ""
                // An empty list always gives an empty path.
                if (!(self.isEmpty())) {
                    val schemeLength = self2.resolvedScheme.value.length + 3
                    val end = StringUtils.indexOf(url, '/', schemeLength, 4)
                    if (end != -1) {
                        // The path ends at the first '?' or '#', or at the end of the URL if
                        // neither occurs. A URL with no '/' after the host yields "".
                        val pathSuffix = StringUtils.indexOfAny(url, charArrayOf('?', '#'), end, false)
                        path = if (pathSuffix == -1) {
                            url.substring(end)
                        } else url.substring(end, pathSuffix)
                    }
                }
                return path
            }
            16 -> {
                val downloader = firstArg as com.inmobi.media.c
                val idfaUrl = secondArg as T5
                return com.inmobi.media.c.a(downloader, idfaUrl)
            }
            17 -> {
                val self = firstArg as FrameLayout
                val self2 = secondArg as com.moloco.sdk.internal.c
                // If the frame is already attached the action runs now. Otherwise it is deferred
                // until attachment through the listener.
                if (self.isAttachedToWindow()) {
                    com.moloco.sdk.internal.c.a(self2, self)
                    return Unit
                } else {
                    self.addOnAttachStateChangeListener(com.moloco.sdk.internal.b(self, self2, self))
                }
            }
            18 -> {
                val promise = firstArg as MolocoInitializationListener
                val result = secondArg as MolocoInitStatus
                promise.onMolocoInitializationStatus(result)
            }
            19 -> {
                val view = firstArg as View
                val listener = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u
                view.removeOnAttachStateChangeListener(listener)
            }
            20 -> {
                val sink = firstArg as ValueSink
                val wVar = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w
                sink.accept(wVar)
            }
            21 -> {
                val url = firstArg as String
                val self = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.a(url, self.b, self.d)
            }
            22 -> {
                val view1 = firstArg as View?
                val container: ViewGroup = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z
                // The view is removed only while it is still a direct child of this container. A
                // null view is skipped.
                if (view1?.parent === container) {
                    container.removeView(view1)
                }
            }
            23 -> {
                val self: View = firstArg as View
                val retrieveParentViewCallback = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0
                // Calling removeOnPreDrawListener on a ViewTreeObserver that is no longer alive
                // throws IllegalStateException.
                if (self.viewTreeObserver.isAlive) {
                    self.viewTreeObserver.removeOnPreDrawListener(retrieveParentViewCallback)
                }
            }
            24 -> {
                val self = firstArg as MutableStateHolder<Any?>
                val callback = secondArg as Supplier2
                MolocoLogger.info("AdWebViewRenderer", "Countdown finished - skip button is now available")
                // The state is set before the callback runs, so the callback already sees the skip
                // button as available.
                self.setValue(true)
                callback.invoke()
            }
            else -> {
                return com.inmobi.media.r.a(firstArg as Context, secondArg as com.inmobi.media.l)
            }
        }
        return Unit
    }
}
