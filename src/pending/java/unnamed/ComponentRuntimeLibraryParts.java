package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbd;
import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzbiz;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzgxo;
import com.google.android.gms.internal.ads.zzno;
import com.google.android.gms.internal.ads.zzxo;
import com.google.android.gms.internal.firebase_auth_api.zzafa;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;

/**
 * Library code R8 had merged into ComponentRuntime (Firebase component lookups, ExoPlayer period matching, AppCompat
 * tint lists and rating drawables, CameraX preview session, lifecycle observer lists, Firebase Auth reCAPTCHA tokens,
 * an ads h5 event callback): moved out unchanged, as nothing in the app calls it; ComponentRuntime keeps its fields and
 * the members that compile as they are.
 */
public final class ComponentRuntimeLibraryParts implements DependencyContainer {

    private Object declaredTypes;
    private Object delegate;
    private Object fallbackItem;
    private Object secondaryItem;
    private Object resultCache;
    private Object registry;

    /**
     * Returns the first list entry that matches the current period and ad position. The fallback
     * is tried only when the list is empty, so a non-empty list with no match gives null.
     */
    public static zzxo findMatch(zzno player, zzgxm preloadDataList, zzxo fallback, zzbd period) {
        zzbf mediaItemComparator = player.d();
        player.c.b();
        int currentIndex = player.b.r();
        Object periodUid;
        // With an empty timeline the uid is null, and since equals(null) is false, nothing can
        // match.
        if (mediaItemComparator.g()) {
            periodUid = null;
        } else {
            periodUid = mediaItemComparator.f(currentIndex);
        }
        // The period is filled only when the timeline is non-empty and player.g() is false.
        if (!player.g() && !mediaItemComparator.g()) {
            mediaItemComparator.d(currentIndex, period, false);
            player.e();
            String deviceInfo = zzfm.a;
        }
        int size = preloadDataList.size();
        for (int i = 0; i < size; i++) {
            zzxo preloadData = (zzxo) preloadDataList.get(i);
            if (matchesTarget(preloadData, periodUid, player.g(), player.h(), player.i())) {
                return preloadData;
            }
        }
        if (preloadDataList.isEmpty() && fallback != null) {
            if (matchesTarget(fallback, periodUid,
                    player.g(), player.h(), player.i())) {
                return fallback;
            }
        }
        return null;
    }

    /**
     * The uid must match first, and a null preloadData.a throws NullPointerException. When
     * isPlayingAd is true, b and c must equal the given group and index. Otherwise b and e must
     * both be -1, and the index arguments are ignored.
     */
    public static boolean matchesTarget(zzxo preloadData, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup) {
        if (!preloadData.a.equals(periodUid)) {
            return false;
        }
        if (isPlayingAd) {
            return preloadData.b == adGroupIndex && preloadData.c == adIndexInAdGroup;
        } else {
            return preloadData.b == -1 && preloadData.e == -1;
        }
    }

    /**
     * ColorStateList takes the first state that matches. Disabled must therefore come before
     * pressed and focused, and the empty state comes last so it acts as the default.
     */
    public static ColorStateList createColorStateList(int i, Context context) {
        int[] colors = new int[4];
        int highlight = ThemeAttrs.getThemeAttrColor(R.attr.colorControlHighlight, context);
        int disabled = ThemeAttrs.getDisabledThemeAttrColor(R.attr.colorButtonNormal, context);
        int[][] states = new int[4][];
        states[0] = ThemeAttrs.DISABLED_STATE;
        states[1] = ThemeAttrs.PRESSED_STATE;
        states[2] = ThemeAttrs.FOCUSED_STATE;
        states[3] = ThemeAttrs.EMPTY_STATE;
        colors[0] = disabled;
        colors[1] = ColorMath.composite(highlight, i);
        colors[2] = ColorMath.composite(highlight, i);
        colors[3] = i;
        return new ColorStateList(states, colors);
    }

