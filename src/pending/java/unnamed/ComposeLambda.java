/*
 * One two-argument function object whose kind selects among several unrelated bodies; target and
 * payload are captured values that each body casts to its own types. Kinds 0, 1, 2 and 4 take a
 * Composer and an int and pass the captured pair to a composable helper with a fixed flags value.
 * Kind 5 and the default first check whether the composer may skip. Kind 3 is a fold step over
 * modifier elements: it rebuilds a chain of LayoutNodeTracker links and returns the new current
 * tracker. Every kind above 5 runs the default body.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.Map;

public final class ComposeLambda extends Lambda implements Function2 {
    public final int kind;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object payload;

    public ComposeLambda(int i, Object target, Object payload) {
        super(2);
        this.kind = i;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ComposeHelper.setContent((AndroidComposeView) target, (Function2) payload, composer, 9);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ComponentParser.showContent((ComposeModifier) target, (Function1) payload, composer, 7);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ts9.b((hn4) target, (SuspendBlock) payload, composer, 49);
                return Unit.INSTANCE;
            }
            case 3: {
                LayoutNodeTracker layoutNodeTracker = (LayoutNodeTracker) p1;
                ModifierElement modifierElement = (ModifierElement) p2;
                Sortable sortable = (Sortable) target;
                // These getClass calls act as null checks and throw NullPointerException on a null
                // argument.
                layoutNodeTracker.getClass();
                modifierElement.getClass();
                // A Subscriber element reuses the SubscriberLink already made for it, found by
                // identity in the payload vector; only if none is found is a new link created.
                if (modifierElement instanceof Subscriber) {
                    Subscriber subscriber = (Subscriber) modifierElement;
                    FocusNodeVector focusNodeVector = (FocusNodeVector) payload;
                    int i = focusNodeVector.size;
                    // -1 means not found; the do-while runs only when the vector is non-empty.
                    int i2 = -1;
                    if (i > 0) {
                        Object[] objArr = focusNodeVector.elements;
                        int i3 = 0;
                        do {
                            if (((SubscriberLink) objArr[i3]).subscriber == subscriber) {
                                i2 = i3;
                                break;
                            }
                            i3++;
                        } while (i3 < i);
                    }
                    SubscriberLink subscriberLink;
                    if (i2 < 0) {
                        subscriberLink = new SubscriberLink(layoutNodeTracker, subscriber);
                    } else {
                        // The matched link is taken from the vector with removeAt and pointed at
                        // the current tracker.
                        subscriberLink = (SubscriberLink) focusNodeVector.removeAt(i2);
                        subscriberLink.getClass();
                        subscriberLink.layout = layoutNodeTracker;
                    }
                    // Whether reused or new, the link ends up among the current tracker's
                    // children.
                    layoutNodeTracker.children.append(subscriberLink);
                }
                // A NodeElement looks up the parent chain for a tracker that already holds it. The
                // found tracker is unlinked and moved to sit directly above the current one; if
                // none is found, a new tracker is made there. Example: with parent links C to B to
                // A, current C, and the element held by A, A is unlinked, which makes B the top. A
                // is then placed between B and C, so the chain becomes B, A, C, and A is returned.
                if (modifierElement instanceof NodeElement) {
                    NodeElement nodeElement = (NodeElement) modifierElement;
                    LayoutNodeTracker layoutNodeTracker2 = layoutNodeTracker.parent;
                    while (layoutNodeTracker2 != null && layoutNodeTracker2.modifierNode != nodeElement) {
                        layoutNodeTracker2 = layoutNodeTracker2.parent;
                    }
                    // A new tracker has no links yet, so there is nothing to unlink.
                    if (layoutNodeTracker2 == null) {
                        layoutNodeTracker2 = new LayoutNodeTracker(sortable, nodeElement);
                    } else {
                        LayoutNodeTracker layoutNodeTracker3 = layoutNodeTracker2.child;
                        if (layoutNodeTracker3 != null) {
                            layoutNodeTracker3.parent = layoutNodeTracker2.parent;
                        }
                        LayoutNodeTracker layoutNodeTracker4 = layoutNodeTracker2.parent;
                        if (layoutNodeTracker4 != null) {
                            layoutNodeTracker4.child = layoutNodeTracker3;
                        }
                    }
                    // These four assignments splice the tracker in as the current tracker's
                    // parent, and it becomes the value returned for the next fold step.
                    layoutNodeTracker2.parent = layoutNodeTracker.parent;
                    LayoutNodeTracker layoutNodeTracker5 = layoutNodeTracker.parent;
                    if (layoutNodeTracker5 != null) {
                        layoutNodeTracker5.child = layoutNodeTracker2;
                    }
                    layoutNodeTracker.parent = layoutNodeTracker2;
                    layoutNodeTracker2.child = layoutNodeTracker;
                    layoutNodeTracker = layoutNodeTracker2;
                }
                return layoutNodeTracker;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                FlowBuilders.collect((FlowSource) target, (DefaultPolicy) payload, composer, 49);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                ModelRef modelRef = ((ModelHolder) payload).ref;
                // Masking the change flags with 11 and getting 2 means skipping is allowed. If the
                // composer also reports skipping, the group is skipped and target is not called.
                // Example: 2 gives 2 and may skip; 3 gives 3 and always calls target.
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((DefaultPolicy) target).invoke(modelRef.index, modelRef.group, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // This is the same skip test as kind 5 with its branches reversed: Rand.generate
                // runs unless the flags allow skipping and the composer is skipping.
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    Rand.generate((FunctionModel) target, (Map) payload, composer, 64, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Alternate constructor that takes kind as its last argument.
     */
    public ComposeLambda(Object obj, Object obj2, int i, int i2) {
        super(2);
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }
}
