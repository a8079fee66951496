/*
 * Runs one of six composable blocks, chosen by caseIndex (cases 0 to 4 plus a default), with
 * payload as the captured value each block reads. Each case opens composer groups and remembers
 * objects across recompositions by comparing the composer's remembered value with the empty-slot
 * sentinel. Every group a case opens is closed before it returns. Case 2 wraps its remembered
 * state in an effect block and hands it to a new instance with caseIndex 3, so the case 3 block
 * runs for the modifier that case 2 returns.
 */
package unnamed;

import android.view.View;

public final class ComposeFunction3 extends LambdaBase implements TriFunction {
    public final int caseIndex;
    public final Object payload;

    /**
     * Any caseIndex outside 0 to 4 selects the default branch, which expects the payload to be a
     * ComposeModifier.
     */
    public ComposeFunction3(Object obj, int i) {
        super(3);
        this.caseIndex = i;
        this.payload = obj;
    }

    // caseIndex selects which composable factory this instance runs; payload is its captured argument.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // This is the composer's empty-slot sentinel: a remembered value identical to it means
        // nothing has been stored in that slot yet, as on first composition.
        MutableHolder mutableHolder = ComposerDefaults.EMPTY_SLOT;
        switch (this.caseIndex) {
            case 0:
                ComposeModifier composeModifier = (ComposeModifier) obj;
                TextMeasurer textMeasurer = (TextMeasurer) obj2;
                ((Number) obj3).intValue();
                BringIntoViewQueue bringIntoViewQueue = (BringIntoViewQueue) this.payload;
                textMeasurer.startGroup(-992853993);
                textMeasurer.startGroup(-1031410916);
                View consume = (View) textMeasurer.consume(ComposeLocals.VIEW);
                // Group key 1157296644 wraps every remember block in this class that is keyed on
                // one input. If changed() reports that input differs from last time, or the slot
                // is empty, the object is rebuilt.
                textMeasurer.startGroup(1157296644);
                boolean changed3 = textMeasurer.changed(consume);
                Object rememberedValue4 = textMeasurer.rememberedValue();
                if (changed3 || rememberedValue4 == mutableHolder) {
                    rememberedValue4 = new ViewHolderState(consume);
                    textMeasurer.updateRememberedValue(rememberedValue4);
                }
                // Groups close in reverse order of opening: the inner remember group, then the
                // view-reading group, then, after observe, the outermost one. Each exit path of
                // invoke closes exactly the groups it opened.
                textMeasurer.endGroup(false);
                ViewHolderState viewHolderState = (ViewHolderState) rememberedValue4;
                textMeasurer.endGroup(false);
                textMeasurer.startGroup(1157296644);
                boolean changed4 = textMeasurer.changed(viewHolderState);
                Object rememberedValue5 = textMeasurer.rememberedValue();
                if (changed4 || rememberedValue5 == mutableHolder) {
                    rememberedValue5 = new ViewDisposable(viewHolderState);
                    textMeasurer.updateRememberedValue(rememberedValue5);
                }
                textMeasurer.endGroup(false);
                ViewDisposable viewDisposable = (ViewDisposable) rememberedValue5;
                // observe registers an effect block keyed on the payload queue and built from the
                // queue and the remembered disposable; that same disposable is what this case
                // returns.
                Bitmaps.observe(bringIntoViewQueue, new ComposeEffectBlock(7, bringIntoViewQueue, viewDisposable), textMeasurer);
                textMeasurer.endGroup(false);
                return viewDisposable;
            case 1:
                ComposeModifier composeModifier2 = (ComposeModifier) obj;
                TextMeasurer textMeasurer2 = (TextMeasurer) obj2;
                ((Number) obj3).intValue();
                textMeasurer2.startGroup(-1689569019);
                textMeasurer2.startGroup(-492369756);
                Object rememberedValue6 = textMeasurer2.rememberedValue();
                // With no key, the ValueRef is created only once, starts at KeyMap.INITIAL_VALUE
                // and is reused on every later composition. Group key -492369756 marks these
                // keyless remember blocks.
                if (rememberedValue6 == mutableHolder) {
                    ValueRef valueRef = new ValueRef();
                    rememberedValue6 = valueRef;
                    valueRef.value = KeyMap.INITIAL_VALUE;
                    textMeasurer2.updateRememberedValue(rememberedValue6);
                }
                textMeasurer2.endGroup(false);
                // Appends a ModifierNode, holding the remembered ref and the payload cast to
                // ShadowPainter, onto the incoming modifier.
                ComposeModifier then = composeModifier2.then(new ModifierNode((ValueRef) rememberedValue6, (ShadowPainter) this.payload));
                textMeasurer2.endGroup(false);
                return then;
            case 2:
                ComposeModifier composeModifier3 = (ComposeModifier) obj;
                TextMeasurer textMeasurer3 = (TextMeasurer) obj2;
                ((Number) obj3).intValue();
                textMeasurer3.startGroup(-1741761824);
                textMeasurer3.startGroup(-492369756);
                Object rememberedValue7 = textMeasurer3.rememberedValue();
                if (rememberedValue7 == mutableHolder) {
                    // The remembered state starts as a wrapper around MutableHolder.EMPTY and is
                    // created only on first composition.
                    rememberedValue7 = AppUtils3LibraryParts.newWrapper(null, MutableHolder.EMPTY);
                    textMeasurer3.updateRememberedValue(rememberedValue7);
                }
                textMeasurer3.endGroup(false);
                ComposeState composeState = (ComposeState) rememberedValue7;
                ComposeEffectBlock composeEffectBlock2 = new ComposeEffectBlock(10, composeState, (Transform) this.payload);
                InspectorLambda noInspectorInfo = InspectorDefaults.NO_INFO;
                // The returned modifier is built from IdentityModifier.INSTANCE rather than the
                // incoming modifier. Its composed part is a case 3 instance whose payload is an
                // effect block combining the remembered state with the payload cast to Transform.
                ComposeModifier composeWith = ModifierOps.composeWith(IdentityModifier.INSTANCE, new ComposeFunction3(composeEffectBlock2, 3));
                textMeasurer3.endGroup(false);
                return composeWith;
            case 3:
                ComposeModifier composeModifier4 = (ComposeModifier) obj;
                TextMeasurer textMeasurer4 = (TextMeasurer) obj2;
                ((Number) obj3).intValue();
                textMeasurer4.startGroup(607036704);
                ComposeEffectBlock composeEffectBlock = (ComposeEffectBlock) this.payload;
                textMeasurer4.startGroup(1157296644);
                boolean changed5 = textMeasurer4.changed(composeEffectBlock);
                Object rememberedValue8 = textMeasurer4.rememberedValue();
                // A new ValueHolder is made when changed() reports the effect block differs from
                // the last one; observeAll then registers an action built from that holder.
                if (changed5 || rememberedValue8 == mutableHolder) {
                    rememberedValue8 = new ValueHolder(composeEffectBlock);
                    textMeasurer4.updateRememberedValue(rememberedValue8);
                }
                textMeasurer4.endGroup(false);
                ValueHolder valueHolder = (ValueHolder) rememberedValue8;
                Bitmaps.observeAll(new SemanticsObserverAction(valueHolder, 14), textMeasurer4);
                textMeasurer4.endGroup(false);
                return valueHolder;
            case 4:
                ComposeModifier composeModifier5 = (ComposeModifier) obj;
                TextMeasurer textMeasurer5 = (TextMeasurer) obj2;
                ((Number) obj3).intValue();
                textMeasurer5.startGroup(-307396750);
                ObservableState observableState = (ObservableState) this.payload;
                textMeasurer5.startGroup(1157296644);
                // Same single-key pattern: the ObservableHolder is rebuilt only when the payload
                // state changes or the slot is empty.
                boolean changed6 = textMeasurer5.changed(observableState);
                Object rememberedValue9 = textMeasurer5.rememberedValue();
                if (changed6 || rememberedValue9 == mutableHolder) {
                    rememberedValue9 = new ObservableHolder(observableState);
                    textMeasurer5.updateRememberedValue(rememberedValue9);
                }
                textMeasurer5.endGroup(false);
                ObservableHolder observableHolder = (ObservableHolder) rememberedValue9;
                textMeasurer5.endGroup(false);
                return observableHolder;
            default:
                SkippableUpdater skippableUpdater = (SkippableUpdater) obj;
                // Here obj is a SkippableUpdater. The group is opened on its composer, while obj2,
                // the calling composer, materializes the payload modifier.
                TextMeasurer textMeasurer6 = skippableUpdater.composer;
                TextMeasurer composer6 = (TextMeasurer) obj2;
                ((Number) obj3).intValue();
                textMeasurer6.getClass();
                ComposeModifier withModifier = ModifierOps.withModifier(composer6, (ComposeModifier) this.payload);
                textMeasurer6.startGroup(509942095);
                Snapshots.INSTANCE.getClass();
                // Binds the materialized modifier under EffectKeys.DEFAULT inside its own group;
                // the block returns Unit because it produces no value.
                AdEventListener.bindEffect(textMeasurer6, EffectKeys.DEFAULT, withModifier);
                textMeasurer6.endGroup(false);
                return Unit.INSTANCE;
        }
    }
}