    /**
     * Works like findMatch, but outside ads an entry must also carry the same next ad group index
     * as the current position. The fallback is tried only when the list is empty.
     */
    public static TagState findCurrentItem(MediaPlayerApi player, ImmutableList2 immutableList, TagState tagState, TimelinePeriod period) {
        PlayerCore exoPlayerImpl = (PlayerCore) player;
        Timeline2 timeline = exoPlayerImpl.getCurrentTimeline();
        exoPlayerImpl.verifyApplicationThread();
        int currentIndex;
        // An empty playback timeline yields index 0.
        if (exoPlayerImpl.playbackInfo.timeline.isEmpty()) {
            currentIndex = 0;
        } else {
            PlaybackSnapshot prevState = exoPlayerImpl.playbackInfo;
            currentIndex = prevState.timeline.getIndexOfPeriod(prevState.periodId.periodUid);
        }
        Object periodUid;
        if (timeline.isEmpty()) {
            periodUid = null;
        } else {
            periodUid = timeline.getUidOfPeriod(currentIndex);
        }
        // Stays -1 while an ad plays; it is only compared in the non-ad case.
        int nextAdGroupIndex = -1;
        if (!exoPlayerImpl.isPlayingAd()) {
            if (!timeline.isEmpty()) {
                // The current position is converted to microseconds and made relative to the
                // period by subtracting positionInWindowUs.
                nextAdGroupIndex = timeline.getPeriod(currentIndex, period, false)
                        .getAdGroupIndexAfterPositionUs(ClassInitHelper.msToUs(exoPlayerImpl.getCurrentPosition()) - period.positionInWindowUs);
            }
        }
        int size = immutableList.size();
        for (int i = 0; i < size; i++) {
            TagState mediaItemHolder = (TagState) immutableList.get(i);
            if (isSameItem(mediaItemHolder, periodUid, exoPlayerImpl.isPlayingAd(), exoPlayerImpl.getCurrentAdGroupIndex(), exoPlayerImpl.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return mediaItemHolder;
            }
        }
        if (immutableList.isEmpty() && tagState != null) {
            if (isSameItem(tagState, periodUid, exoPlayerImpl.isPlayingAd(), exoPlayerImpl.getCurrentAdGroupIndex(), exoPlayerImpl.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return tagState;
            }
        }
        return null;
    }

    /**
     * Builds a three-layer drawable from the full and half star, each sized to dimension resource
     * i in pixels. The layer order fixes which drawable gets each id below.
     */
    public static LayerDrawable createRatingDrawable(TintResources tintResources, Context context, int i) {
        BitmapDrawable tiledLayer;
        BitmapDrawable starLayer;
        BitmapDrawable halfStarLayer;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable starDrawable = tintResources.getDrawable(R.drawable.abc_star_black_48dp, context);
        Drawable halfStarDrawable = tintResources.getDrawable(R.drawable.abc_star_half_black_48dp, context);
        // A source bitmap is reused only when it already has exactly that square size. Anything
        // else is drawn into a new ARGB_8888 bitmap of that size.
        if ((starDrawable instanceof BitmapDrawable) && starDrawable.getIntrinsicWidth() == dimensionPixelSize && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            starLayer = (BitmapDrawable) starDrawable;
            // The tiled layer is a separate drawable over the same bitmap, so its repeat tile mode
            // does not change starLayer.
            tiledLayer = new BitmapDrawable(starLayer.getBitmap());
        } else {
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(canvas);
            starLayer = new BitmapDrawable(createBitmap);
            tiledLayer = new BitmapDrawable(createBitmap);
        }
        // Only the third layer repeats across the width; the half star is not tiled.
        tiledLayer.setTileModeX(Shader.TileMode.REPEAT);
        if ((halfStarDrawable instanceof BitmapDrawable) && halfStarDrawable.getIntrinsicWidth() == dimensionPixelSize && halfStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            halfStarLayer = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(canvas2);
            halfStarLayer = new BitmapDrawable(createBitmap2);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{starLayer, halfStarLayer, tiledLayer});
        // Ids are set by layer index, so reordering the array above changes which drawable each id
        // names.
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);
        return layerDrawable;
    }

    /**
     * Matches when the uid is equal and one of two cases holds. Either an ad is playing with the
     * same group and index, or no ad is playing, the entry's group is -1 and its nextAdGroupIndex
     * equals the given one. A null tagState.periodUid throws NullPointerException.
     */
    public static boolean isSameItem(TagState tagState, Object periodUid, boolean playingAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        Object uid = tagState.periodUid;
        int groupIndex = tagState.adGroupIndex;
        if (!uid.equals(periodUid)) {
            return false;
        }
        if ((!playingAd || groupIndex != adGroupIndex || tagState.adIndexInAdGroup != adIndexInAdGroup) && (playingAd || groupIndex != -1 || tagState.nextAdGroupIndex != nextAdGroupIndex)) {
            return false;
        }
        return true;
    }

    public static void applyTint(Drawable drawable, int i, PorterDuff.Mode mode) {
        // mutate() keeps the color filter from reaching other drawables that share the same
        // constant state.
        Drawable wrap = drawable.mutate();
        // A null mode falls back to TintManager.DEFAULT_MODE.
        if (mode == null) {
            mode = TintManager.DEFAULT_MODE;
        }
        PorterDuff.Mode defaultMode = TintManager.DEFAULT_MODE;
        PorterDuffColorFilter filter;
        synchronized (TintManager.class) {
            filter =
                    TintResources.getColorFilter(i, mode);
        }
        wrap.setColorFilter(filter);
    }

    @Override
    public final Object get(Class cls) {
        // Only declared types are served. If Checks.fail returns, the caller gets null.
        if (((Set) declaredTypes).contains(ClassPair.of(cls))) {
            Object instance = ((DependencyContainer) delegate).get(cls);
            if (!cls.equals(EventPublisher.class)) {
                return instance;
            }
            // An EventPublisher request gets a new RestrictedPublisher instead of the delegate's
            // instance.
            EventPublisher publisher = (EventPublisher) instance;
            return new RestrictedPublisher();
        } else {
            Checks.fail(cls, ".", "Attempting to request an undeclared dependency ");
            return null;
        }
    }

    @Override
    public final Set getSet(ClassPair classPair) {
        if (((Set) fallbackItem).contains(classPair)) {
            return ((DependencyContainer) delegate).getSet(classPair);
        }
        Checks.fail(classPair, ">.", "Attempting to request an undeclared dependency Set<");
        return null;
    }

    @Override
    public final AuthListener getProvider(Class cls) {
        return getProvider(ClassPair.of(cls));
    }

    @Override
    public final AuthListener getSetProvider(ClassPair classPair) {
        if (((Set) secondaryItem).contains(classPair)) {
            return ((DependencyContainer) delegate).getSetProvider(classPair);
        }
        Checks.fail(classPair, ">>.", "Attempting to request an undeclared dependency Provider<Set<");
        return null;
    }

    @Override
    public final DeferredValue getDeferred(ClassPair classPair) {
        if (((Set) resultCache).contains(classPair)) {
            return ((DependencyContainer) delegate).getDeferred(classPair);
        }
        Checks.fail(classPair, ">.", "Attempting to request an undeclared dependency Deferred<");
        return null;
    }

    @Override
    public final AuthListener getProvider(ClassPair classPair) {
        if (((Set) registry).contains(classPair)) {
            return ((DependencyContainer) delegate).getProvider(classPair);
        }
        Checks.fail(classPair, ">.", "Attempting to request an undeclared dependency Provider<");
        return null;
    }

    @Override
    public final Object get(ClassPair classPair) {
        if (((Set) declaredTypes).contains(classPair)) {
            return ((DependencyContainer) delegate).get(classPair);
        }
        Checks.fail(classPair, ".", "Attempting to request an undeclared dependency ");
        return null;
    }


    /**
     * Null is skipped. A period present in the new timeline maps to it. Otherwise the timeline
     * stored for it in resultCache is kept, and the period is dropped if none was stored.
     */
    public final void addCandidate(MapBuilder builder, TagState tagState, Timeline2 timeline) {
        if (tagState != null) {
            if (timeline.getIndexOfPeriod(tagState.periodUid) != -1) {
                builder.put(tagState, timeline);
                return;
            }
            Timeline2 timeline2 = (Timeline2) ((FrozenMap) resultCache).get(tagState);
            if (timeline2 != null) {
                builder.put(tagState, timeline2);
            }
        }
    }

    /**
     * Builds a session config whose output is a new surface of the size held in fallbackItem. The
     * output surface is kept in declaredTypes and the error listener in delegate.
     */
    public final CaptureSessionConfig buildPreviewSurface() {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        Size size = (Size) fallbackItem;
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(surfaceTexture);
        SessionConfigBuilder builder = SessionConfigBuilder.createFrom((PreviewUseCaseConfig) resultCache, size);
        builder.captureBuilder.templateType = 1;
        OutputSurface outputSurface = new FixedSurface(surface);
        declaredTypes = outputSurface;
        ListenableFuture terminationFuture = CompatHelpers.wrapFuture(outputSurface.terminationFuture);
        TaggedHolder2 releaseTask = new TaggedHolder2(surface, surfaceTexture, false, 17);
        WorkExecutor executor = ObjectEquality.defaultExecutor();
        // The surface and texture are passed to a listener on the termination future, which runs
        // on the default executor.
        terminationFuture.addListener(new DispatchRunnable7LibraryParts(0, terminationFuture, releaseTask), executor);
        builder.addSurface((FixedSurface) declaredTypes, CameraCapability.DEFAULT, -1);
        SessionErrorListener previousListener = (SessionErrorListener) delegate;
        // The previous error listener is closed before a new one replaces it, so only the latest
        // stays attached.
        if (previousListener != null) {
            previousListener.close();
        }
        SessionErrorListener errorListener = new SessionErrorListener(new ErrorCallback(this, 2));
        delegate = errorListener;
        builder.errorListener = errorListener;
        return builder.build();
    }

    /**
     * Walks a copy of both sets in order and stops at observerNode, which is left untouched. If
     * observerNode is absent, every node is processed.
     */
    public final void cancelUpTo(ObserverNode observerNode) {
        for (Object item : snapshotAll()) {
            ObserverNode node = (ObserverNode) item;
            if (node == observerNode) {
                return;
            }
            // Surfaces are closed and cleared under the node's lock, so a later pass finds null
            // and skips them. The session is released outside the lock.
            synchronized (node.lock) {
                List surfaces = node.surfaces;
                if (surfaces != null) {
                    for (OutputSurface captureCallbackContainer : (List<OutputSurface>) surfaces) {
                        captureCallbackContainer.close();
                    }
                    node.surfaces = null;
                }
            }
            node.session.release();
        }
    }

    public final DeferredValue getDeferred(Class cls) {
        return getDeferred(ClassPair.of(cls));
    }

    /**
     * Returns the tint list for drawable id i, or null when none applies. Explicit ids are tested
     * before the arrays, so an id listed in both gets the explicit tint.
     */
    public final ColorStateList getTintFor(int i, Context context) {
        if (i == R.drawable.abc_edit_text_material) {
            return CompatHelpers.getColorStateList(R.color.abc_tint_edittext, context);
        }
        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
            return CompatHelpers.getColorStateList(R.color.abc_tint_switch_track, context);
        }
        if (i == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeAttrs.getThemeAttrColorStateList(R.attr.colorSwitchThumbNormal, context);
            // Without a stateful theme list, all three colors come from theme attributes.
            // Otherwise the disabled and default colors are read from that list.
            if (thumbColors == null || !thumbColors.isStateful()) {
                states[0] = ThemeAttrs.DISABLED_STATE;
                colors[0] = ThemeAttrs.getDisabledThemeAttrColor(R.attr.colorSwitchThumbNormal, context);
                states[1] = ThemeAttrs.CHECKED_STATE;
                colors[1] = ThemeAttrs.getThemeAttrColor(R.attr.colorControlActivated, context);
                states[2] = ThemeAttrs.EMPTY_STATE;
                colors[2] = ThemeAttrs.getThemeAttrColor(R.attr.colorSwitchThumbNormal, context);
            } else {
                states[0] = ThemeAttrs.DISABLED_STATE;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = ThemeAttrs.CHECKED_STATE;
                colors[1] = ThemeAttrs.getThemeAttrColor(R.attr.colorControlActivated, context);
                states[2] = ThemeAttrs.EMPTY_STATE;
                colors[2] = thumbColors.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        } else if (i == R.drawable.abc_btn_default_mtrl_shape) {
            return createColorStateList(ThemeAttrs.getThemeAttrColor(R.attr.colorButtonNormal, context), context);
        } else {
            if (i == R.drawable.abc_btn_borderless_material) {
                return createColorStateList(0, context);
            }
            if (i == R.drawable.abc_btn_colored_material) {
                return createColorStateList(ThemeAttrs.getThemeAttrColor(R.attr.colorAccent, context), context);
            }
            if (i == R.drawable.abc_spinner_mtrl_am_alpha || i == R.drawable.abc_spinner_textfield_background_material) {
                return CompatHelpers.getColorStateList(R.color.abc_tint_spinner, context);
            }
            if (containsInt((int[]) registry, i)) {
                return ThemeAttrs.getThemeAttrColorStateList(R.attr.colorControlNormal, context);
            }
            if (containsInt((int[]) secondaryItem, i)) {
                return CompatHelpers.getColorStateList(R.color.abc_tint_default, context);
            }
            if (containsInt((int[]) delegate, i)) {
                return CompatHelpers.getColorStateList(R.color.abc_tint_btn_checkable, context);
            }
            if (i == R.drawable.abc_seekbar_thumb_material) {
                return CompatHelpers.getColorStateList(R.color.abc_tint_seek_thumb, context);
            }
        }
        return null;
    }

    /**
     * Rebuilds resultCache from the candidates. addCandidate reads the previous resultCache, so
     * the assignment at the end must stay after every call.
     */
    public final void refreshSelection(Timeline2 timeline) {
        MapBuilder builder = MapFactory.builder();
        ImmutableList2 candidates = (ImmutableList2) registry;
        // With a non-empty list, every entry is added, plus fallbackItem when it is not in the
        // list. With an empty list, secondaryItem, delegate and fallbackItem are added, each
        // skipped when it equals an earlier one.
        if (!candidates.isEmpty()) {
            int i = 0;
            while (true) {
                int size = ((ImmutableList2) registry).size();
                candidates = (ImmutableList2) registry;
                if (i >= size) {
                    break;
                }
                addCandidate(builder, (TagState) ((ImmutableList2) registry).get(i), timeline);
                i++;
            }
            if (!candidates.contains((TagState) fallbackItem)) {
                addCandidate(builder, (TagState) fallbackItem, timeline);
            }
        } else {
            addCandidate(builder, (TagState) secondaryItem, timeline);
            if (!ModifierOps.areEqual((TagState) delegate, (TagState) secondaryItem)) {
                addCandidate(builder, (TagState) delegate, timeline);
            }
            if (!ModifierOps.areEqual((TagState) fallbackItem, (TagState) secondaryItem) &&
                    !ModifierOps.areEqual((TagState) fallbackItem, (TagState) delegate)) {
                addCandidate(builder, (TagState) fallbackItem, timeline);
            }
        }
        resultCache = builder.build(true);
    }

    /**
     * A bool of true skips any stored task and starts a fresh config fetch; otherwise a stored
     * task for the key is reused. Either way the token step is chained onto the resulting task. A
     * null bool throws NullPointerException.
     */
    public final Task fetchToken(String applicationId, Boolean bool, RecaptchaAction recaptchaAction) {
        // Empty keys share the "*" entry.
        boolean isEmptyKey = ExploreUtils.isEmpty(applicationId);
        String str = applicationId;
        if (isEmptyKey) {
            str = "*";
        }
        Task task = getTask(str);
        if (bool.booleanValue() || task == null) {
            String str2 = applicationId;
            if (ExploreUtils.isEmpty(applicationId)) {
                str2 = "*";
            }
            if (bool.booleanValue()) {
                task = null;
            } else {
                task = getTask(str2);
            }
            if (task == null) {
                FirebaseAuth firebaseAuth = (FirebaseAuth) secondaryItem;
                zzafa authApi = firebaseAuth.e;
                String tenantId = firebaseAuth.i;
                Task configTask = authApi.a(new RecaptchaConfigRequest(tenantId, 1));
                Task taskContinueWithTask = configTask.continueWithTask(new RecaptchaInitContinuation(this, str2));
                return taskContinueWithTask.continueWithTask(new RecaptchaTokenContinuation(this, recaptchaAction));
            }
        }
        return task.continueWithTask(new RecaptchaTokenContinuation(this, recaptchaAction));
    }

    /**
     * Returns callbackName("h5adsEvent",{...}); as one string. putOpt leaves out null values, so
     * unset fields are absent from the JSON.
     */
    public final String buildEventJson() {
        zzbiz flag = zzbjg.ub;
        String callbackName = (String) zzba.e.c.a(flag);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("objectId", (Long) declaredTypes);
            jSONObject.put("eventCategory", (String) registry);
            jSONObject.putOpt("event", (String) resultCache);
            jSONObject.putOpt("errorCode", (Integer) fallbackItem);
            jSONObject.putOpt("rewardType", (String) secondaryItem);
            jSONObject.putOpt("rewardAmount", (Integer) delegate);
        } catch (JSONException e) {
            int logLevel = zze.b;
            zzo.f("Could not convert parameters to JSON.");
        }
        String params = jSONObject.toString();
        int length = String.valueOf(callbackName).length();
        // The 14 counts ("h5adsEvent", and the 2 counts );. Example: callback "cb" and params "{}"
        // give 2 + 2 + 14 + 2 = 20, the exact length of cb("h5adsEvent",{});.
        int capacity = String.valueOf(params).length() + (length + 14);
        return StringBuilders.appendAll(new StringBuilder(capacity + 2), callbackName, "(\"h5adsEvent\",", params, ");");
    }

