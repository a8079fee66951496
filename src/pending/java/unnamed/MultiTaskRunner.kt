/*
 * Runs one of several unrelated jobs chosen by kind, each reading its inputs from the three
 * untyped fields; callers must pair each kind with fields of the matching types, or the casts in
 * invoke throw. Kind 0 refreshes a feature configuration, reusing a cached file newer than a day
 * or downloading a new one, then compares versions to decide whether to fetch the feature archive.
 * Kind 1 hides two views, kind 4 stores work progress inside database transactions, kinds 5 and 6
 * assemble ad SDK objects, and the rest forward the fields to static calls.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.TextureView
import android.view.View
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.inmobi.media.O0
import com.inmobi.media.Rn
import com.inmobi.media.Wh
import com.moloco.sdk.internal.MolocoLogger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.UUID
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import stepcounter.pedometer.stepstracker.view.LottieViewWrapperView

/**
 * kind selects the branch in invoke; first, second and third are interpreted only by that branch.
 */
class MultiTaskRunner(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Supplier {

    /**
     * Shortcut for kind 6 that places the context in second, matching the casts in that branch.
     */
    constructor(
        context: Context,
        player: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e,
        tracker: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t
    ) : this(6, player, context, tracker)

    override fun invoke(): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        var shouldDownload = 1
        val third = this.third
        val second = this.second
        val first = this.first
        // Kinds outside 0 to 6 fall through to the else branch.
        return when (kind) {
            0 -> {
                val manager = first as FeatureConfigManager
                val context = second as Context
                val retryState = third as RetryState
                // owner is the RetryState's manager; its loading flag is cleared on every path
                // that ends without a download.
                val owner = retryState.manager as FeatureConfigManager
                try {
                    StepUtils.debug
                    val file: File = FeatureConfigManager.getConfigFile(context)
                    val age = Math.abs(
                        System.currentTimeMillis()
                                - StepUtils.longPref(context, "lastGetConfigTime_new_feature_ver", null)
                    )
                    LogSettings.enabled
                    val config: String
                    // The cache is used only when the file is non-empty and its timestamp is under
                    // 86400000 ms, i.e. 24 hours, old in either direction, since Math.abs is
                    // applied.
                    if (file.exists() && file.length() > 0L && age < 86400000L) {
                        config = CommonUtils.asString(FileStreamer.readText(file))
                        val cachedVersion = JSONObject(config).optInt("new_feature_ver", 0)
                        // A positive cached version whose feature folder is already populated
                        // means nothing more is needed.
                        if (cachedVersion > 0 && FeatureConfigManager.hasNonEmptyFeatureDir(context, cachedVersion.toString())) {
                            owner.loading = false
                            return unit
                        }
                    } else {
                        // Download branch: response bytes are streamed into the config file in
                        // 1024-byte chunks, and the fetch time is stored only after a successful
                        // copy.
                        val target: File = FeatureConfigManager.getConfigFile(context)
                        try {
                            val connection: URLConnection = URL("https://resource.appvendor.example/appself/stepcounter.pedometer.stepstracker/new_feature_config")
                                .openConnection()
                            val httpConnection = connection as HttpURLConnection
                            httpConnection.setConnectTimeout(5000)
                            httpConnection.setReadTimeout(5000)
                            httpConnection.connect()
                            val inputStream: InputStream = httpConnection.getInputStream()
                            val outputStream = FileOutputStream(target)
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = inputStream.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                outputStream.write(buffer, 0, read)
                            }
                            outputStream.flush()
                            outputStream.close()
                            inputStream.close()
                            httpConnection.disconnect()
                            StepUtils.debug
                            StepUtils.longPref(context, "lastGetConfigTime_new_feature_ver", System.currentTimeMillis())
                        } catch (e: Throwable) {
                            StepUtils.debug
                        }
                        config = CommonUtils.asString(FileStreamer.readText(target))
                        // Marks that the config came from a fresh download; the version comparison
                        // below decides whether that still leads to a zip download.
                        shouldDownload = 0
                    }
                    if (config.length == 0) {
                        FeatureConfigManager.reset(retryState)
                    } else {
                        val saved: String = StepUtils.stringPref(context, "localeConfigKey_new_feature_ver", null)
                        val localVersion: Int
                        // The last saved config holds the local version; with nothing saved the
                        // local version is 0, which always triggers a download.
                        if (!TextUtils.isEmpty(saved)) {
                            localVersion = JSONObject(saved).optInt("new_feature_ver", 0)
                        } else {
                            localVersion = 0
                        }
                        val json = JSONObject(config)
                        if (!json.has("new_feature_ver")) {
                            FeatureConfigManager.reset(retryState)
                        } else {
                            val remoteVersion = json.getInt("new_feature_ver")
                            // Example: local 3, remote 3 saves the config and stops; local 0 or
                            // remote 4 sets shouldDownload; local 3, remote 2 keeps the earlier
                            // flag, so a cached config downloads and a fresh one does not.
                            if (localVersion != 0 && remoteVersion <= localVersion) {
                                if (localVersion == remoteVersion) {
                                    StepUtils.stringPref(context, "localeConfigKey_new_feature_ver", config)
                                    owner.loading = false
                                    return unit
                                }
                            } else {
                                shouldDownload = 1
                            }
                            if (shouldDownload != 0) {
                                manager.downloadFeatureZip(context, remoteVersion, config, retryState)
                            } else {
                                owner.loading = false
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    e.message
                    FeatureConfigManager.reset(retryState)
                }
                unit
            }
            1 -> {
                val fragment: BaseFragment = first as ContentFragment
                val view = second as View
                val lottieView: View = third as LottieViewWrapperView
                // Views are set to View.GONE only while the fragment is attached.
                if (fragment.isAttached()) {
                    view.setVisibility(8)
                    lottieView.setVisibility(8)
                }
                unit
            }
            // Kinds 2 and 3 pass the same parser and Rn but differ in the third argument's type.
            2 -> Rn.a(first as XmlPullParser, second as Rn, third as IntHolder)
            3 -> Rn.a(first as XmlPullParser, second as Rn, third as ArrayList<Float>)
            4 -> {
                val updater = first as ProgressUpdater
                val id = second as UUID
                val data = third as WorkData
                val workSpecId = id.toString()
                val logger = LoggerFactory.get()
                val tag = ProgressUpdater.TAG
                logger.debug(tag, "Updating progress for $id ($data)")
                val database: WorkDatabase = updater.database
                // Outer transaction covers the lookup and the progress insert so both commit or
                // roll back together.
                database.beginTransaction()
                try {
                    val spec = database.v().getWorkSpec(workSpecId)
                    // A missing work spec means progress was set after the worker finished.
                    if (spec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is stored only for state 2, the running state per the warning
                    // logged in the other branch.
                    if (spec.state == 2) {
                        val entry = ProgressEntry(workSpecId, data)
                        val dao: ProgressDao = database.u()
                        // The progress insert runs in its own nested transaction on the DAO's
                        // database.
                        val workDatabaseImpl: DatabaseBase = dao.database as WorkDatabase_Impl
                        workDatabaseImpl.assertNotSuspendingTransaction()
                        workDatabaseImpl.beginTransaction()
                        try {
                            (dao.insertAdapter as InsertAdapter).insert(entry)
                            workDatabaseImpl.setTransactionSuccessful()
                        } finally {
                            workDatabaseImpl.endTransaction()
                        }
                    } else {
                        LoggerFactory.get().warning(
                            tag,
                            "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                        )
                    }
                    database.setTransactionSuccessful()
                } catch (e: Throwable) {
                    try {
                        LoggerFactory.get().error(tag, "Error updating Worker progress", e)
                        throw e
                    } finally {
                        database.endTransaction()
                    }
                }
                database.endTransaction()
                // This branch always returns null rather than Unit.
                null
            }
            5 -> {
                val providers = first as ProviderSet
                val context = second as Context
                val scope = (third as com.moloco.sdk.internal.ilrd.k).a as ProviderScope
                val list = ArrayList<Any?>()
                // Each provider flag present in the set adds one provider instance; an empty set
                // gives an empty result.
                if (providers.contains(com.moloco.sdk.k1.MAX)) {
                    MolocoLogger.info(
                        "IlrdService",
                        "Adding AppLovin as ILRD provider"
                    )
                    list.add(com.moloco.sdk.internal.ilrd.provider.c(context, scope))
                }
                if (providers.contains(com.moloco.sdk.k1.LEVEL_PLAY)) {
                    MolocoLogger.info(
                        "IlrdService",
                        "Adding IronSource as ILRD provider"
                    )
                    list.add(com.moloco.sdk.internal.ilrd.provider.f(context, scope))
                }
                CollectionUtils.toSet(list)
            }
            // Builds a video player controller on a new TextureView with the player's settings and
            // wraps it with the tracker.
            6 -> {
                val context = second as Context
                val player = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e
                val tracker = third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t
                val playerSetting = player.s
                val mediaConfig: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i =
                    com.moloco.sdk.service_locator.h.a()
                val textureView = TextureView(context)
                val parser = com.moloco.sdk.internal.publisher.nativead.parser.b(context, 1)
                val controller = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d(
                    textureView, playerSetting, mediaConfig, parser
                )
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.m(controller, tracker)
            }
            else -> com.inmobi.media.e.a(first as Supplier, second as O0, third as Wh)
        }
    }
}
