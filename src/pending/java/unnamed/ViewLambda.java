/*
 * A one-argument function whose behaviour is chosen by classId. The three captured objects are
 * cast to different types in each case. The cases attach a view host to a Compose view, register a
 * state provider, sync an animation value, add a back-press callback, copy session values into a
 * tracker, place a layout item in three ways, and remove a pre-draw listener. Cases 1 and 3 return
 * a DisposableResult; every other case returns VoidResult.INSTANCE.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.ui.platform.AndroidComposeView;

import java.util.WeakHashMap;

public final class ViewLambda extends LambdaBase implements
UnaryFunction {
    public final int classId;
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;

    public ViewLambda(int classId, Object capture1,
            Object capture2, Object capture3) {
        super(1);
        this.classId = classId;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
    }

    @Override
    public final Object invoke(Object obj) {
        VoidResult unit = VoidResult.INSTANCE;
        // Any classId other than 0 to 7, including negative values, takes the default branch, and
        // captures or arguments of the wrong type fail with ClassCastException.
        switch (this.classId) {
            case 0:
                AndroidComposeView androidComposeView = (AndroidComposeView) obj;
                ViewFactoryHost viewFactoryHost =
                        (ViewFactoryHost) this.capture1;
                androidComposeView.getClass();
                AndroidComposeView androidComposeView2 =
                        androidComposeView instanceof AndroidComposeView
                                ? androidComposeView : null;
                if (androidComposeView2 != null) {
                    Sortable sortable = (Sortable) this.capture2;
                    // The host is recorded in both maps, as holder to node and node to holder, and
                    // added as a child in between, which keeps the two maps inverse to each other.
                    androidComposeView2.getAndroidViewsHandler$ui_release()
                            .getHolderToLayoutNode().put(viewFactoryHost, sortable);
                    androidComposeView2.getAndroidViewsHandler$ui_release()
                            .addView(viewFactoryHost);
                    androidComposeView2.getAndroidViewsHandler$ui_release()
                            .getLayoutNodeToHolder().put(sortable, viewFactoryHost);
                    WeakHashMap viewMap = ViewCache.viewMap;
                    // A value of 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES, so the host is exposed
                    // to accessibility services alongside the delegate set next.
                    viewFactoryHost.setImportantForAccessibility(1);
                    ViewCache.setDelegate(viewFactoryHost,
                            new HolderAccessibilityDelegate(sortable, androidComposeView2, androidComposeView2));
                }
                // Runs whether or not the block above did; a null value leaves the host's view
                // unchanged.
                View view = (View) ((ListenerHolder2) this.capture3).value;
                if (view != null) {
                    viewFactoryHost.setView$ui_release(view);
                }
                return unit;
            case 1:
                EffectScope effectScope = (EffectScope) obj;
                effectScope.getClass();
                String str = (String) this.capture2;
                SemanticsObserverAction navDeepLinkComposeExtKt$ComposeNavigator$createDestination$2 =
                        new SemanticsObserverAction(
                                (ValueRef) this.capture3, 5);
                StateRegistry stateRegistry = (StateRegistry) this.capture1;
                // The provider is registered under the captured key, and the returned
                // DisposableResult wraps the registry entry so the caller can undo the
                // registration.
                RegistryEntry lifecycleDisposable =
                        stateRegistry.registerProvider(str, navDeepLinkComposeExtKt$ComposeNavigator$createDestination$2);
                return new DisposableResult(lifecycleDisposable, 1);
            case 2:
                DebugFlagsScope managedAnimationClockd = (DebugFlagsScope) obj;
                managedAnimationClockd.getClass();
                Animator2 animator2 = (Animator2) this.capture1;
                Errors.bind(managedAnimationClockd,
                        animator2.target);
                ColorState setter = managedAnimationClockd.currentValue;
                Object adjusted = Animator2.adjustValue(animator2, setter
                        .getValue());
                // State changes only when adjustValue returns something other than the current
                // value: both target states take the adjusted value, running is set false,
                // onChanged fires and started is set. An equal value leaves everything untouched.
                if (!KotlinChecks.areEqual(adjusted, setter.getValue())) {
                    ((ColorState) animator2.target.valueState).setValue(adjusted);
                    ((ColorState) ((AnimationHolder) this.capture2).valueState).setValue(adjusted);
                    managedAnimationClockd.isRunning.setValue(Boolean.FALSE);
                    managedAnimationClockd.onChanged.invoke();
                    ((AnimationState) this.capture3).started = true;
                }
                return unit;
            case 3:
                EffectScope effectScope2 = (EffectScope) obj;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.capture1;
                LifecycleSource lifecycleOwner =
                        (LifecycleSource) this.capture2;
                BackPressCallback backPressCallback = (BackPressCallback) this.capture3;
                // The callback is tied to the captured lifecycle owner, and the returned
                // DisposableResult wraps it for later disposal.
                dispatcher.addCallback(lifecycleOwner, backPressCallback);
                return new DisposableResult(backPressCallback, 2);
            case 4:
                ValueTracker decayAnimationSpec = (ValueTracker) obj;
                decayAnimationSpec.getClass();
                // Velocity comes from the first state, while the current and target values both
                // take the second state's value, so the tracker starts at its target. The duration
                // is the packed field of the third state's value.
                decayAnimationSpec.velocity = ((Number) ((SessionState2) this.capture1).getValue()).floatValue();
                decayAnimationSpec.currentValue =
                        ((Number) ((SessionState2) this.capture2).getValue()).floatValue();
                decayAnimationSpec.targetValue = ((Number) ((SessionState2) this.capture2).getValue()).floatValue();
                decayAnimationSpec.duration = ((PackedOrigin) ((SessionState2) this.capture3)
                        .getValue()).packed;
                return unit;
            case 5:
                PlacementArea placementScope = (PlacementArea) obj;
                MeasureContext measureContext = (MeasureContext) this.capture3;
                placementScope.getClass();
                VerticalOffset maybePutImpression = (VerticalOffset) this.capture1;
                // Only the vertical offset is converted; the horizontal position is toPx(0).
                // rtlAware selects placeRelative, otherwise place is used.
                float mSine =
                        measureContext.toPx(maybePutImpression.y);
                PlaceableItem placeable = (PlaceableItem) this.capture2;
                if (maybePutImpression.rtlAware) {
                    PlacementArea.placeRelative(placementScope, placeable, measureContext.toPx(0.0f), mSine);
                } else {
                    PlacementArea.place(placeable, measureContext.toPx(0.0f), mSine, 0.0f);
                }
                return unit;
            case 6:
                PlacementArea placementScope2 = (PlacementArea) obj;
                MeasureContext measureContext2 = (MeasureContext) this.capture3;
                placementScope2.getClass();
                OffsetValues mSine1cos = (OffsetValues) this.capture1;
                // Unlike case 5, both offsets are converted to pixels before placing.
                float x =
                        measureContext2.toPx(
                                mSine1cos.x);
                PlaceableItem placeable2 = (PlaceableItem) this.capture2;
                if (mSine1cos.rtlAware) {
                    PlacementArea.placeRelative(placementScope2, placeable2, x, measureContext2.toPx(mSine1cos.y));
                } else {
                    PlacementArea.place(placeable2, x, measureContext2.toPx(mSine1cos.y), 0.0f);
                }
                return unit;
            case 7:
                PlacementArea placementScope3 = (PlacementArea) obj;
                placementScope3.getClass();
                PlaceableItem placeable3 = (PlaceableItem) this.capture1;
                MeasureContext measureContext3 = (MeasureContext) this.capture2;
                Paddings paddings = ((PaddingModifier) this.capture3).paddingValues;
                Direction direction = measureContext3.node.layoutDirection;
                paddings.getClass();
                direction.getClass();
                // The horizontal inset is start padding under Ltr and end padding for any other
                // direction; the vertical inset is always top padding.
                PlacementArea.place(placeable3,
                        measureContext3.toPx(direction == Direction.Ltr ? paddings.start : paddings.end),
                        measureContext3.toPx(paddings.top), 0.0f);
                return unit;
            default:
                Throwable th = (Throwable) obj;
                ViewTarget viewTarget = (ViewTarget) this.capture1;
                ViewTreeObserver viewTreeObserver = (ViewTreeObserver) this.capture2;
                PreDrawCallback preDrawCallback = (PreDrawCallback) this.capture3;
                // A ViewTreeObserver that is no longer alive throws IllegalStateException when
                // used, so in that case the listener is removed from the view's current observer
                // instead.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawCallback);
                } else {
                    viewTarget.view.getViewTreeObserver().removeOnPreDrawListener(preDrawCallback);
                }
                return unit;
        }
    }
}