    /**
     * Same selection as refreshSelection over the other types, where Objects.equals treats two
     * nulls as equal. resultCache must be assigned only after every addPeriodCandidate call, since
     * each reads its previous value.
     */
    public final void refreshPeriodSelection(zzbf timeline) {
        zzgxo builder = new zzgxo(4);
        zzgxm periods = (zzgxm) registry;
        if (!periods.isEmpty()) {
            int i = 0;
            while (true) {
                int size = ((zzgxm) registry).size();
                periods = (zzgxm) registry;
                if (i >= size) {
                    break;
                }
                addPeriodCandidate(builder, (zzxo) ((zzgxm) registry).get(i), timeline);
                i++;
            }
            if (!periods.contains((zzxo) fallbackItem)) {
                addPeriodCandidate(builder, (zzxo) fallbackItem, timeline);
            }
        } else {
            addPeriodCandidate(builder, (zzxo) secondaryItem, timeline);
            if (!Objects.equals((zzxo) delegate, (zzxo) secondaryItem)) {
                addPeriodCandidate(builder, (zzxo) delegate, timeline);
            }
            if (!Objects.equals((zzxo) fallbackItem, (zzxo) secondaryItem) &&
                    !Objects.equals((zzxo) fallbackItem, (zzxo) delegate)) {
                addPeriodCandidate(builder, (zzxo) fallbackItem, timeline);
            }
        }
        resultCache = builder.d(true);
    }

    /**
     * Null is skipped. When timeline.e returns -1 for periodId.a, the timeline stored in
     * resultCache is used, and the entry is dropped if none was stored.
     */
    public final void addPeriodCandidate(zzgxo builder, zzxo periodId, zzbf timeline) {
        if (periodId != null) {
            if (timeline.e(periodId.a) != -1) {
                builder.a(periodId, timeline);
                return;
            }
            zzbf cachedTimeline =
                    (zzbf) ((TimelineLookup) resultCache).get(periodId);
            if (cachedTimeline != null) {
                builder.a(periodId, cachedTimeline);
            }
        }
    }
}
