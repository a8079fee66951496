/*
 * Bundles many unrelated interface implementations into one class, where the constructor's kind
 * chooses the branch taken by buildLoader, the one-argument zza and supplyValue, while the other
 * overrides behave the same for every kind. Codec queries go straight to MediaCodecList, hit
 * testing continues in a node's outer coordinator with semantics sources, and j builds a wrapped
 * AEAD from the output prefix of each matching keyset entry. fetchSessionIds awaits an
 * installation token and then an installation id, and falls back to fetchInstallationIdFallback
 * when the token fails, so both paths return a SessionRepository. The companion holds preset
 * instances plus two profile-guide helpers: one saves default height and weight, the other sends a
 * target event.
 */
package unnamed

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log

import com.google.android.gms.ads.internal.overlay.zzr
import com.google.android.gms.ads.internal.util.zzbc
import com.google.android.gms.internal.ads.zzagh
import com.google.android.gms.internal.ads.zzagn
import com.google.android.gms.internal.ads.zzakt
import com.google.android.gms.internal.ads.zzamp
import com.google.android.gms.internal.ads.zzbra
import com.google.android.gms.internal.ads.zzcku
import com.google.android.gms.internal.ads.zzddp
import com.google.android.gms.internal.ads.zzdim
import com.google.android.gms.internal.ads.zzdjm
import com.google.android.gms.internal.ads.zzdlb
import com.google.android.gms.internal.firebase_auth_api.zzbm
import com.google.android.gms.internal.firebase_auth_api.zzbq
import com.google.android.gms.internal.firebase_auth_api.zzbt
import com.google.android.gms.internal.firebase_auth_api.zzbv
import com.google.android.gms.internal.firebase_auth_api.zzbx
import com.google.android.gms.internal.firebase_auth_api.zzdb
import com.google.android.gms.internal.firebase_auth_api.zzde
import com.google.android.gms.internal.firebase_auth_api.zzoa
import com.google.android.gms.internal.firebase_auth_api.zzol
import com.google.android.gms.internal.firebase_auth_api.zzpg
import com.google.android.gms.internal.firebase_auth_api.zzpi
import com.google.android.gms.internal.firebase_auth_api.zzzv
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.stats.zzd
import com.google.android.gms.tasks.Task

import java.io.InputStream
import java.security.GeneralSecurityException

import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity
import stepcounter.pedometer.stepstracker.activity.profileguilde.frag.target.EvraNixTargetFrag
import stepcounter.pedometer.stepstracker.activity.profileguilde.frag.target.TargetTitles
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents

// The kind selects which of the shared behaviours an instance performs.
class MultiRoleDelegate(val kind: Int) :
    NodeHitTester,
    CodecListSource,
    EventHandler,
    RequestManagerBuilder,
    LoaderFactory,
    OutputFactory,
    TimeSource,
    zzd,
    ValueSupplier,
    zzbc,
    zzagn,
    zzbq,
    zzdjm {
    /**
     * Fixes kind at 10 and sets a handler built around this instance on the "flutter/spellcheck"
     * channel with the standard codec, so channel calls are handled from construction on.
     */
    constructor(messenger: ChannelMessenger) : this(10) {
        val handler = MultiTypeHandlerLibraryParts(this)
        KnKotlinPlaceholder(22, messenger, "flutter/spellcheck", ChannelCodecs.standard).setHandler(handler)
    }

    /**
     * Index i must lie in 0 until getCodecCount(); otherwise the platform call throws.
     */
    override fun getCodecInfoAt(i: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(i)

    /**
     * Ignores the capabilities object: only the exact pair "secure-playback" with "video/avc"
     * returns true, so "secure-playback" with "video/hevc" returns false.
     */
    override fun isFeatureSupported(name: String, mime: String, cap: MediaCodecInfo.CodecCapabilities): Boolean =
        "secure-playback" == name && "video/avc" == mime

    /**
     * No feature is ever reported as required, whatever the name.
     */
    override fun isFeatureRequired(name: String, cap: MediaCodecInfo.CodecCapabilities): Boolean = false

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    override fun secureDecodersExplicit(): Boolean = false

    /**
     * The node's own bounds and isTouchEvent are not checked here; the outer coordinator decides
     * the result, and true is passed in the slot where a touch flag might be expected.
     */
    override fun childHitTest(
        node: UiNode,
        position: Long,
        result: HitResult,
        isTouchEvent: Boolean,
        isInLayer: Boolean,
    ) {
        val nodes = node.nodes
        // The position must be converted first because the outer coordinator tests in its own
        // local space; a parent-space position would be offset.
        val localPosition = nodes.outer.toLocalPosition(position)
        nodes.outer.hitTest(HitSources.semantics, localPosition, result, true, isInLayer)
    }

    /**
     * Only a type check: any element that is not a SemanticsElement throws ClassCastException.
     */
    override fun validate(element: NodeElement) {
        (element as SemanticsElement)
    }

    /**
     * Returns the same element after the cast, so a wrong type fails here instead of later.
     */
    override fun unwrap(element: NodeElement): Any {
        val semanticsElement = element as SemanticsElement
        return semanticsElement
    }

    /**
     * Builds a new manager on every call; nothing is cached.
     */
    override fun buildRequestManager(
        glide: com.bumptech.glide.a,
        lifecycle: PageLifecycle,
        treeNode: ManagerTree,
        context: Context,
    ): ImageRequestManager = ImageRequestManager(glide, lifecycle, treeNode, context)

    /**
     * Only the zzbm class is served; any other requested class logs an error and yields null
     * instead of throwing.
     */
    override fun j(
        keyset: zzbx,
        c: Class<*>,
    ): Any? {
        if (c == zzbm::class.java) {
            val primitiveFactory = zzdb()
            val prefixMap = zzpi<Any, Any>()
            // Walks every entry by index; only entries whose c equals zzbv.b go into the prefix
            // map, the rest are skipped.
            for (i in 0 until keyset.a.size) {
                val entry = keyset.f(i)
                if (entry.c == zzbv.b) {
                    val key: zzbt = entry.zzb()
                    val prefix: zzzv
                    // zzde keys give their prefix through d() and zzoa keys through c(); any other
                    // key type aborts the whole build with a GeneralSecurityException naming the
                    // key class and parameters.
                    if (key is zzde) {
                        prefix = key.d()
                    } else if (key is zzoa) {
                        prefix = key.c()
                    } else {
                        throw GeneralSecurityException(
                            TextUtil.concat(
                                "Cannot get output prefix for key of class ",
                                key.javaClass.name,
                                " with parameters ",
                                "${key.a()}",
                            ),
                        )
                    }
                    // Each stored value pairs the primitive built for this entry with the entry's
                    // d value, filed under its prefix.
                    prefixMap.a(prefix, AeadEntry(primitiveFactory.a(entry) as zzbm, entry.d))
                }
            }
            val annotations = keyset.a()
            if (annotations != null) {
                throw NullPointerException()
            }
            val logger = zzol.a
            // The prefix map is turned into zzpg; the primary entry from keyset.n() is built
            // separately and passed first, and the same logger fills both logger slots.
            val prefixes = zzpg(prefixMap.a)
            return c.cast(
                WrappedAead(
                    AeadEntry(primitiveFactory.a(keyset.n()) as zzbm, keyset.n().d),
                    prefixes,
                    logger,
                    logger,
                ),
            )
        }
        CameraLog.logError("AeadConfigurationV1 can only create AEADs")
        return null
    }

    /**
     * Wall-clock time, so values can jump if the device clock changes.
     */
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun teardown() {}

    /**
     * Width and height are ignored; every call returns a new discarding sink.
     */
    override fun createOutput(
        width: Int,
        height: Int,
    ): TrackSink = DiscardingTrackSink()

    /**
     * Children are tested unless the node's semantics config sets clearsChildren; a node with no
     * semantics or no config always lets children be tested.
     */
    override fun shouldHitTestChildren(node: UiNode): Boolean {
        BoolDelegate.findSemantics(node)?.getConfig()?.let {
            return !it.clearsChildren
        }
        return true
    }

    /**
     * Kind 11 builds a Uri to ParcelFileDescriptor loader with flag 0; every other kind, including
     * all presets, builds a RemoteUrl to InputStream loader with flag 1.
     */
    override fun buildLoader(registry: LoaderRegistry): Loader =
        when (kind) {
            11 -> WrappingLoader(registry.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            else -> WrappingLoader(registry.build(RemoteUrl::class.java, InputStream::class.java), 1)
        }

    override fun getMode(): Int = 2

    override fun onEvent(signal: Signal) {}

    /**
     * Returns a new two-element array on each call, zzamp first and zzakt second.
     */
    override fun zza(): Array<zzagh> {
        val flag = zzcku.w
        return arrayOf(zzamp(), zzakt())
    }

    /**
     * Kinds 24 to 27 each cast to one type; every other kind, such as 28 or 29, treats the
     * argument as zzbra, and an argument of the wrong type throws ClassCastException.
     */
    override fun zza(any: Any) {
        when (kind) {
            24 -> (any as zzddp).zzf()
            25 -> (any as zzr).f2()
            26 -> (any as zzdim).c()
            27 -> (any as zzdlb).zzh()
            else -> (any as zzbra).c()
        }
    }

    /**
     * Kinds 18, 20 and 22 return zze(), zzp() and U() of the object from zzags.b.get(); any other
     * kind, e.g. 21, returns k() converted with toInt(), so the result type depends on kind.
     */
    override fun supplyValue(): Any =
        when (kind) {
            18 -> {
                val flags = zzfy.a
                zzags.b
                    .get()
                    .zze()
            }
            20 -> {
                val flags = zzfy.a
                zzags.b
                    .get()
                    .zzp()
            }
            22 -> {
                val flags = zzfy.a
                zzags.b
                    .get()
                    .U()
            }
            else -> {
                val flags = zzfy.a
                zzags.b
                    .get()
                    .k()
                    .toInt()
            }
        }

    /**
     * Order matters: the token is awaited first, and on failure the fallback does the id lookup
     * and receives the still-empty installationId string as its token.
     */
    suspend fun fetchSessionIds(source: SessionAuthSource): SessionRepository {
        var installationId = ""
        // The cast sits inside the try, so a source of another type, a failed task or a null token
        // (via !!) all end in the fallback.
        val authToken = try {
            val installations = source as FirebaseInstallationsAdapter
            val tokenTask = installations.getToken() as Task<InstallationToken?>
            val installationToken = TaskAwait.await(tokenTask)
            installationToken!!.token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            return fetchInstallationIdFallback(source, installationId)
        }

        // An id failure is only logged: the repository still carries the token with an empty id.
        try {
            val idTask = (source as FirebaseInstallationsAdapter).getId() as Task<String?>
            val id = TaskAwait.await(idTask)
            if (id != null) {
                installationId = id
            }
        } catch (e2: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e2)
        }
        return SessionRepository(installationId, authToken)
    }

    /**
     * Repeats the id lookup for the path where no token could be read; the token argument is
     * passed through unchanged.
     */
    private suspend fun fetchInstallationIdFallback(
        source: SessionAuthSource,
        token: String,
    ): SessionRepository {
        var installationId: String? = ""
        try {
            val task = (source as FirebaseInstallationsAdapter).getId() as Task<String?>
            val res = TaskAwait.await(task)
            if (res != null) {
                installationId = res
            }
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }
        // installationId starts as "" and is only set to non-null results, so !! cannot throw.
        return SessionRepository(installationId!!, token)
    }

    /**
     * Preset instances for kinds 18 to 29 except 19 and 23.
     */
    companion object {
        val ROLE_18 = MultiRoleDelegate(18)

        val ROLE_20 = MultiRoleDelegate(20)

        val ROLE_21 = MultiRoleDelegate(21)

        val ROLE_22 = MultiRoleDelegate(22)

        val ROLE_24 = MultiRoleDelegate(24)

        val ROLE_25 = MultiRoleDelegate(25)

        val ROLE_26 = MultiRoleDelegate(26)

        val ROLE_27 = MultiRoleDelegate(27)

        val ROLE_28 = MultiRoleDelegate(28)

        val ROLE_29 = MultiRoleDelegate(29)

        /**
         * Refreshes the ad id provider, writes false under key_setprofile and updates widgets
         * before anything else; height and weight are written only when applyDefaults is true.
         */
        fun applyProfileSettings(activity: BaseAdActivity, applyDefaults: Boolean) {
            AdIdProvider.getInstance().refresh(activity)
            val prefs = StepUtils.getPrefs(activity)
            prefs.put(activity, "key_setprofile", false, false)

            val widgetsEnabled = stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil.enabled
            val applicationContext = activity.applicationContext
            stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil.updateWidgets(applicationContext)

            if (applyDefaults) {
                // A stored value of -1 means no unit was chosen yet, so the locale's unit is used;
                // any other value uses the saved unit.
                val unit =
                    if ((StepUtils.getPrefs(activity).get(activity, StringResolver.resolve("", ""), -1) as Number).toInt() == -1) {
                        LogHelper.getInstance()
                        StringResolver.resolve("", "")
                        StringResolver.resolve("", "")
                        StepUtils.getUnitForLocale(activity)
                    } else {
                        LogHelper.getInstance()
                        StringResolver.resolve("", "")
                        StringResolver.resolve("", "")
                        StepUtils.getSavedUnit(activity)
                    }

                val weight = StepUtils.getWeight(activity, unit, StepUtils.getProfileType(activity))
                // With a non-metric unit, a height of 170 becomes about 66.93 through the 0.3937
                // factor below before rounding; unit 0 keeps 170.
                val height = StepUtils.getHeight(activity, unit, StepUtils.getProfileType(activity))
                // Centimetres to inches when a non-metric unit is selected.
                val heightValue = if (unit != 0) FloatUtil.round(height * 0.3937f) else height

                // Only values the guide has not saved yet are written, so values already saved
                // stay as they are.
                if (!ProfileGuideActivity.heightSaved) {
                    StepUtils.setHeight(activity, heightValue, unit, false)
                    LogHelper.getInstance()
                    StringResolver.resolve("", "")
                    StringResolver.resolve("", "")
                }

                if (!ProfileGuideActivity.weightSaved) {
                    StepUtils.setWeight(activity, weight, unit, false, true)
                    LogHelper.getInstance()
                    StringResolver.resolve("", "")
                    StringResolver.resolve("", "")
                }
            }
        }

        /**
         * Does nothing unless the guide's targetChanged flag is set, and the event is sent only
         * when FeatureGate.matchesStoredValue() returns true.
         */
        fun sendProfileGuideEvent(context: Context) {
            if (ProfileGuideActivity.targetChanged) {
                val list = StepUtils.getTargets(context)
                val selectedTarget = EvraNixTargetFrag.selectedTarget
                // A null target list becomes the shared empty list, so joinTargetNames always
                // receives a list.
                val targets = if (list != null) {
                    CollectionUtils.toList(list)
                } else {
                    EmptyItems.INSTANCE
                }
                var targetNames = TargetTitles.joinTargetNames(targets)
                // An empty joined name string is replaced by a string from StringResolver before
                // the value is built.
                if (targetNames.length == 0) {
                    targetNames = StringResolver.resolve("", "")
                }
                // The event value joins ColorResolver.prefix, the device id and the target names
                // in that order.
                val eventValue = CommonUtils4.join(ColorResolver.prefix, WidgetEvents.getDeviceId(), targetNames)
                val category = StringResolver.resolve("", "")
                val action = StringResolver.resolve("", "")
                val label = StringResolver.resolve("", "")
                if (FeatureGate.matchesStoredValue()) {
                    CommonUtils4.sendEvent(context, category, action, eventValue, label)
                }
            }
        }
    }
}
